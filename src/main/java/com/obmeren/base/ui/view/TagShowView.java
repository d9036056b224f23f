/*
 * Tag chip inflated from a layout, with a text, a selectable colour style and a delete button
 * shown only in delete mode. A tap on the tag reports the current delete-mode flag and the stored
 * text to the click listener. A long press turns delete mode on when canDel allows and off
 * otherwise, then reports to the long-click listener.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmeren.base.R;

/**
 * 标签
 */
public class TagShowView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    private TextView mTvContent;
    private View mLayout;
    private View mBtnDel;
    /**
     * Set only by setContext and passed to both listeners; it stays null until then, while
     * getContent reads the TextView instead.
     */
    private String mContent;
    private boolean isDelMode = false;
    private boolean canDel = true;
    private TagViewClickListsner mTagViewClickListsner;
    private TagViewLongClickListsner mTagViewLongClickListsner;

    public TagShowView(Context context) {
        this(context, null);
    }

    public TagShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_tag_show, null);
        addView(view);
        mLayout = view.findViewById(R.id.layout_tag);
        mLayout.setOnClickListener(this);
        mLayout.setOnLongClickListener(this);
        mTvContent = (TextView) view.findViewById(R.id.view_tag_content);
        mBtnDel = view.findViewById(R.id.view_tag_del);
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public void setTagViewClickListsner(TagViewClickListsner tagViewClickListsner) {
        this.mTagViewClickListsner = tagViewClickListsner;
    }

    public void setTagViewLongClickListsner(TagViewLongClickListsner tagViewLongClickListsner) {
        this.mTagViewLongClickListsner = tagViewLongClickListsner;
    }

    public void setContext(String content) {
        mTvContent.setText(content);
        this.mContent = content;
    }

    public void setSelect(boolean select) {
        if (select) {
            mTvContent.setBackgroundResource(R.drawable.shape_corner_tag_red);
            mTvContent.setTextColor(0xFFFFFFFF);
        } else {
            mTvContent.setBackgroundResource(R.drawable.shape_corner_tag_gary);
            mTvContent.setTextColor(0xFF333333);
        }
    }

    public void delMode(boolean select) {
        isDelMode = select;
        // Only the delete button's visibility and the flag change; the tag's click handling stays
        // the same, and listeners receive the flag.
        mBtnDel.setVisibility(select ? View.VISIBLE : View.GONE);
    }

    public String getContent() {
        return mTvContent.getText().toString();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_tag) {
            if (mTagViewClickListsner != null) {
                mTagViewClickListsner.click(this, isDelMode, mContent);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_tag) {
            // The flag is set before the listener runs, so longClick receives the new mode.
            if (canDel) {
                delMode(true);
            } else {
                delMode(false);
            }
            if (mTagViewLongClickListsner != null) {
                mTagViewLongClickListsner.longClick(this, isDelMode, mContent);
            }
        }
        // Always consumes the long press, so no click follows it.
        return true;
    }

    public interface TagViewClickListsner {
        void click(TagShowView v, boolean delMode, String content);
    }

    public interface TagViewLongClickListsner {
        void longClick(TagShowView v, boolean delMode, String content);
    }
}
