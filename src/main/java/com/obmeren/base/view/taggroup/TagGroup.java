/*
 * Lays out tag views left to right, wrapping to new rows, and keeps one editable input tag as the
 * last child. Submitting the input turns that same view into a fixed tag in place and appends a
 * fresh input after it; tags added from code go just before the input. At most one tag is checked
 * at a time, and both clicks and the delete key go through check-then-remove. onMeasure and
 * onLayout apply the same wrapping rule so measured rows match drawn rows.
 */
package com.obmeren.base.view.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A wrapping row of tags that ends with an input tag. Pressing enter in the input turns its text into
 * a tag and opens a new input (onAppend); tapping a tag checks it, tapping it again (or pressing
 * delete in an empty input while one is checked) removes it (onDelete). An empty input's delete
 * key first checks the last tag.
 */
public class TagGroup extends android.view.ViewGroup {
    /**
     * ARGB color for tag borders and text, and for the fill of a checked tag.
     */
    private static final int TAG_COLOR = 0xff25C4A4;
    /**
     * ARGB color for the input's dashed border and its hint.
     */
    private static final int INPUT_COLOR = 0xffAAAAAA;

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private OnTagChangeListener mOnTagChangeListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 8dp in pixels, truncated: at density 2.75 this is 22.
        horizontalSpacing = (int) (8 * density);
        verticalSpacing = (int) (8 * density);
        // The group starts with an empty input, so getInputTag finds it as the last child.
        appendInputTag();
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        mOnTagChangeListener = listener;
    }

    /**
     * Replaces all tags with these, followed by an empty input tag.
     */
    public void setTags(String... tags) {
        // This also removes the old input along with any text typed into it.
        removeAllViews();
        for (String tag : tags) {
            appendTag(tag);
        }
        appendInputTag();
    }

    /**
     * Adds a tag in front of the input tag.
     */
    public void addTag(String tag) {
        // The listener is not told about tags added from code.
        appendTag(tag);
    }

    /**
     * Removes the first tag with this text; the listener is not told.
     */
    public void deleteTag(String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is a TagView, so the cast holds; the input is skipped even when its text
            // matches.
            TagView tagView = (TagView) getChildAt(i);
            if (!tagView.isInput && tagView.getText().toString().equals(tag)) {
                removeView(tagView);
                return;
            }
        }
    }

    private TagView getInputTag() {
        int count = getChildCount();
        // Returns null when the group is empty or the last child is not an input.
        if (count > 0) {
            TagView last = (TagView) getChildAt(count - 1);
            if (last.isInput) {
                return last;
            }
        }
        return null;
    }

    private TagView getCheckedTag() {
        // Returns the first checked tag; the click and delete paths never leave more than one
        // checked.
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.isChecked) {
                return tagView;
            }
        }
        return null;
    }

    private void appendTag(String tag) {
        TagView tagView = new TagView(getContext(), false, tag);
        // Example: children tag, tag, input give count 3, so the new tag goes in at index 2, just
        // before the input.
        int index = getInputTag() != null ? getChildCount() - 1 : getChildCount();
        addView(tagView, index);
    }

    private void appendInputTag() {
        addView(new TagView(getContext(), true, null));
    }

    private void uncheckAll() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(false);
        }
    }

    private void deleteByUser(TagView tagView) {
        // The removed view still holds its text, so the listener receives the deleted tag's text.
        removeView(tagView);
        if (mOnTagChangeListener != null) {
            mOnTagChangeListener.onDelete(this, tagView.getText().toString());
        }
    }

    private void submitInput(TagView input) {
        String text = input.getText().toString();
        // Only text with something besides spaces becomes a tag, and the tag keeps the text as
        // typed, untrimmed.
        if (!TextUtils.isEmpty(text.trim())) {
            input.endInput();
            appendInputTag();
            // Focus moves to the new input so typing can go on.
            getInputTag().requestFocus();
        }
        // Blank text stays in the input; the listener is told so it can say why nothing was added.
        if (mOnTagChangeListener != null) {
            mOnTagChangeListener.onAppend(this, input, text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // maxWidth is the room for tags inside the padding; an unspecified width never wraps.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // measureChild takes this group's padding out of the specs before measuring.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child wraps only when the row already holds one, so a child wider than maxWidth
            // sits alone on its row. Example with 8px spacing and maxWidth 300: widths 100, 100,
            // 100 fill 100, then 208, and the third would need 316, so it starts a new row.
            if (rowWidth > 0 && rowWidth + horizontalSpacing + w > maxWidth) {
                height += rowHeight + verticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? horizontalSpacing : 0) + w;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // The last row is added here without trailing spacing, plus the vertical padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // With an exact width the group takes it; otherwise it asks for its widest row, which
        // resolveSize clamps to any at-most limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous child, so this test matches
            // onMeasure's rowWidth + spacing + w > maxWidth when laid out at the measured width.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, TagView tagView, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }

    /**
     * One tag. The input tag is editable; the others only show their text.
     */
    public class TagView extends AppCompatEditText {
        /**
         * Stays false once endInput has run; the key listener checks it.
         */
        private boolean isInput;
        /**
         * Drives only the look and getCheckedTag; the group keeps at most one set.
         */
        private boolean isChecked;

        TagView(Context context, boolean input, CharSequence text) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            // 12dp on the sides and 4dp top and bottom, in pixels.
            setPadding((int) (12 * density), (int) (4 * density), (int) (12 * density), (int) (4 * density));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            setSingleLine(true);
            // Zero minimums let the pill shrink to its text instead of an EditText's default size.
            setMinWidth(0);
            setMinHeight(0);
            setGravity(android.view.Gravity.CENTER);
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setText(text);
            isInput = input;
            if (input) {
                setHint("添加标签");
                // Soft keyboards report Done through the editor action and hardware keys arrive
                // through the key listener; both paths submit.
                setImeOptions(EditorInfo.IME_ACTION_DONE);
                setOnEditorActionListener(new OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                            submitInput(TagView.this);
                            return true;
                        }
                        return false;
                    }
                });
                setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // The listener stays on the view after endInput, so a former input checks
                        // isInput to ignore keys.
                        if (event.getAction() != KeyEvent.ACTION_DOWN || !isInput) {
                            return false;
                        }
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            submitInput(TagView.this);
                            return true;
                        }
                        // Example with tags a, b and an empty input: the first delete checks b,
                        // the child just before the input; the second removes b and tells the
                        // listener.
                        if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(getText())) {
                            TagView checked = getCheckedTag();
                            if (checked != null) {
                                deleteByUser(checked);
                            } else if (getChildCount() > 1) {
                                ((TagView) getChildAt(getChildCount() - 2)).setChecked(true);
                            }
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                // A fixed tag starts with editing turned off.
                endInput();
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the input clears any check, cancelling a pending delete.
                    if (isInput) {
                        uncheckAll();
                    } else if (isChecked) {
                        deleteByUser(TagView.this);
                    } else {
                        uncheckAll();
                        setChecked(true);
                    }
                }
            });
            updateLook();
        }

        /**
         * Turns the view into a fixed tag in place: with no key listener its text can no longer be
         * edited and it no longer takes focus, while its position among the children stays the
         * same.
         */
        void endInput() {
            isInput = false;
            setKeyListener(null);
            setFocusable(false);
            setCursorVisible(false);
            setHint(null);
            updateLook();
        }

        void setChecked(boolean checked) {
            isChecked = checked;
            updateLook();
        }

        private void updateLook() {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable bg = new GradientDrawable();
            // A radius far above half the height rounds the ends fully into a pill.
            bg.setCornerRadius(100 * density);
            if (isInput) {
                bg.setColor(Color.TRANSPARENT);
                // 1dp dashed border with 4dp dashes and 2dp gaps.
                bg.setStroke((int) density, INPUT_COLOR, 4 * density, 2 * density);
                setTextColor(0xff333333);
                setHintTextColor(INPUT_COLOR);
            } else if (isChecked) {
                bg.setColor(TAG_COLOR);
                setTextColor(Color.WHITE);
            } else {
                bg.setColor(Color.WHITE);
                bg.setStroke((int) density, TAG_COLOR);
                setTextColor(TAG_COLOR);
            }
            setBackground(bg);
        }
    }
}
