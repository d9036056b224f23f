/*
 * Full-screen consent popup that shows a channel-specific agreement text with tappable
 * privacy-policy and user-agreement titles, and records consent in shared preferences. checkShow
 * and checkShow2 read the stored "agreement" value to decide whether consent is still needed. The
 * static showAtLocation builds the window and shows it at once, or as soon as the parent view
 * attaches. Agreeing dismisses the popup and stores the app version code under that key, so later
 * checks return false; refusing or disagreeing ends the process with System.exit.
 */
package com.obmeren.base.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.discount.umengpush.UMManager;

public class AgreementPopupWindow extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "AgreementPopupWindow";
    private TextView mTvContent;
    private TextView mTvClick;
    private TextView mTvClickDisAgree;
    private TextView mTvRefuseClick;
    /**
     * Holds the asset text so that the span offsets computed from it match the text actually
     * shown.
     */
    private String CONTENT = "";
    private Activity mActivity;


    public AgreementPopupWindow(Activity context) {
        this.mActivity = context;

        View view = View.inflate(context, R.layout.popup_window_agreement, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setAnimationStyle(R.style.anim_popu_copyormove);
        // Turning clipping off lets the full-size popup extend past the screen bounds.
        setClippingEnabled(false);

        mTvContent = view.findViewById(R.id.tv_windowagreement_content);
        mTvClick = view.findViewById(R.id.tv_windowagreement_ok);
        mTvClickDisAgree = view.findViewById(R.id.tv_windowadisgreement_ok);
        mTvRefuseClick = view.findViewById(R.id.tv_windowagreement_refuse);
        // 腾讯渠道显示拒绝按钮
        if ("tencent".equals(AppConverter.getBasicSubscribe().getChannel())) {
            mTvRefuseClick.setVisibility(View.VISIBLE);
        }

        String appChannel = AppConverter.getAppChannel();

        // The channel picks the asset file: "huawei" and "vivo" each have their own, and every
        // other channel uses the FREE text.
        if (appChannel.equals("huawei")) {
            CONTENT = FileUtils.readContentFromAssets("LimiteDialog.txt");

        } else if (appChannel.equals("vivo")) {
            CONTENT = FileUtils.readContentFromAssets("LimiteDialog_VIVO.txt");
        } else {
            CONTENT = FileUtils.readContentFromAssets("LimiteDialog_FREE.txt");
        }

        SpannableString spannableString = new SpannableString(CONTENT);

        // The span starts at the title's first occurrence and covers its six characters, brackets
        // included.
        int hi = CONTENT.indexOf("《隐私政策》");
        spannableString.setSpan(new PrivacyClick(), hi, hi + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        hi = CONTENT.indexOf("《用户协议》");
        // PrivacyClick opens page 2, the privacy policy, and AgreementClick opens page 1, the user
        // agreement, so each title opens its own text.
        spannableString.setSpan(new AgreementClick(), hi, hi + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvContent.setText(spannableString);
        // LinkMovementMethod is needed for taps to reach the ClickableSpans, and the transparent
        // highlight hides the press color.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setHighlightColor(Color.TRANSPARENT);

        // All three buttons route to onClick, which tells them apart by object identity.
        mTvClick.setOnClickListener(this);
        mTvClickDisAgree.setOnClickListener(this);
        mTvRefuseClick.setOnClickListener(this);


    }

    /**
     * 未同意协议时显示弹窗
     *
     * @return true:需要显示弹窗; false: 弹窗不显示
     */
    public static boolean checkShow(Activity activity, OnDismissListener onDismissListener) {
        // Any non-empty stored value counts as consent, whatever version it holds. The popup is
        // only built and shown when a dismiss listener is given, but true is returned either way.
        String current = (String) SharedPreferencesHelper.getInstance().get("agreement", "");
        if (TextUtils.isEmpty(current)) {
            if (null != onDismissListener) {
                AgreementPopupWindow agreementPopupWindow = showAtLocation(activity, activity.getWindow().getDecorView());
                agreementPopupWindow.setOnDismissListener(onDismissListener);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否弹出隐私协议弹窗
     */
    public static boolean checkShow2() {
        String current = (String) SharedPreferencesHelper.getInstance().get("agreement", "");
        if (TextUtils.isEmpty(current)) {
            return true;
        } else {
            return false;
        }
    }

    public static AgreementPopupWindow showAtLocation(Activity activity, final View parent) {
        AgreementPopupWindow window = new AgreementPopupWindow(activity);
        // A parent with no window token is not yet attached to a window, so showing is put off
        // until onViewAttachedToWindow.
        if (parent.getWindowToken() != null) {
            window.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    window.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return window;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Skips showing when the activity is gone or finishing. The analytics event is sent only
        // when the popup is actually shown.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        super.showAtLocation(parent, gravity, x, y);
        UMManager.getInstance().onEvent("STA", "STA01-01");
    }


    /**
     * 拒绝、不同意退出应用，同意则记录版本号
     */
    @Override
    public void onClick(View view) {
        // Refuse ends the process without dismissing first; disagree dismisses and then exits.
        if (view == mTvRefuseClick) {
            System.exit(0);
        } else if (view == mTvClickDisAgree) {
            dismiss();
            System.exit(0);
        } else if (view == mTvClick) {
            dismiss();
            // Stores the version code as a non-empty string, so checkShow and checkShow2 return
            // false from then on.
            SharedPreferencesHelper.getInstance().put("agreement", "" + PackageAndDeviceUtils.getVersionCode());
        }


    }

    /**
     * Dismisses a visible popup and drops the activity reference so the window no longer holds on
     * to the activity.
     */
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
        mActivity = null;

        mActivity = null;
    }


    /**
     * ClickableSpan's onClick(View) also satisfies View.OnClickListener; a tap opens text page 2.
     */
    class PrivacyClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextShowActivity.launch(mActivity, 2);
        }
    }

    class AgreementClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextShowActivity.launch(mActivity, 1);
        }
    }
}
