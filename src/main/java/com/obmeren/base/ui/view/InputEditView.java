/*
 * Wraps an EditText in an inflated layout with a delete button and a text function button that
 * runs a retry countdown. Text and focus events from the EditText go first to the listeners the
 * caller stored, and then drive the delete button, which shows while the text is non-empty and
 * hides when the text becomes empty or focus leaves. A click on the function button asks
 * FunctionBtnClick; on true the button is disabled and a Handler posts TIME_COUNTDOWN every 1000
 * ms until the count reaches zero or reset() runs. Detaching clears the stored listeners and the
 * pending ticks.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.utils.ToastUtils;

public class InputEditView extends FrameLayout implements View.OnClickListener{
    /**
     * These are the modes for setMode; any other value leaves both buttons as they are.
     */
    public final static int SHOW_FUNCTION = 1000;// 显示右侧功能按钮
    public final static int SHOW_DEL = 1001;// 显示删除按钮
    /**
     * This is the `what` of the countdown messages; reset() and onDetachedFromWindow remove
     * pending ones by this value.
     */
    public final static int TIME_COUNTDOWN = 1002; //开始计时

    private EditText mEtContent;
    private View mBtnDel;
    private TextView mBtnFunction;

    private FunctionBtnClick mFunctionBtnClick;
    private TextWatcher mTextWatcher;
    private View.OnFocusChangeListener mOnFocusChangeListener;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Seconds shown on the function button; each tick subtracts one, and it goes back to 60 when
     * the count ends or reset() runs.
     */
    private int mCountdownTime = 60;//获取验证码60秒后重试
    /**
     * Length above which onTextChanged shows a toast; with the default 11 and no filter set, a
     * 12th character still stays in the field.
     */
    private int number = 11;

    private LinearLayout phoneLayout;

    /**
     * Each TIME_COUNTDOWN tick lowers the count and posts itself again after 1000 ms. Trace: the
     * click shows 60, the ticks show 59 down to 1, and the 60th tick reaches 0. That tick restores
     * the prompt text, re-enables the button and sets the count back to 60 without posting again.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_COUNTDOWN) {
                mCountdownTime--;
                if (mCountdownTime <= 0) {
                    mBtnFunction.setText(mContext.getString(R.string.get_verification_code));
                    mBtnFunction.setTextColor(getResources().getColor(R.color.indexBottomMenuNormal));
                    mBtnFunction.setClickable(true);
                    mCountdownTime = 60;
                } else {
                    mBtnFunction.setTextColor(getResources().getColor(R.color.indexBottomMenuNormal));
                    mBtnFunction.setClickable(false);
                    mBtnFunction.setText(mCountdownTime + "秒后重试");
                    sendEmptyMessageDelayed(TIME_COUNTDOWN,1000);
                }
            }
        };
    };

    public InputEditView(Context context){
        this(context, null);
    }

    public InputEditView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; initView must run before any setter, because the setters use the
     * child views without a null check.
     */
    public InputEditView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * 设置输入框提示内容
     * @param hintString 输入框提示内容
     */
    public InputEditView setHintText(String hintString){
        mEtContent.setHint(hintString);
        return this;
    }

    /**
     *设置输入框内容
     * @param content 输入框内容
     */
    public InputEditView setText(String content){
        mEtContent.setText(content);
        return this;
    }

    /**
     *设置输入框类型
     * @param input_type 输入框类型
     */
    public InputEditView setInputType(int input_type) {
        mEtContent.setInputType(input_type);
        return this;
    }

    /**
     * 请求获得焦点
     */
    public void requestTheFocus(){
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
    }

    /**
     * 设置显示模式，只能显示删除按钮或者功能按钮
     * @param show_mode 显示模式
     */
    public InputEditView setMode(int show_mode){
        // Only one of the two buttons is visible after this, but later text and focus changes
        // still set the delete button's visibility on their own.
        if(SHOW_FUNCTION == show_mode){
            mBtnDel.setVisibility(View.GONE);
            mBtnFunction.setVisibility(View.VISIBLE);
        }else if(SHOW_DEL == show_mode){
            mBtnDel.setVisibility(View.VISIBLE);
            mBtnFunction.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置功能按钮点击事件，仅在显示功能按钮时有效
     * @param functionBtnClick 功能按钮点击接口
     */
    public InputEditView setFunctionBtnClick(FunctionBtnClick functionBtnClick){
        this.mFunctionBtnClick = functionBtnClick;
        return this;
    }

    /**
     * 设置EditText的焦点事件监听
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // The listener is not passed to super; it is kept here and called from the EditText's
        // focus listener, so it reports the field's focus, not this container's.
        mOnFocusChangeListener = l;
    }

    /**
     * 设置EditText的TextWatcher监听
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.mTextWatcher = textWatcher;
    }

    /**
     * 显示手机号码所在模块
     */
    public void setPhoneLayoutVisibality() {
        if (phoneLayout != null) {
            phoneLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置输入框最大字数
     * @param number 最大字数
     */
    public void setNumberLimite(int number) {
        // Besides the toast limit, a LengthFilter stops input beyond number characters; the new
        // array replaces any filters set earlier, such as through XML.
        this.number = number;
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
    }

    /**
     * 初始化view，获取view实例及部分控制变量
     */
    private void initView(){
        mLayoutInflater = LayoutInflater.from(mContext);
        // The layout is inflated without a parent, so the root's layout attributes in XML are not
        // applied, and addView gives the view default parameters.
        View view = mLayoutInflater.inflate(R.layout.view_inputedit,null);
        addView(view);
        phoneLayout = (LinearLayout) view.findViewById(R.id.layout_et_phone);
        mEtContent = (EditText) view.findViewById(R.id.et_inputedit_content);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != mTextWatcher) {
                    mTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != mTextWatcher) {
                    mTextWatcher.onTextChanged(s, start, before, count);
                }
                // The caller's watcher has already run; the return only leaves this method, so the
                // over-long text is not removed.
                if (s.length() > 0) {
                    mBtnDel.setVisibility(VISIBLE);
                    if (s.length() > (number)) {
                        ToastUtils.showNormal("字数超限，请输入正确格式");
                        return;
                    }
                }else{
                    mBtnDel.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != mTextWatcher) {
                    mTextWatcher.afterTextChanged(s);
                }
            }
        });
        mEtContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(null!=mOnFocusChangeListener){
                    mOnFocusChangeListener.onFocusChange(v,hasFocus);
                }
                if(!hasFocus){
                    mBtnDel.setVisibility(GONE);
                }else{
                    // On gaining focus the delete button comes back only if the field already
                    // holds text.
                    if(mEtContent.getText().toString().length()>0){
                        mBtnDel.setVisibility(VISIBLE);
                    }
                }
            }
        });
        mBtnDel = view.findViewById(R.id.iv_inputedit_del);
        mBtnDel.setOnClickListener(this);
        mBtnFunction = (TextView) view.findViewById(R.id.tv_inputedit_functionbtn);
        mBtnFunction.setOnClickListener(this);
    }

    public String getString() {
       return mEtContent.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if(v == mBtnDel){
            // Clearing the text fires onTextChanged with length 0, which hides the delete button.
            mEtContent.setText("");
        }else if(v == mBtnFunction){
            if(null!=mFunctionBtnClick){
                // A false return leaves the button enabled and starts no countdown; the first tick
                // comes 1000 ms after the 60 shown here.
                if(mFunctionBtnClick.click()){
                    mBtnFunction.setClickable(false);
                    mBtnFunction.setText(mCountdownTime + "秒后重试");
                    mBtnFunction.setTextColor(getResources().getColor(R.color.indexBottomMenuNormal));
                    mHandler.sendEmptyMessageDelayed(TIME_COUNTDOWN,1000);
                    mEtContent.requestFocus();
                }
            }
        }
    }

    // 重置发送验证码
    public void reset(){
        // Pending ticks are removed first, so a tick already queued cannot overwrite the restored
        // prompt or lower the reset count.
        mHandler.removeMessages(TIME_COUNTDOWN);

        mBtnFunction.setText(mContext.getString(R.string.get_verification_code));
        mBtnFunction.setClickable(true);
        mBtnFunction.setTextColor(getResources().getColor(R.color.indexBottomMenuNormal));
        mCountdownTime = 60;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the focus listener on the EditText is removed; the text watcher wrapper stays and
        // forwards to nothing once mTextWatcher is null.
        mEtContent.setOnFocusChangeListener(null);

        mFunctionBtnClick = null;
        mTextWatcher = null;
        mOnFocusChangeListener = null;
        mLayoutInflater = null;
        // Pending ticks are removed; mContext and mHandler stay for a later reset or click.
        if (null != mHandler) {
            mHandler.removeMessages(TIME_COUNTDOWN);
        }

        super.onDetachedFromWindow();
    }

    public interface FunctionBtnClick{
        /**
         * Return true to start the countdown and disable the button; false leaves the button
         * unchanged.
         */
        boolean click();
    }

}
