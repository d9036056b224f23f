/*
 * Cancels the user's account in three server calls, chained through onSuccess by their request
 * tags. The field's button sends a signed request for an SMS code to the account's phone.
 * Confirming, after a warning dialog, asks the server to check the entered code. A successful
 * check starts the logout request, carrying the check's validate_token. A successful logout shows
 * the server's message, quits the local user and closes the page. Any failed reply shows a toast,
 * and a failed code request also resets the code field.
 */
package com.obmeren.base.ui.mvpPage.quite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.InputEditView;
import com.obmeren.base.utils.MD5Utils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;

/**
 * 注销账号: an SMS code sent to the account's phone (scene "logout") is checked by the server,
 * then the account is cancelled and the app logs out as UserInfoActivity does.
 */
public class CancellVerificationPhoneActivity extends BaseActivity implements View.OnClickListener, OnSuccessAndFaultListener {
    private static final String SCENE = "logout";
    /**
     * Tags passed with each request so that onSuccess and onFault know which reply they are
     * handling.
     */
    private static final int HTTP_SEND_CODE = 1;
    private static final int HTTP_CHECK_CODE = 2;
    private static final int HTTP_LOGOUT = 3;

    private InputEditView mIevCode;
    /**
     * The account's phone number; it may be null, in which case no code can be requested.
     */
    private String mTel;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CancellVerificationPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancell_verification);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("注销账号");
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int index) {
                if (index == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
        mTel = UserInfoController.getInstance().getAvailableUserInfo().getTel();
        ((TextView) findViewById(R.id.tv_cancell_phone)).setText("验证码将发送至：" + (mTel == null ? "" : mTel));
        mIevCode = findViewById(R.id.iev_cancell_verifycode);
        mIevCode.setMode(InputEditView.SHOW_FUNCTION).setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHintText(getString(R.string.verification_code));
        // At most 6 digits. onClick accepts 4 to 6.
        mIevCode.setNumberLimite(6);
        mIevCode.setFunctionBtnClick(new InputEditView.FunctionBtnClick() {
            @Override
            public boolean click() {
                // Returns false after a toast when there is no phone number; otherwise it sends
                // the request and returns true.
                if (TextUtils.isEmpty(mTel)) {
                    ToastUtils.showNormal(getString(R.string.phone_err));
                    return false;
                }
                sendCode();
                return true;
            }
        });
        findViewById(R.id.tv_cancell_confirm).setOnClickListener(this);
    }

    /**
     * Signed as LoginPhoneActivity signs its login code request.
     */
    private void sendCode() {
        String token = UserInfoController.getInstance().getToken();
        // A random six-digit number from 100000 to 999999.
        String salt = String.valueOf((int) ((Math.random() * 9.0 + 1.0) * 100000.0));
        // The key is the salt with a fixed string put in after its third digit, minus its first
        // and last characters, then reversed.
        StringBuffer key = new StringBuffer(salt);
        key.insert(3, "SIGN_SECRET");
        key.deleteCharAt(0);
        key.deleteCharAt(key.length() - 1);
        // The fields come in alphabetical order with the key last. The MD5 of this string, in
        // uppercase hex, is the signature.
        String sign = "mobile=" + mTel + "&salt=" + salt + "&scene=" + SCENE + "&token=" + token + "&key=" + key.reverse();
        sign = MD5Utils.MD5_32bit(sign).toUpperCase();
        AppConverter.getBasicSubscribe().getLoginVerificationCode(mTel, salt, SCENE, sign, token,
                new OnSuccessAndFaultSub(HTTP_SEND_CODE, this, JSONObject.class));
    }

    @Override
    public void onClick(View v) {
        final String code = mIevCode.getString();
        // Fewer than 4 digits, or an empty field, is refused before any dialog is shown.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            ToastUtils.showNormal(getString(R.string.verification_code));
            return;
        }
        MaterialDialogUtils.showBasicDialog(this, "注销账号", "注销后账号及其会员权益将无法恢复，是否继续？")
                .positiveText("注销").negativeText(getString(R.string.cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The code is checked only after the user confirms the warning.
                        AppConverter.getBasicSubscribe().checkLogoutCode(mTel, code, SCENE,
                                new OnSuccessAndFaultSub(HTTP_CHECK_CODE, CancellVerificationPhoneActivity.this, JSONObject.class));
                    }
                }).show();
    }

    @Override
    public void onSuccess(int httpIndex, Object subscriber) {
        JSONObject reply = (JSONObject) subscriber;
        JSONObject result = reply.getJSONObject("result");
        // Success needs status 1000 and a result whose state is 1. A reply with status 1000 and
        // state 0 counts as a failure, and its result message is shown.
        boolean ok = reply.getIntValue("status") == 1000 && result != null && result.getIntValue("state") == 1;
        // The text shown comes from result.message when there is a result; otherwise it comes from
        // the top-level msg.
        String message = result == null ? reply.getString("msg") : result.getString("message");
        if (!ok) {
            if (httpIndex == HTTP_SEND_CODE) {
                // After a failed code request, the field is reset so the user can ask again.
                mIevCode.reset();
            }
            ToastUtils.showNormal(message);
            return;
        }
        if (httpIndex == HTTP_SEND_CODE) {
            ToastUtils.showNormal(message);
        } else if (httpIndex == HTTP_CHECK_CODE) {
            // The server may hand back a token proving the check; the logout request carries it.
            AppConverter.getBasicSubscribe().logout(mTel, SCENE, UserInfoController.getInstance().getToken(),
                    result.getString("validate_token"), new OnSuccessAndFaultSub(HTTP_LOGOUT, this, JSONObject.class));
        } else if (httpIndex == HTTP_LOGOUT) {
            ToastUtils.showNormal(message);
            // The local user is quit only after the server confirms the cancellation.
            UserInfoController.getInstance().quit();
            finish();
        }
    }

    @Override
    public void onFault(int httpIndex, String errorMsg) {
        // Only a failed code request resets the field; a failed check or logout just shows the
        // error.
        if (httpIndex == HTTP_SEND_CODE && mIevCode != null) {
            mIevCode.reset();
        }
        ToastUtils.showNormal(errorMsg);
    }
}
