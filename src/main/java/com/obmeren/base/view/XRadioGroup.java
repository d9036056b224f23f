/*
 * A LinearLayout that keeps one RadioButton checked among buttons nested at any depth, identifying
 * each button by its String tag rather than its id. A hierarchy listener attaches
 * CheckedStateTracker to every button in an added subtree and detaches it when the subtree is
 * removed. addView picks up buttons that are already checked when added. The checked tag lives in
 * mCheckedTag, and each change goes through setCheckedTag, which notifies the
 * OnCheckedChangeListener. While the group unchecks a button itself, it sets
 * mProtectFromCheckedChange so that the tracker ignores that change.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class XRadioGroup extends LinearLayout {
    /**
     * Empty or null means no button is checked; every lookup passes this value to findViewWithTag.
     */
    private String mCheckedTag = "";
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private PassThroughHierarchyChangeListener mPassThroughListener;
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
    private boolean mProtectFromCheckedChange = false;

    public XRadioGroup(Context context) {
        super(context);
        init();
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public XRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        this.mChildOnCheckedChangeListener = new XRadioGroup.CheckedStateTracker();
        this.mPassThroughListener = new XRadioGroup.PassThroughHierarchyChangeListener();
        // Registered through super so the public override below cannot replace it; a caller's
        // listener is chained behind this one instead.
        super.setOnHierarchyChangeListener(this.mPassThroughListener);
    }

    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        this.mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // mCheckedTag is non-empty here only if addView recorded a button that was inflated as
        // checked. That button is re-checked under the guard, and then the listener is notified.
        if (!TextUtils.isEmpty(mCheckedTag)) {
            this.mProtectFromCheckedChange = true;
            this.setCheckedStateForView(mCheckedTag, true);
            this.mProtectFromCheckedChange = false;
            this.setCheckedTag(mCheckedTag);
        }

    }

    private void setViewState(View child) {
        // Runs before the child is attached and recurses through nested groups. For each checked
        // button, the previously recorded button is unchecked and the new tag is adopted, so the
        // last checked button added wins.
        if (child instanceof RadioButton) {
            RadioButton btn = (RadioButton) child;
            if (btn.isChecked()) {
                this.mProtectFromCheckedChange = true;
                if (!TextUtils.isEmpty(mCheckedTag)) {
                    this.setCheckedStateForView(this.mCheckedTag, false);
                }

                this.mProtectFromCheckedChange = false;
                this.setCheckedTag((String) btn.getTag());
            }
        } else if (child instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setViewState(parent.getChildAt(i));
            }
        }

    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every other addView overload ends here, so all additions are scanned; the hierarchy
        // listener fires inside super.addView, after this scan.
        setViewState(child);
        super.addView(child, index, params);
    }

    public void check(String id) {
        // Re-checking the current tag does nothing, and an empty or null id only clears. Example:
        // with "a" checked, check("b") unchecks "a", checks "b" and records "b". These button
        // changes also run CheckedStateTracker, because the guard is not set here.
        if (!TextUtils.isEmpty(id) && id.equals(this.mCheckedTag)) {
            return;
        }
        if (!TextUtils.isEmpty(this.mCheckedTag)) {
            this.setCheckedStateForView(this.mCheckedTag, false);
        }

        if (!TextUtils.isEmpty(id)) {
            this.setCheckedStateForView(id, true);
        }

        this.setCheckedTag(id);
    }

    private void setCheckedTag(String tag) {
        this.mCheckedTag = tag;
        if (this.mOnCheckedChangeListener != null) {
            this.mOnCheckedChangeListener.onCheckedChanged(this, this.mCheckedTag);
        }

    }

    private void setCheckedStateForView(String viewId, boolean checked) {
        // findViewWithTag matches with equals across this group and its descendants and returns
        // the first hit, so tags should be unique. A match that is not a RadioButton is ignored.
        View checkedView = this.findViewWithTag(viewId);

        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }

    }

    public String getCheckedRadioButtonTag() {
        return this.mCheckedTag;
    }

    public void clearCheck() {
        // Unchecks the current button, records "" and notifies the listener.
        this.check("");
    }

    public void setmCheckedTag(String tag) {
        check(tag);
    }

    public void setOnCheckedChangeListener(XRadioGroup.OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    public XRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new XRadioGroup.LayoutParams(this.getContext(), attrs);
    }

    /**
     * Children must carry XRadioGroup.LayoutParams; the default params wrap content in both
     * directions.
     */
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof XRadioGroup.LayoutParams;
    }

    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new XRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public CharSequence getAccessibilityClassName() {
        return XRadioGroup.class.getName();
    }

    private void setListener(View rdView) {
        if (rdView instanceof RadioButton) {
            // A button without an id is given its hash code as its id.
            if (rdView.getId() == View.NO_ID) {
                rdView.setId(rdView.hashCode());
            }
            RadioButton button = (RadioButton) rdView;
            button.setOnCheckedChangeListener(this.mChildOnCheckedChangeListener);
        } else if (rdView instanceof ViewGroup) {
            ViewGroup rdViewGroup = (ViewGroup) rdView;
            for (int i = 0; i < rdViewGroup.getChildCount(); i++) {
                setListener(rdViewGroup.getChildAt(i));
            }
        }
    }

    private void removeListener(View rdView) {
        // Mirror of setListener: a removed button no longer reports to this group.
        if (rdView instanceof RadioButton) {
            RadioButton button = (RadioButton) rdView;
            button.setOnCheckedChangeListener(null);
        } else if (rdView instanceof ViewGroup) {
            ViewGroup rdViewGroup = (ViewGroup) rdView;
            for (int i = 0; i < rdViewGroup.getChildCount(); i++) {
                removeListener(rdViewGroup.getChildAt(i));
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, String checkedTag);
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        private CheckedStateTracker() {
        }

        /**
         * Ignores changes the group makes itself under the guard. Otherwise it unchecks the
         * recorded button under the guard and records the changed button's tag. Example: tapping
         * "b" while "a" is checked unchecks "a" and records "b". The tag must be a String or the
         * cast fails.
         */
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (XRadioGroup.this.mProtectFromCheckedChange) {
                return;
            }
            XRadioGroup.this.mProtectFromCheckedChange = true;
            if (!TextUtils.isEmpty(XRadioGroup.this.mCheckedTag)) {
                XRadioGroup.this.setCheckedStateForView(XRadioGroup.this.mCheckedTag, false);
            }

            XRadioGroup.this.mProtectFromCheckedChange = false;
            String id = (String) buttonView.getTag();
            XRadioGroup.this.setCheckedTag(id);
        }
    }

    private class PassThroughHierarchyChangeListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener mOnHierarchyChangeListener;

        private PassThroughHierarchyChangeListener() {
        }

        /**
         * Wires the tracker before forwarding, so a caller's listener sees buttons that are
         * already connected.
         */
        public void onChildViewAdded(View parent, View child) {
            XRadioGroup.this.setListener(child);
            if (this.mOnHierarchyChangeListener != null) {
                this.mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }

        }

        public void onChildViewRemoved(View parent, View child) {
            XRadioGroup.this.removeListener(child);
            if (this.mOnHierarchyChangeListener != null) {
                this.mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }

        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // A child that lacks layout_width or layout_height gets WRAP_CONTENT for that
            // dimension instead of a value read from the attributes.
            if (a.hasValue(widthAttr)) {
                this.width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                this.width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                this.height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                this.height = WRAP_CONTENT;
            }

        }
    }
}
