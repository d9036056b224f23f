/*
 * Shows a full-screen, undimmed, transparent dialog that rotates a loading icon and then switches
 * to a success or failure icon. Callers drive it through show(state, title, callback) or setState.
 * Before applying a new state, setState clears every pending message and delayed task on the
 * shared handler, so only the latest state's rotation loop or timed dismiss survives. A result
 * state waits ShowTime, then calls the callback and dismisses. Detaching from the window clears
 * references, so later setState calls no longer re-show the dialog.
 */
package com.obmeren.base.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.utils.ViewAnimationUtils;

public class LoadingSuccessFailedDialog extends Dialog implements DialogInterface.OnKeyListener {

    /**
     * Callback given to show and setState. It receives Loading at once, or Success or Failed after
     * the ShowTime pause, just before the dismiss.
     */
    public interface PromptEnd {
        void finish(int state);
    }

    /**
     * State codes accepted by setState. Any other value only updates the title, cancels pending
     * work and re-shows the dialog.
     */
    public static final int Loading = 1000;
    public static final int Success = 1001;
    public static final int Failed = 1002;
    public static final int What_Rotate = 1003;
    /**
     * Each rotation turn lasts DurationTime ms and the next turn is queued after the same delay,
     * so the icon turns continuously. ShowTime is how long a result icon stays before dismissal.
     */
    public static final int DurationTime = 400;
    public static final int ShowTime = 1200;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog. Each What_Rotate message starts a fresh 0 to 360 degree turn of mIvLoading and
     * reposts itself after 400 ms, looping until setState or onDestroy removes it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == What_Rotate){
                mObjectAnimator = ViewAnimationUtils.rotationLinear(mIvLoading, DurationTime,0,360);
                mHandler.sendEmptyMessageDelayed(What_Rotate,DurationTime);
            }
        }
    };
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    private GKImageView mIvLoading;
    private GKImageView mIvFinish;
    private TextView mTvTitle;
    private View mView;

    private int mState = 0;
    /**
     * Latest rotation animation, kept so setState and onDestroy can cancel it.
     */
    private ObjectAnimator mObjectAnimator;
    private String mTitle = "";

    public LoadingSuccessFailedDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public LoadingSuccessFailedDialog(Activity activity, int state,String title) {
        super(activity);
        this.mActivity = activity;
        mState = state;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题分割线
        View titleDivider =  findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        mLayoutInflater = LayoutInflater.from(mActivity);
        mView = mLayoutInflater.inflate(R.layout.loadingsuccesfaileddialog, null);
        setContentView(mView);
        // Get the Window object
        Window window = getWindow();
        // No dim and a transparent window background, so only the inflated layout is visible over
        // the activity.
        window.setDimAmount(0);
        window.setBackgroundDrawable(null);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Set up the window properties
        WindowManager.LayoutParams wlp = window.getAttributes();
        setOnKeyListener(this);
        // Sizes the window to the screen dimensions held in SDAppLication's static fields.
        wlp.width = SDAppLication.mScreenWidth;
        wlp.height = SDAppLication.mScreenHeight;
        window.setAttributes(wlp);
        setCanceledOnTouchOutside(false);
        // These views exist only after onCreate, which the Dialog runs on first show. Until then,
        // the null checks in setTitleText and setState make those calls skip view updates.
        mIvLoading = (GKImageView)mView.findViewById(R.id.iv_dialog_more_loading);
        mIvFinish = (GKImageView)mView.findViewById(R.id.iv_dialog_more_tag);
        mTvTitle = (TextView)mView.findViewById(R.id.tv_dialog_more_title);
    }

    public void setTitleText(String title){
        if (mTvTitle != null){
            mTvTitle.setText(title);
        }
    }

    /**
     * Calls show() first so that onCreate has bound the views before setState updates them.
     */
    public void show(int state,String title,PromptEnd promptEnd){
        if (!isShowing()){
            show();
        }
        setState(state,title,promptEnd);
    }

    public void setState(int state,String title,PromptEnd promptEnd){
        if (mTvTitle != null){
            mTvTitle.setText(title);
        }
        // Stops the running turn only while another turn is still queued; removing the messages
        // alone would let the current animation play out.
        if (mHandler.hasMessages(What_Rotate)){
            mHandler.removeMessages(What_Rotate);
            if (mObjectAnimator != null){
                mObjectAnimator.cancel();
            }
        }
        // Also drops the delayed dismiss of an earlier Success or Failed call. For example,
        // Success followed 500 ms later by Failed dismisses once, 1200 ms after the Failed call.
        mHandler.removeCallbacksAndMessages(null);
        switch (state){
            case Loading:
                if (mIvFinish != null){
                    mIvFinish.setVisibility(View.GONE);
                }
                if (mIvLoading != null){
                    mIvLoading.setImageResource(R.mipmap.loading_turn);
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(What_Rotate);
                }
                // Loading reports to the callback immediately, unlike the result states.
                if (promptEnd != null) {
                    promptEnd.finish(Loading);
                }
                break;
            case Success:
                if (mIvFinish != null){
                    mIvFinish.setImageResource(R.mipmap.success_green);
                }
                if (mIvFinish != null){
                    mIvFinish.setVisibility(View.VISIBLE);
                }

                if (mHandler != null){
                    mHandler.removeMessages(What_Rotate);
                    // The delayed dismiss is removed by the next setState call, so a later
                    // Loading within ShowTime (1200 ms) keeps the dialog open.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (promptEnd != null) {
                                promptEnd.finish(Success);
                            }
                            dismiss();
                        }
                    },ShowTime);
                }
                break;
            case Failed:
                if (mIvFinish != null){
                    mIvFinish.setImageResource(R.mipmap.del_tag);
                    mIvFinish.setVisibility(View.VISIBLE);
                }
                if (mHandler != null) {
                    mHandler.removeMessages(What_Rotate);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (promptEnd != null) {
                                promptEnd.finish(Failed);
                            }
                            dismiss();
                        }
                    }, ShowTime);
                }
                break;
        }
        // Re-shows the dialog after each state change unless the activity is finishing or
        // onDestroy has cleared mActivity.
        if (mActivity != null && !mActivity.isFinishing()) {
            show();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes Back events that are not auto-repeats, so the Back key cannot cancel the
        // dialog; other keys fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Passes alpha 1.0 to 0.0 over animDuration ms for the whole content view, and dismisses when
     * the animation ends.
     */
    public void hideWithAlpha(int animDuration) {
        ViewAnimationUtils.alpha(mView, animDuration, 1.0f, 0.0f, new ViewAnimationUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears state before the base detach handling runs.
        onDestroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // Exceptions from the base dismiss are caught and discarded, so none reach callers such as
        // the delayed result runnables.
        try {
            super.dismiss();
        }catch (Exception e){
        }
    }

    /**
     * Clearing mActivity stops setState from re-showing the dialog. Only rotation messages are
     * removed here; delayed result runnables stay queued.
     */
    public void onDestroy() {
        mActivity = null;
        if (mHandler != null) {
            mHandler.removeMessages(What_Rotate);
        }
        mLayoutInflater = null;
        setOnKeyListener(null);
        if (mObjectAnimator != null){
            mObjectAnimator.cancel();
            mObjectAnimator = null;
        }
    }
}
