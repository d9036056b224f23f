/*
 * Runs phone-number login with an SMS code, plus QQ and WeChat sign-in, all gated by an agreement
 * checkbox. initView wires the inputs and buttons. The code button calls getcode, which signs its
 * request with an MD5 over the phone, a random salt and a key from setSign; the login button calls
 * login. Every network reply returns through onSuccess or onFault, keyed by the integer request
 * codes declared below. QQ login runs loginQQ, then loginListener, then initOpenidAndToken and the
 * server call; onActivityResult feeds the SDK result back to the listener. A successful login
 * posts Login_Success on RxBus, and the subscription made in onCreate then closes the screen.
 */
package com.obmeren.base.refactor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.ui.view.InputEditView;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MD5Utils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.SoftKeyboardUtils;
import com.obmeren.base.utils.StringUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.WxUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class LoginPhoneActivity extends BaseActivity
        implements View.OnClickListener, LoadingSuccessFailedDialog.PromptEnd, OnSuccessAndFaultListener, TextWatcher {

    /**
     * Log tag; onFault writes the composed failure text under it.
     */
    public static final String TAG = "LoginActivity";
    /**
     * Request indexes handed to OnSuccessAndFaultSub and matched again in onSuccess and onFault,
     * so each value must stay distinct from the others and from MSG_SHOW_InputMethod.
     */
    public static final int RequestCode_Login = 1000;
    public static final int RequestCode_Estatetransfer = 1001;
    public static final int RequestCode_sendVerifyCode = 1003;
    public static final int HTTPINDEX_QQ_LOGIN = 1004;//QQ登录
    public static final int Request_phone_code = 1005;//获取手机验证码

    /**
     * Handled by mHandler to show the soft keyboard; failure paths also pass it as the dialog
     * state to showDialogWithState.
     */
    public static final int MSG_SHOW_InputMethod = 1002;

    private View backIv;

    //手机登录
    private InputEditView mIevAccount;
    private InputEditView mIevVerifyCode;
    private String mAccount = "";
    private String mVerifyCode = "";
    private View mBtnLogin;
    private View mBtnForget;


    /**
     * 快速登录
     */
    private View mBtnLoginQQ;
    private View mBtnLoginWx;

    /**
     * 协议
     */
    private CheckBox cbXy;
    private TextView tvXy;

    private MaterialDialog mMaterialDialog;
    private InputMethodManager mInputMethodManager;
    /**
     * Subscription made in onCreate and disposed in onDestroy; until it is disposed, RxBus keeps a
     * reference to this activity.
     */
    private Disposable mLoginDisposable;

    private UserInfoCoreEntity mNewUserInfoCoreEntity;
    /**
     * Copy of the available user info taken in onCreate, before any login on this screen can
     * replace it.
     */
    private UserInfoCoreEntity mOldUserInfoCoreEntity;

    /**
     * Plain launcher with no extras; everything the screen needs is read from SharedPreferences
     * and UserInfoController.
     */
    public static void startLoginActivity(Activity startView) {
        Intent intent = new Intent(startView, LoginPhoneActivity.class);
        startView.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        initView();
        // Wraps the controller's current user in a new entity, so this is a snapshot taken before
        // login.
        mOldUserInfoCoreEntity = new UserInfoCoreEntity(UserInfoController.getInstance().getAvailableUserInfo());
        // Any RxUserStateHolder posted with Login_Success closes this screen, whoever posts it,
        // including the QQ branch of onSuccess, which never calls finish itself.
        mLoginDisposable = RxBus.singleton().toObservable(RxUserStateHolder.class).subscribe(new Consumer<RxUserStateHolder>() {
            @Override
            public void accept(RxUserStateHolder rxUserStateHolder) throws Exception {
                if (rxUserStateHolder.type == RxUserStateHolder.Login_Success) {
                    finish();
                }
            }
        });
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
        backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIevAccount = (InputEditView) findViewById(R.id.iev_login_account);
        mIevAccount.setHintText(getString(R.string.inout_tel));
        // Number saved after the last successful phone login in onSuccess; it defaults to an empty
        // string, so a first launch shows only the hint.
        String usualltSting = (String) SharedPreferencesHelper.getInstance().get("usually_tel", "");

        mIevAccount.setText(usualltSting);
        mIevAccount.setPhoneLayoutVisibality();
        // Eleven characters, the length of the numbers StringUtils.isPhoneNumber is asked to
        // accept.
        mIevAccount.setNumberLimite(11);


        mIevVerifyCode = (InputEditView) findViewById(R.id.iev_login_verifycode);
        mIevVerifyCode.setMode(1000).setInputType(InputType.TYPE_CLASS_NUMBER).setHintText(getString(R.string.verification_code));
        // Returns false without sending anything when the number is invalid, and true once getcode
        // has been called; getcode re-checks the number itself.
        mIevVerifyCode.setFunctionBtnClick(new InputEditView.FunctionBtnClick() {
            @Override
            public boolean click() {
                if (StringUtils.isPhoneNumber(mIevAccount.getString())) {
                    getcode();
                    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "code_get");
                } else {
                    ToastUtils.showNormal(getString(R.string.phone_err));
                    return false;
                }
                return true;
            }
        });
        // Caps the code at six digits; onTextChanged still warns if more than six arrive.
        mIevVerifyCode.setNumberLimite(6);
        mIevAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "phone_edit");
                }
            }
        });
        // This activity's TextWatcher methods recolour the login button as the code length
        // changes.
        mIevVerifyCode.setTextWatcher(this);
        mIevVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "code_edit");
                }
            }
        });
        // When a saved number was prefilled, focus moves to the code field; posting defers the
        // call until the view is attached and laid out.
        if (!TextUtils.isEmpty(usualltSting)) {
            mIevVerifyCode.post(new Runnable() {
                @Override
                public void run() {
                    mIevVerifyCode.requestTheFocus();
                }
            });
        }

        mBtnLogin =  findViewById(R.id.tv_login_login);
        mBtnLogin.setOnClickListener(this);
        mBtnForget =  findViewById(R.id.tv_login_forgetpwd);
        mBtnForget.setOnClickListener(this);
        mBtnLoginWx =  findViewById(R.id.layout_login_wx);
        mBtnLoginWx.setOnClickListener(this);

        mBtnLoginQQ =  findViewById(R.id.layout_login_qq);
        mBtnLoginQQ.setOnClickListener(this);


        cbXy =  findViewById(R.id.cb_login_xy);
        cbXy.setOnClickListener(this);

        tvXy = (TextView) findViewById(R.id.tv_login_xy);
        cbXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "agree");
            }
        });
        // Span indices depend on this exact text of 19 characters: [7,13) covers 《用户协议》 and
        // [13,19) covers 《隐私政策》. Any wording change must move these numbers.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》《隐私政策》");
        spannableString.setSpan(new AgreementClick(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyClick(), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXy.setText(spannableString);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tvXy.setMovementMethod(LinkMovementMethod.getInstance());
        tvXy.setHighlightColor(getResources().getColor(R.color.text_grey_color));

    }

    /**
     * Opens TextShowActivity with 2 when the agreement span is tapped; PrivacyClick passes 1. Both
     * draw blue text without an underline.
     */
    class AgreementClick extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(View widget) {
            TextShowActivity.launch(LoginPhoneActivity.this, 2);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }
    }

    class PrivacyClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View widget) {
            TextShowActivity.launch(LoginPhoneActivity.this, 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checked before branching, so every button that reaches this listener does nothing until
        // the box is ticked.
        if (!cbXy.isChecked()) {
            ToastUtils.showNormal("请先同意《用户协议》《隐私政策》");
            return;
        }
        if (id == R.id.layout_login_wx) {
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "wchat");
            WxUtils.loginWX();
        } else if (id == R.id.layout_login_qq) {
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "qq");
            loginQQ();
        } else if (id == R.id.tv_login_login) {
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_LoginActivity", "phone_login");
            login();
        } else if (id == R.id.tv_login_forgetpwd) {
            // 忘记密码
        }
    }

    /**
     * Only calls Math.random and discards the value; nothing shown calls this method.
     */
    private void phoneLogin() {
        Math.random();
    }

    // 由随机盐生成签名密钥
    private String setSign(String salt) {
        StringBuffer key1 = new StringBuffer(salt);
        key1.insert(3, "SIGN_SECRET");
        key1.deleteCharAt(0);
        key1.deleteCharAt(key1.length() - 1);
        String token = key1.reverse().toString();
        return token;
    }

    private void getcode() {
        String phone = mIevAccount.getString();
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showNormal(getString(R.string.phone_err));
            return;
        }
        // Math.random() lies in [0,1), so the salt lies in [1,10)×100000, which is 100000 to
        // 999999, always six digits, which setSign's index 3 relies on.
        int salt = (int) ((Math.random() * 9.0 + 1.0) * 100000.0);
        StringBuffer key1 = new StringBuffer(salt + "");
        // The digest covers exactly these fields in this order, with an empty token. Changing any
        // field, its order or the upper-casing changes the key that is sent.
        String key = "mobile=" + phone + "&salt=" + salt + "&scene=login&token=&key=" + setSign(key1.toString());
        key = MD5Utils.MD5_32bit(key).toUpperCase();
        LogUtils.e("1111", "code =md5=" + key);
        AppConverter
                .getBasicSubscribe()
                .getLoginVerificationCode(phone, salt + "", "login", key, "", new OnSuccessAndFaultSub(Request_phone_code, this, Object.class));

    }

    private void login() {
        String phone = mIevAccount.getString();
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showNormal(getString(R.string.phone_err));
            return;
        }
        String verifyCode = mIevVerifyCode.getString();
        // At least four characters are required, the same threshold at which onTextChanged
        // switches the button to its clickable style.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            ToastUtils.showNormal(getString(R.string.verification_code));
            return;
        }
        AppConverter
                .getBasicSubscribe()
                .loginVerifyCode(phone, verifyCode, "login", new OnSuccessAndFaultSub(RequestCode_Login, LoginPhoneActivity.this, UserInfoCoreModel.class));
        // The loading dialog opens after the request has been queued, under the RequestCode_Login
        // state.
        showDialogWithState(RequestCode_Login, getString(R.string.login_loading), this);
    }


    @Override
    public void onSuccess(int index, Object result) {
        if (RequestCode_sendVerifyCode == index) {
            SendPwdCodeModel sendPwdCodeModel = (SendPwdCodeModel) result;
            String hint = "";
            // On success the toast shows the server's message. On failure the field is reset and
            // the server's msg is shown, then an empty hint is toasted as well.
            if (sendPwdCodeModel.getStatus() == NetConstants.STATUS_OK) {
                hint = sendPwdCodeModel.getResult().getMessage();

            } else {
                mIevVerifyCode.reset();
                ToastUtils.showNormal(sendPwdCodeModel.getMsg());
            }
            ToastUtils.showNormal(hint);

        } else if (index == RequestCode_Login) {
            UserInfoCoreModel model = (UserInfoCoreModel) result;
            UserInfoCoreEntity mUserInfoCoreEntity = model.getResult();
            // A state of 1 means logged in; any other state falls through to the failure dialog.
            if (mUserInfoCoreEntity.getState() == 1) {
                showDialogWithState(RequestCode_Estatetransfer, getString(R.string.login_success), LoginPhoneActivity.this);

                // Stores the user before posting, so subscribers reacting to Login_Success or
                // "Refresh_UserInfo" read the new account.
                UserInfoController.getInstance().setUserInfo(model.getResult());
                RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Login_Success));
                RxBus.singleton().post("Refresh_UserInfo");


                // Saves the number that initView prefills on the next visit.
                SharedPreferencesHelper.getInstance().put("usually_tel", mUserInfoCoreEntity.getTel());

                finish();
            } else {
                // Builds the login_failed text, followed by ":" and the server message when one is
                // present, for example login_failed:message.
                String hint = getString(R.string.login_failed);
                if (!TextUtils.isEmpty(mUserInfoCoreEntity.getMessage())) {
                    hint += ":" + mUserInfoCoreEntity.getMessage();
                }
                showDialogWithState(MSG_SHOW_InputMethod, hint, null);
            }

        } else if (index == RequestCode_Estatetransfer) {
            EstatetransferModel estatetransferModel = (EstatetransferModel) result;
            if (estatetransferModel.getResult().getState() == 1) {
                RxBus.singleton().post("Refresh_UserInfo");
                showDialogWithState(RequestCode_Estatetransfer, getString(R.string.str_estatetransfer_success), new LoadingSuccessFailedDialog.PromptEnd() {
                    @Override
                    public void finish(int dialogType) {
                        LoginPhoneActivity.this.finish();
                    }
                });
            } else {
                showDialogWithState(MSG_SHOW_InputMethod, getString(R.string.str_estatetransfer_faild) + "," + R.string.estatetransfer_err, new LoadingSuccessFailedDialog.PromptEnd() {
                    @Override
                    public void finish(int dialogType) {
                        LoginPhoneActivity.this.finish();
                    }
                });
            }
        } else if (index == HTTPINDEX_QQ_LOGIN) {
            // Closes the progress dialog opened in initOpenidAndToken before reporting the result.
            if (mMaterialDialog != null) {
                mMaterialDialog.dismiss();
            }
            if (result == null) {
                ToastUtils.showNormal("登录失败，请重试");
            } else {
                UserInfoCoreModel model = (UserInfoCoreModel) result;
                if (model.getStatus() == NetConstants.STATUS_OK) {
                    UserInfoController.getInstance().setUserInfo(model.getResult());
                    ToastUtils.showNormal("登录成功");
                    RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Login_Success));
                } else {
                    // Success here only toasts and posts Login_Success; closing the screen is left
                    // to the subscription from onCreate.
                    ToastUtils.showNormal("登录失败：" + model.getMsg());
                }
            }
        } else if (index == Request_phone_code) {
            // A sent code is only logged; a null result would throw here.
            LogUtils.e("1111", "phone-code:" + result.toString());
        }
    }

    @Override
    public void onFault(int index, String errorMsg) {
        // Only the QQ request owns mMaterialDialog, so only its failure dismisses it.
        if (index == HTTPINDEX_QQ_LOGIN && mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
        if (index == RequestCode_sendVerifyCode) {
            if (mIevVerifyCode != null) {
                mIevVerifyCode.reset();
            }
        }


        // The composed hint goes to the log only; the toast shows the raw errorMsg and the dialog
        // shows plain login_failed text. Every failure index ends in both.
        String hint = getString(R.string.login_failed);
        if (!TextUtils.isEmpty(errorMsg)) {
            hint += ":" + errorMsg;
        }
        LogUtils.e(TAG, hint);
        ToastUtils.showNormal(errorMsg);
        showDialogWithState(MSG_SHOW_InputMethod, getString(R.string.login_failed), null);
    }

    /**
     * No-op PromptEnd, so dialogs given this activity as the callback leave the screen open when
     * they end.
     */
    @Override
    public void finish(int dialogType) {
    }


    @Override
    protected void onDestroy() {
        // Pending keyboard messages are removed and the handler cleared, so no message reaches
        // handleMessage after this.
        mInputMethodManager = null;
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SHOW_InputMethod);
            mHandler = null;
        }
        if (mLoginDisposable != null) {
            mLoginDisposable.dispose();
            mLoginDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so it uses the main looper and can touch
     * views and the input method manager.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_InputMethod:
                    // The InputMethodManager is fetched lazily and cached; onDestroy clears it.
                    if (mInputMethodManager == null) {
                        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    SoftKeyboardUtils.showSoftKeyboard(mInputMethodManager);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // More than six characters only warns; 4 to 6 shows the clickable style and 0 to 3 the
        // disabled style. For example, "123" is disabled and "1234" is clickable.
        if (s.length() > 6) {
            ToastUtils.showNormal("字数超出限制，请输入正确格式");
        } else {
            if (s.length() >= 4) {
                if (mBtnLogin != null) {
                    mBtnLogin.setBackgroundResource(R.drawable.shape_loginbtn_canclick_corner);
                }
            } else {
                if (mBtnLogin != null) {
                    mBtnLogin.setBackgroundResource(R.drawable.shape_loginbtn_cannotclick_corner);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only read and cleared in onCancel.
     */
    boolean isServerSideLogin = false;

    /**
     * A new Tencent instance is created for each attempt, asking only for the get_user_info scope;
     * the result arrives in loginListener through onActivityResult.
     */
    public void loginQQ() {

        mTencent = Tencent.createInstance(AppConverter.getQQAppId(),this);

        mTencent.login(this, "get_user_info", loginListener);
    }

    /**
     * getString throws JSONException if a key is missing, which lands in the catch with a toast.
     * expires_in is read only so that its absence fails too.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");


            // Shown before the server call and dismissed in onSuccess or onFault under
            // HTTPINDEX_QQ_LOGIN.
            mMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(LoginPhoneActivity.this, "正在登录...", true).show();
            AppConverter
                    .getBasicSubscribe()
                    .loginQq(openId, token, new OnSuccessAndFaultSub(HTTPINDEX_QQ_LOGIN, LoginPhoneActivity.this, UserInfoCoreModel.class));
        } catch (Exception e) {
            ToastUtils.showNormal("登录失败");
            if (mMaterialDialog != null) {
                mMaterialDialog.dismiss();
            }
        }
    }

    public Tencent mTencent;
    //qq登录的 监听回调事件
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The SDK response is cast to JSONObject; a null or empty object is treated as a
            // failed login and initOpenidAndToken is skipped.
            if (null == response) {
                ToastUtils.showNormal("返回为空, 登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtils.showNormal("返回为空, 登录失败");
                return;
            }
            initOpenidAndToken(jsonResponse);
        }

        @Override
        public void onError(UiError e) {
            // The error detail from the SDK is shown unchanged.
            ToastUtils.showNormal("onError: " + e.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtils.showNormal("取消登录");
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Tencent SDK so loginListener receives onComplete, onError or
        // onCancel; without it the QQ flow would never report back.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }
}
