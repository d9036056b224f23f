/*
 * Builds a settings row from an inflated layout with a left title, right text, a more arrow and a
 * bottom divider. The constructor inflates the children and then applies the XML attributes to
 * them, and chainable setters change them later. Touches switch the row background between a dark
 * pressed colour and white. Detaching drops the child references and attaching again looks them
 * up, so every setter checks for null.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.R;

public class ItemWithMoreLayout extends FrameLayout {
    private TextView mTvLeftTitle;
    private TextView mTvRightInfo;
    private ImageView mIvMore;
    private View mVBottomLine;

    /**
     * Kept only to reach the children in initView; it is not looked up again after a detach.
     */
    private View mView;

    private LayoutInflater mLayoutInflater;

    public ItemWithMoreLayout(Context context){
        this(context, null);
    }

    public ItemWithMoreLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ItemWithMoreLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mLayoutInflater = LayoutInflater.from(context);
        initView();
        // Must follow initView, since the attributes are written into the children it finds.
        initAttr(context, attrs);
    }

    /**
     * 获取自定义属性
     * @param context context对象
     * @param attrs attrs对象
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemWithMoreLayout);
        String leftTitle = typedArray.getString(R.styleable.ItemWithMoreLayout_leftTitle);
        // A missing or empty attribute keeps whatever text the layout defines.
        if(!TextUtils.isEmpty(leftTitle)){
            if(null != mTvLeftTitle){
                mTvLeftTitle.setText(leftTitle);
            }
        }

        String rightInfo = typedArray.getString(R.styleable.ItemWithMoreLayout_rightInfo);
        if(!TextUtils.isEmpty(rightInfo)){
            if(null != mTvRightInfo){
                mTvRightInfo.setText(rightInfo);
            }
        }

        // Both flags default to false, so the arrow and the divider are hidden unless the XML sets
        // them to true.
        boolean isShowMore = typedArray.getBoolean(R.styleable.ItemWithMoreLayout_isShowMore, false);
        if(null != mIvMore){
            mIvMore.setVisibility((isShowMore) ? View.VISIBLE : View.GONE);
        }

        boolean isShowBottomLine = typedArray.getBoolean(R.styleable.ItemWithMoreLayout_isShowBottomLine, false);
        if(null != mVBottomLine){
            mVBottomLine.setVisibility((isShowBottomLine) ? View.VISIBLE : View.GONE);
        }

        // The TypedArray is recycled only after all reads, since reading from it afterwards is not
        // allowed.
        typedArray.recycle();
    }

    private void initView() {
        // Passing this with attachToRoot false builds layout params from the XML root for this
        // FrameLayout; addView then attaches the view with those params.
        mView = mLayoutInflater.inflate(R.layout.view_itemwithmorelayout,this,false);
        addView(mView);
        mTvLeftTitle = (TextView) mView.findViewById(R.id.tv_itemwithmorelayout_title);
        mTvRightInfo = (TextView) mView.findViewById(R.id.tv_itemwithmorelayout_info);
        mIvMore = (ImageView) mView.findViewById(R.id.iv_itemwithmorelayout_more);
        mVBottomLine = mView.findViewById(R.id.iv_itemwithmorelayout_bottomline);
    }

    /**
     * 设置左侧标题
     * @param title 左侧标题
     */
    public ItemWithMoreLayout setLeftTitle(String title){
        if(null != mTvLeftTitle){
            mTvLeftTitle.setText(title);
        }
        return this;
    }

    /**
     * 设置右侧文本信息
     * @param info 右侧文本信息
     */
    public ItemWithMoreLayout setRightInfo(String info){
        if(null != mTvRightInfo){
            mTvRightInfo.setText(info);
        }
        return this;
    }

    /**
     * 设置右侧查看更多图标的显示和隐藏
     *
     * @param isShow 是否显示
     */
    public ItemWithMoreLayout setShowMore(boolean isShow){
        if(null != mIvMore){
            mIvMore.setVisibility((isShow)? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * 设置底部分割线的显示和隐藏
     * @param isShow 是否显示
     */
    public ItemWithMoreLayout setShowBottomLine(boolean isShow){
        if(null != mVBottomLine){
            mVBottomLine.setVisibility((isShow)? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * Shows a translucent dark background while pressed and white on release, or when the press
     * is cancelled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            setTouch(true);
        } else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
            setTouch(false);
        }
        // The super result is returned unchanged, so the background change does not consume events
        // or block child clicks.
        return super.dispatchTouchEvent(ev);
    }

    public void setTouch(boolean isTouch) {
        if (isTouch) {
            // The colour is ARGB: alpha 0x99 (153 of 255, about 60%) over black while pressed.
            // Release sets opaque white, which replaces any background the row had before.
            setBackgroundColor(0x99000000);
        } else {
            setBackgroundColor(0xffffffff);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mTvLeftTitle stands for all four references; findViewById searches this view's
        // descendants, which still include the inflated row.
        if (null == mTvLeftTitle) {
            mTvLeftTitle = (TextView) findViewById(R.id.tv_itemwithmorelayout_title);
            mTvRightInfo = (TextView) findViewById(R.id.tv_itemwithmorelayout_info);
            mIvMore = (ImageView) findViewById(R.id.iv_itemwithmorelayout_more);
            mVBottomLine = findViewById(R.id.iv_itemwithmorelayout_bottomline);
        }
    }

    /**
     * Child references are dropped on detach until the row is attached again; the setters check
     * for null, so calls in between do nothing.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLayoutInflater = null;
        mLayoutInflater = null;
        mView = null;
        mTvLeftTitle = null;
        mTvRightInfo = null;
        mIvMore = null;
        mVBottomLine = null;
    }
}
