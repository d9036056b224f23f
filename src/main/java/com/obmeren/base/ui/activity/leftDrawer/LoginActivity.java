/*
 * Presents the login screen with three routes: a phone-number route that opens LoginPhoneActivity,
 * a route through WxUtils, and a QQ route through the Tencent SDK. The last two run only once the
 * agreement checkbox is ticked. For QQ, loginQQ starts the SDK login, and onActivityResult hands
 * the result to loginListener. The listener passes the token and openid to initOpenidAndToken,
 * which makes a server call whose reply arrives in onSuccess under HTTPINDEX_QQ_LOGIN. A
 * successful login is broadcast on RxBus as a Login_Success holder; the subscription made in
 * onCreate then notifies the static LoginBackInterface and finishes this screen.
 */
package com.obmeren.base.ui.activity.leftDrawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.ReturnInterfaceAdHelper;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.netNew.NetConstants;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.entity.resultModel.EstatetransferModel;
import com.obmeren.base.netNew.entity.resultModel.SendPwdCodeModel;
import com.obmeren.base.netNew.entity.resultModel.UserInfoCoreModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.refactor.ui.activity.LoginPhoneActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.WxUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoadingSuccessFailedDialog.PromptEnd, OnSuccessAndFaultListener, TextWatcher {
    public static final String TAG = "LoginActivity";

    /**
     * Request codes are passed to OnSuccessAndFaultSub and matched in onSuccess. Each branch there
     * casts the result to the model class its code stands for, so a code must stay paired with the
     * model class given at the call.
     */
    public static final int RequestCode_Login = 1000;
    public static final int RequestCode_Estatetransfer = 1001;
    /**
     * Used only as the state passed to showDialogWithState for failure prompts, never as a request
     * code for a network call.
     */
    public static final int MSG_SHOW_InputMethod = 1002;
    public static final int RequestCode_sendVerifyCode = 1003;
    public static final int HTTPINDEX_QQ_LOGIN = 1004;//qq登录
    public static final int Request_phone_code = 1005;//验证码登录
    /**
     * Recreated on every loginQQ call, bound to this activity through the context passed to
     * createInstance.
     */
    public Tencent mTencent;

    private View mBtnLogin;
    private View mBtnLoginWx;
    private View mBtnLoginQQ;
    private CheckBox cbXy;
    private TextView tvXy;

    private MaterialDialog mMaterialDialog;
    boolean isServerSideLogin = false;
    private UserInfoCoreEntity mNewUserInfoCoreEntity;
    private UserInfoCoreEntity mOldUserInfoCoreEntity;
    /**
     * Holds the RxBus subscription from onCreate. onDestroy disposes it so that a later
     * Login_Success does not call finish on a destroyed screen.
     */
    private Disposable mLoginDisposable;

    private ImageView closeIv;

    /**
     * Starts the screen without a callback, so loginBackInterface keeps whatever an earlier launch
     * left, or null once onDestroy has cleared it.
     */
    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * onBack is called from onBackPressed with returnCode 0. closeActivity is called when a
     * Login_Success event arrives, before this screen finishes, so the activity passed is still
     * alive.
     */
    public interface LoginBackInterface {
        void onBack(Activity activity, int returnCode);

        void closeActivity(Activity activity);

    }

    /**
     * Static so the caller's callback reaches the new activity across the Intent. It is shared by
     * every instance and cleared in onDestroy, so two open login screens share one callback.
     */
    private static LoginBackInterface loginBackInterface;

    public static void launch(Activity activity, LoginBackInterface backInterface) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Assigned after startActivity. The new activity's onCreate runs later on the main thread,
        // and the field is read only on RxBus events and back presses, so it is set by then.
        loginBackInterface = backInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
         // Makes the status bar transparent with dark icons and uses the statusView in the layout
         // as its spacer.
         ImmersionBar.with ( this )
                .transparentStatusBar ()
                .statusBarView ( R.id.statusView)
                .statusBarDarkFont ( true )
                .init ();

        initView();


        // Built from the user info available before any login on this screen starts.
        mOldUserInfoCoreEntity = new UserInfoCoreEntity(UserInfoController.getInstance().getAvailableUserInfo());

        // Any Login_Success posted on RxBus closes the screen, including the ones this screen
        // posts itself from onSuccess. The callback runs before finish, so the caller gets an
        // activity that has not finished yet.
        mLoginDisposable = RxBus.singleton().toObservable(RxUserStateHolder.class).subscribe(new Consumer<RxUserStateHolder>() {
            @Override
            public void accept(RxUserStateHolder rxUserStateHolder) throws Exception {
                if (rxUserStateHolder.type == RxUserStateHolder.Login_Success) {

                    if (loginBackInterface != null){
                        loginBackInterface.closeActivity(LoginActivity.this);
                    }

                    finish();
                }
            }
        });

        // Reports one "expose" event each time the screen is created.
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "expose");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initView() {

        closeIv = findViewById(R.id.login_close);
        mBtnLogin = findViewById(R.id.tv_login_login);
        mBtnLogin.setOnClickListener(this);
        mBtnLoginWx = findViewById(R.id.layout_login_wx);
        mBtnLoginWx.setOnClickListener(this);
        mBtnLoginQQ = findViewById(R.id.layout_login_qq);
        mBtnLoginQQ.setOnClickListener(this);
        cbXy = findViewById(R.id.cb_login_xy);
        cbXy.setOnClickListener(this);
        tvXy = findViewById(R.id.tv_login_xy);

        // The close button finishes directly and bypasses onBackPressed, so
        // loginBackInterface.onBack is not called for it.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }

        });

        // This replaces the listener set on cbXy in initView, so checkbox taps only report "agree"
        // and never reach onClick. The checked state still toggles through the CheckBox itself.
        cbXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "agree");
            }
        });

        // Offsets count the characters of this exact text. The first 《 is at index 7 and the
        // second at 13, so [7,13) covers 《用户协议》 and [13,19) covers 《隐私政策》, ending at the text
        // length 19. Any change to the text needs these offsets moved.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》《隐私政策》");
        AgreementClick agreementClick = new AgreementClick();
        spannableString.setSpan(agreementClick, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PrivacyClick privacyClick = new PrivacyClick();
        spannableString.setSpan(privacyClick, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXy.setText(spannableString);
        // LinkMovementMethod is what routes taps on the spans to their onClick; without it the
        // spans would only change how the text is drawn.
        tvXy.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the color shown behind a span while it is pressed.
        tvXy.setHighlightColor(getResources().getColor(R.color.text_grey_color));

    }


    /**
     * Opens TextShowActivity with 2. ClickableSpan's own onClick(View) also satisfies
     * View.OnClickListener.
     */
    class AgreementClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextShowActivity.launch(LoginActivity.this, 2);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Blue with no underline, applied after the default link style so it overrides it.
            ds.setColor(getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Works like AgreementClick but passes 1 to TextShowActivity.
     */
    class PrivacyClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextShowActivity.launch(LoginActivity.this, 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Only the phone button skips the agreement check. It opens LoginPhoneActivity without
     * finishing, so this screen stays underneath and closes later when Login_Success arrives.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.layout_login_wx) {

            if (!cbXy.isChecked()) {
                ToastUtils.showNormal("请先同意《用户协议》《隐私政策》");
                return;
            }
            // jumpThisTime runs only after the agreement check passes, right before control leaves
            // for the external login.
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "wchat");
            WxUtils.loginWX();

        } else if (viewId == R.id.layout_login_qq) {

            if (!cbXy.isChecked()) {
                ToastUtils.showNormal("请先同意《用户协议》《隐私政策》");
                return;
            }
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "qq");
            loginQQ();

        } else if (viewId == R.id.tv_login_login) {
            LoginPhoneActivity.startLoginActivity(this);
        }
    }

    /**
     * Dispatches on the request code. Each branch casts result to the model its request
     * registered, and a code that matches no branch is ignored.
     */
    @Override
    public void onSuccess(int code, Object result) {
        if (RequestCode_sendVerifyCode == code) {
            SendPwdCodeModel response = (SendPwdCodeModel) result;
            String msg = "";
            if (response.getStatus() == NetConstants.STATUS_OK) {
                msg = response.getResult().getMessage();
            } else {
                ToastUtils.showNormal(response.getMsg());
            }
            ToastUtils.showNormal(msg);

        } else if (RequestCode_Login == code) {
            // State 1 is success. The user info is stored before Login_Success is posted, so
            // subscribers reading UserInfoController see the new user. The phone number is then
            // saved as usually_tel and the screen finishes.
            UserInfoCoreEntity userInfo = ((UserInfoCoreModel) result).getResult();

            if (userInfo.getState() == 1) {
                showDialogWithState(RequestCode_Login + 1, getString(R.string.login_success), this);

                UserInfoController.getInstance().setUserInfo(userInfo);
                RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Login_Success));
                RxBus.singleton().post("Refresh_UserInfo");
                SharedPreferencesHelper.getInstance().put("usually_tel", userInfo.getTel());
                finish();

            } else {
                // A server message "bad code" turns the text into login_failed + ":bad code"; with
                // an empty message, only login_failed is shown.
                String showText = getString(R.string.login_failed);

                if (!TextUtils.isEmpty(userInfo.getMessage())) {
                    showText = showText + ":" + userInfo.getMessage();
                }

                showDialogWithState(MSG_SHOW_InputMethod, showText, null);
            }

        } else if (RequestCode_Estatetransfer == code) {
            EstatetransferModel estatetransferModel = (EstatetransferModel) result;

            // Both outcomes finish the screen, but only once the dialog reports its end through
            // the PromptEnd passed. On success, Refresh_UserInfo is posted first.
            if (estatetransferModel.getResult().getState() != 1) {
                showDialogWithState(MSG_SHOW_InputMethod, getString(R.string.str_estatetransfer_faild) + "," + getString(R.string.estatetransfer_err), new LoadingSuccessFailedDialog.PromptEnd() {
                    @Override
                    public void finish(int i) {
                        LoginActivity.this.finish();
                    }
                });

            } else {
                RxBus.singleton().post("Refresh_UserInfo");
                showDialogWithState(RequestCode_Estatetransfer, getString(R.string.str_estatetransfer_success), new LoadingSuccessFailedDialog.PromptEnd() {
                    @Override
                    public void finish(int i) {
                        LoginActivity.this.finish();
                    }
                });
            }

        } else if (HTTPINDEX_QQ_LOGIN == code) {
            // The progress dialog from initOpenidAndToken is dismissed first, whatever the
            // outcome. On STATUS_OK, the posted Login_Success makes the onCreate subscription
            // finish the screen. Failures leave the screen open for another try.
            if (mMaterialDialog != null) mMaterialDialog.dismiss();
            if (result != null) {
                UserInfoCoreModel model = (UserInfoCoreModel) result;
                if (model.getStatus() == NetConstants.STATUS_OK) {
                    UserInfoController.getInstance().setUserInfo(model.getResult());
                    ToastUtils.showNormal("登录成功");
                    RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Login_Success));
                } else {
                    ToastUtils.showNormal("登录失败：" + model.getMsg());
                }
            } else {
                ToastUtils.showNormal("登录失败，请重试");
            }
        } else if (Request_phone_code == code) {
            // Only logs the reply; no state changes here.
            LogUtils.e("1111","phone-code:"+result.toString());
        }
    }

    /**
     * Any failed request lands here, whatever its code, and is handled as a login failure. The
     * progress dialog is dismissed, the combined text is logged, the raw error is toasted, and a
     * failure dialog with no callback is shown.
     */
    @Override
    public void onFault(int code, String error) {
        if (mMaterialDialog != null) mMaterialDialog.dismiss();
        String showText = getString(R.string.login_failed);

        if (!TextUtils.isEmpty(error)) {
            showText = showText + ":" + error;
        }

        LogUtils.e(TAG, showText);
        ToastUtils.showNormal(error);
        showDialogWithState(MSG_SHOW_InputMethod, getString(R.string.login_failed), null);
    }

    /**
     * Clearing the static callback keeps it from outliving this screen; a caller must pass it
     * again through launch next time.
     */
    @Override
    protected void onDestroy() {
        if (mMaterialDialog != null) mMaterialDialog.dismiss();
        if (mLoginDisposable != null) {
            mLoginDisposable.dispose();
            mLoginDisposable = null;
        }
        if (loginBackInterface != null) {
            loginBackInterface = null;
        }
        super.onDestroy();
    }

    /**
     * With a callback set, the caller is told with code 0 and the screen finishes itself instead
     * of using the default back handling; without one, the default applies.
     */
    @Override
    public void onBackPressed() {
        if (loginBackInterface != null) {
            loginBackInterface.onBack(LoginActivity.this, 0);
            finish();
            return;
        }
        super.onBackPressed();
    }


    /**
     * PromptEnd callback for dialogs given this. It does nothing, so after the RequestCode_Login
     * success dialog the screen closes only through the finish call in onSuccess.
     */
    @Override
    public void finish(int i) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Swaps the login button background at 4 characters: "123" keeps the cannot-click shape, while
     * "1234" switches to the can-click one. Only the drawable changes; the click listener stays
     * attached either way.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() >= 4) {
            if (null != mBtnLogin)
                mBtnLogin.setBackgroundResource(R.drawable.shape_loginbtn_canclick_corner);
        } else {
            if (null != mBtnLogin)
                mBtnLogin.setBackgroundResource(R.drawable.shape_loginbtn_cannotclick_corner);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Uses the app id from AppConverter and the "get_user_info" scope. The SDK result comes back
     * through onActivityResult to loginListener.
     */
    public void loginQQ() {
        mTencent = Tencent.createInstance(AppConverter.getQQAppId(), this);
        mTencent.login(this, "get_user_info", loginListener);
    }

    /**
     * qq登陆回调
     */
    private IUiListener loginListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            // A null result and an empty JSON object both end with the same toast and no server
            // call; only a non-empty object goes on to initOpenidAndToken.
            if (o == null) {
                ToastUtils.showNormal("返回为空, 登录失败");
                return;
            }
            JSONObject jsonObject = (JSONObject) o;
            if (jsonObject != null && jsonObject.length() == 0) {
                ToastUtils.showNormal("返回为空, 登录失败");
                return;
            }

            initOpenidAndToken(jsonObject);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showNormal("onError: " + uiError.errorDetail);

        }

        // Cancelling only toasts and resets the flag. No progress dialog is open at this point,
        // because it is shown only in initOpenidAndToken.
        @Override
        public void onCancel() {
            ToastUtils.showNormal("取消登录");
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }

        }


    };


    /**
     * getString throws JSONException if access_token, expires_in or openid is missing, and the
     * catch turns that into a toast. expires_in is read only so that it must be present.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {

            String token = jsonObject.getString("access_token");
            jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");

            // The progress dialog is stored in mMaterialDialog so it can be dismissed later.
            mMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog
                    (this, "正在登录...", true).show();
            // The reply is parsed as UserInfoCoreModel and routed to onSuccess or onFault under
            // HTTPINDEX_QQ_LOGIN.
            AppConverter.getBasicSubscribe()
                    .loginQq(openId, token, new OnSuccessAndFaultSub(HTTPINDEX_QQ_LOGIN, this, UserInfoCoreModel.class));


        } catch (Exception e) {

            // The dismiss also covers an exception thrown after the progress dialog was shown.
            ToastUtils.showNormal("登录失败");
            if (mMaterialDialog != null) {
                mMaterialDialog.dismiss();
            }

        }


    }


    /**
     * 表示当用户操作完成后，自动被调用。
     * <p/>
     * - requestCode：请求码，即调用startActivityForResult()传递过去的值
     * <p/>
     * - resultCode：结果码，结果码用于标识返回数据来自哪个新Activity
     * <p/>
     * - data：一个Intent对象，带有返回的数据。可以通过data.getXXExtra()方法来获取指定数据类型的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the SDK is what triggers loginListener after the SDK login
        // returns; without it onComplete, onError and onCancel would never run.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

}
