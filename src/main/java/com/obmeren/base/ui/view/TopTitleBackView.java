/*
 * Draws a fixed top bar with a back icon, a title and a right-hand text, all inflated from one
 * layout and exposed through setters and getters. The bar's background color can be set from XML
 * through the bgTopTitleBackViewColor attribute; without it, the layout's own background stays.
 * Callers attach click handling with setBackViewListener and setRightViewListener. On detach the
 * inflater is dropped and each of the four child views is passed to ViewNullUtils.nullView before
 * the superclass detach runs.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.utils.ViewNullUtils;

/**
 * 带返回按钮的顶部标题栏
 *
 */
public class TopTitleBackView  extends FrameLayout{
    private LayoutInflater mLayoutInflater;
    private View mView;
    private View topView;
    private ImageView  backView;
    private TextView titleView;
    private TextView mTvRight;
    public TopTitleBackView(Context context) {
        this(context,null);
    }

    public TopTitleBackView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopTitleBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept in a field because initView, called next, needs it; it is cleared on detach.
        mLayoutInflater=  LayoutInflater.from(context);
        initView();

        // The attribute is read after initView because the color is applied to the inflated root
        // view.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TopTitleBackView);
        // -1 is the value used when the attribute is absent; only a different value replaces the
        // layout's background.
        int backColorId=array.getColor(R.styleable.TopTitleBackView_bgTopTitleBackViewColor, -1);
        if(backColorId != -1){
            mView.setBackgroundColor(backColorId);
        }
        array.recycle();
    }

    private void initView() {
        // Inflated with this view as the parent for layout params but with attachToRoot false, so
        // the root keeps its XML layout params when addView adds it.
        mView=mLayoutInflater.inflate(R.layout.view_toptitlebackview,this,false);
        addView(mView);
        topView=mView.findViewById(R.id.v_toptitleback_top);
        backView=(ImageView)mView.findViewById(R.id.iv_toptitleback_back);
        titleView=(TextView)mView.findViewById(R.id.iv_toptitleback_title);
        mTvRight=(TextView)mView.findViewById(R.id.tv_toptitleback_right);
    }

    public View getTopFitView(){
        return topView;
    }

    /**
     * 设置标题
     * @param str
     */
    public void setTitle(String str){
        if(titleView != null){
            titleView.setText(str);
        }
    }

    /**
     * 设置右边文字
     * @param str
     */
    public void setRight(String str){
        if(mTvRight != null){
            mTvRight.setText(str);
        }
    }

    public ImageView getBackView() {
        return backView;
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public void setRightViewListener(OnClickListener l){
        if(mTvRight != null){
            mTvRight.setOnClickListener(l);
        }
    }

    public void setBackViewListener(OnClickListener l){
        if(backView != null){
            backView.setOnClickListener(l);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mLayoutInflater=null;
        ViewNullUtils.nullView(topView);
        ViewNullUtils.nullView(backView);
        ViewNullUtils.nullView(titleView);
        ViewNullUtils.nullView(mTvRight);
        super.onDetachedFromWindow();
    }
}
