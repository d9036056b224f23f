/*
 * Horizontal row of text items that keeps one selected and scrolls its content with a Scroller so
 * the chosen item sits at the center. addItem inflates a TextView per string and records it by
 * text and by position. Clicks, selectItem, previousItem and nextItem all end in selectView, which
 * centers the view and reports it to the ItemSelect callback. A lock alpha other than 1 freezes
 * the selection: selectView then only dims every item but the current one.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.obmeren.base.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 横向滚动的文本选择
 */
public class ScrollItemSelector extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ItemSelect mItemSelect;
    private Map<String, TextView> mViewMap;
    private Scroller mScroller;
    private Map<TextView, Integer> mViewIndexMap;
    private TextView mCurrentTextView;
    /**
     * 1 means unlocked; any other value is the alpha given to items other than the current one,
     * and it blocks new selections.
     */
    private float lockedItemAlpha = 1f;//被锁定后的其他项目的透明度
    private int PADDING_LEFT_RIGHT = 40;
    private String mSelectItemStr;

    public ScrollItemSelector(Context context) {
        this(context, null);
    }

    public ScrollItemSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollItemSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mScroller = new Scroller(context);
        setOrientation(LinearLayout.HORIZONTAL);
        mViewIndexMap = new HashMap<>();
    }

    public void setItemSelect(ItemSelect itemSelect) {
        this.mItemSelect = itemSelect;
    }

    public void addItem(String... str) {
        mLayoutInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < str.length; i++) {
            String s = str[i];
            TextView textView = (TextView) mLayoutInflater.inflate(R.layout.view_scrollitemselector_text, this, false);
            textView.setText(s);
            textView.setOnClickListener(this);
            addView(textView);

            theViewMap().put(s, textView);
            // Indices restart at 0 on each call, so items from a second addItem call do not get
            // their child positions. A repeated string replaces the earlier view in the text map,
            // though both views stay in the row.
            mViewIndexMap.put(textView, i);
        }
    }

    public void selectItem(String str) {
        this.mSelectItemStr = str;
        // An unknown string gives a null view. selectView then selects nothing, but mSelectItemStr
        // keeps the string.
        TextView textView = theViewMap().get(mSelectItemStr);
        selectView(textView);
    }

    public String getSelectItemStr() {
        return this.mSelectItemStr;
    }

    public boolean isLockedItem() {
        // True while the alpha is 1, the unlocked state in which selections still change.
        return lockedItemAlpha == 1f;
    }

    public void lockedItem() {
        setLockedItem(0.6f);
    }

    public void setLockedItem(float alpha) {
        lockedItemAlpha = alpha;
        selectView(mCurrentTextView);
    }

    private void selectView(TextView view) {
        if (lockedItemAlpha != 1f) {//已锁定的样式
            for (Map.Entry<String, TextView> entry : theViewMap().entrySet()) {
                TextView v = entry.getValue();
                if (mCurrentTextView != v) {
                    v.setAlpha(lockedItemAlpha);
                }
            }
        } else {//未锁定的样式
            for (Map.Entry<String, TextView> entry : theViewMap().entrySet()) {
                TextView v = entry.getValue();
                // Here lockedItemAlpha is 1, so this restores full opacity to items dimmed by an
                // earlier lock.
                if (mCurrentTextView != v) {
                    v.setAlpha(lockedItemAlpha);
                }
            }
            if (view == null) {
                return;
            }
            mSelectItemStr = view.getText().toString();
            int viewCenterX = view.getLeft() + view.getWidth() / 2;
            // Scrolls so the item's center meets the view's center. With width 1000 and an item
            // from 700 to 900, the center is 800 and the target scrollX is 300.
            smoothScrollTo(-(getWidth() / 2 - viewCenterX), 0);
            mCurrentTextView = view;
            if (mItemSelect != null) {
                int index = mViewIndexMap.get(mCurrentTextView);
                mItemSelect.item(mViewMap, view, view.getText().toString(), index);
            }
        }
    }

    public void previousItem() {
        // With nothing selected indexOfChild returns -1, so previousItem does nothing and nextItem
        // selects the first child. Both go through onClick, so a lock still applies.
        int currentViewIndex = indexOfChild(mCurrentTextView);
        currentViewIndex--;
        if (currentViewIndex < 0) {
            return;
        }
        View view = getChildAt(currentViewIndex);
        onClick(view);
    }

    public void nextItem() {
        int currentViewIndex = indexOfChild(mCurrentTextView);
        currentViewIndex++;
        if (currentViewIndex >= getChildCount()) {
            return;
        }
        View view = getChildAt(currentViewIndex);
        onClick(view);
    }

    public void smoothScrollTo(int destX, int destY) {
        // Measured from the Scroller's final position, so a target set mid-animation starts from
        // the previous target rather than the current offset.
        int scrollX = destX - mScroller.getFinalX();
        int scrollY = destY - mScroller.getFinalY();
        smoothScrollBy(scrollX, scrollY);
    }

    public void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Requests another frame until computeScrollOffset reports the animation done.
            postInvalidate();
        }
        super.computeScroll();
    }

    private Map<String, TextView> theViewMap() {
        if (mViewMap == null) {
            mViewMap = new HashMap<>();
        }
        return mViewMap;
    }

    public interface ItemSelect {
        void item(Map<String, TextView> viewMap, TextView textView, String str, int pos);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (v != null && v instanceof TextView) {
            selectView((TextView) v);
        }
    }
}
