/*
 * Builds a settings row with a left title, a SwitchCompat and a bottom divider. The row registers
 * itself as its own click listener, so a tap anywhere on it toggles the switch and fires the
 * switch's change listener. XML attributes are applied after inflation. Detaching clears the
 * listeners and child references, and attaching again restores only the switch and the row click.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obmeren.base.R;

public class ItemWithSwitchLayout extends FrameLayout implements View.OnClickListener {
    private TextView mTvLeftTitle;
    private SwitchCompat mScSwitch;
    private View mVBottomLine;

    private View mView;

    private LayoutInflater mLayoutInflater;

    public ItemWithSwitchLayout(Context context) {
        this(context, null);
    }

    public ItemWithSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemWithSwitchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutInflater = LayoutInflater.from(context);
        initView();
        // initAttr needs the children from initView, so the order of these two calls matters.
        initAttr(context, attrs);
    }

    /**
     * 获取自定义属性
     *
     * @param context context对象
     * @param attrs   attrs对象
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemWithSwitchLayout);
        String leftTitle = typedArray.getString(R.styleable.ItemWithSwitchLayout_leftSwitchTitle);
        if (!TextUtils.isEmpty(leftTitle)) {
            if (null != mTvLeftTitle) {
                mTvLeftTitle.setText(leftTitle);
            }
        }

        // The flag defaults to false, so the divider is hidden unless the XML sets the attribute.
        boolean isShowBottomLine = typedArray.getBoolean(R.styleable.ItemWithSwitchLayout_isShowSwitchBottomLine, false);
        if (null != mVBottomLine) {
            mVBottomLine.setVisibility((isShowBottomLine) ? View.VISIBLE : View.GONE);
        }

        typedArray.recycle();
    }

    private void initView() {
        mView = mLayoutInflater.inflate(R.layout.view_itemwithswitchlayout, this, false);
        addView(mView);
        mTvLeftTitle = (TextView) mView.findViewById(R.id.tv_itemwithswitchlayout_title);
        mScSwitch = (SwitchCompat) mView.findViewById(R.id.sc_itemwithswitchlayout_switch);
        mVBottomLine = mView.findViewById(R.id.iv_itemwithswitchlayout_bottomline);
        // Without this the row has no click handler, and only a tap on the switch itself would
        // change it.
        setOnClickListener(this);
    }

    /**
     * 设置左侧标题
     *
     * @param title 左侧标题
     */
    public ItemWithSwitchLayout setLeftTitle(String title) {
        if (null != mTvLeftTitle) {
            mTvLeftTitle.setText(title);
        }
        return this;
    }

    /**
     * 设置开关状态
     *
     * @param checked 状态，true为开
     */
    public ItemWithSwitchLayout setSwitch(boolean checked) {
        if (null != mScSwitch) {
            // setChecked notifies the change listener when the state actually changes, the same as
            // a tap.
            mScSwitch.setChecked(checked);
        }
        return this;
    }

    /**
     * 设置开关监听
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (null != mScSwitch) {
            mScSwitch.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * 设置底部分割线的显示和隐藏
     *
     * @param isShow 是否显示
     */
    public ItemWithSwitchLayout setShowBottomLine(boolean isShow) {
        if (null != mVBottomLine) {
            mVBottomLine.setVisibility((isShow) ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        if (null != mScSwitch) {
            // toggle() flips the checked state and so runs any change listener set through
            // setOnCheckedChangeListener.
            mScSwitch.toggle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mScSwitch serves as the detached marker; mTvLeftTitle and mVBottomLine are not looked up
        // here, so they stay null after a reattach.
        if (null == mScSwitch) {
            setOnClickListener(this);
            mScSwitch = (SwitchCompat) findViewById(R.id.sc_itemwithswitchlayout_switch);
        }
    }

    /**
     * onAttachedToWindow takes back the row click and the switch, not the switch's listener; the
     * title and bottom-line setters check for null and do nothing after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnClickListener(null);
        // The listener is cleared before the reference is dropped, so the switch no longer calls
        // back into the caller.
        mScSwitch.setOnCheckedChangeListener(null);
        mScSwitch = null;
        mLayoutInflater = null;
        mLayoutInflater = null;
        mView = null;
        mTvLeftTitle = null;
        mVBottomLine = null;
    }
}
