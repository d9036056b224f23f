/*
 * Login screen that starts WeChat or QQ sign-in once the agreement checkbox is ticked, and reports
 * the result. initView sets up the status bar, the toolbar back button, the tappable agreement
 * text and an RxBus subscription that closes the page when an RxUserStateHolder of type
 * RequestCode_Login arrives. For QQ, loginQQ opens the Tencent login; the reply comes back through
 * onActivityResult to loginListener, and initOpenidAndToken sends the openid and token to the
 * server under tag HTTPINDEX_QQ_LOGIN. onSuccess and onFault then handle server replies by their
 * tag, storing user info in UserInfoController and posting Login_Success on RxBus on success.
 */
package com.obmeren.base.ui.mvpPage.loginPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.adHelper.ReturnInterfaceAdHelper;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.netNew.NetConstants;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.entity.resultModel.UserInfoCoreModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.WxUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class LoginPageActivity extends MvpBaseActivity<LoginPagePresenter> implements LoginPageView, OnSuccessAndFaultListener, LoadingSuccessFailedDialog.PromptEnd {
    /**
     * Created anew on each QQ tap in loginQQ, so it stays null until the first QQ login attempt.
     */
    public Tencent mTencent;
    public static final String TAG = "LoginPageActivity";

    /**
     * Serves two roles: the RxUserStateHolder type that closes this page, and the request tag
     * handled by the first branch of onSuccess.
     */
    public static final int RequestCode_Login = 1000;
    /**
     * Tag given to the QQ login request in initOpenidAndToken, so onSuccess can tell its reply
     * apart from the tag-1000 reply.
     */
    public static final int HTTPINDEX_QQ_LOGIN = 1004;//qq登录
    @BindView(R2.id.statusView)
    View statusView;
    @BindView(R2.id.toolbar)
    CommonToolBar toolbar;
    @BindView(R2.id.cv_login_wx)
    View vWx;
    @BindView(R2.id.cv_login_qq)
    View vQq;

    @BindView(R2.id.ll_login_xy)
    View vXy;
    @BindView(R2.id.cb_login_xy)
    CheckBox cbXy;
    @BindView(R2.id.tv_login_xy)
    TextView tvXy;

    /**
     * Kept so onDestroy can dispose the RxBus subscription made in initView.
     */
    private Disposable mLoginDisposable;

    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginPageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(statusView)
                .statusBarDarkFont(true)
                .init();
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int btnType) {
                if (btnType == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
        // Any part of the app posting an RxUserStateHolder with type 1000 closes this page,
        // whichever login path produced it.
        mLoginDisposable = RxBus.singleton().toObservable(RxUserStateHolder.class).subscribe(new Consumer<RxUserStateHolder>() {
            @Override
            public void accept(RxUserStateHolder rxUserStateHolder) throws Exception {
                if (rxUserStateHolder.type == RequestCode_Login) {
                    finish();
                }
            }
        });
        SpannableString spannableString = new SpannableString("我已阅读并同意《隐私政策》和《用户协议》");
        // In the 20-character text, indices 7 to 13 (end exclusive) cover 《隐私政策》, including both
        // brackets.
        spannableString.setSpan(new LoginPageActivity.AgreementClick(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Indices 14 to 20 cover 《用户协议》, reaching the end of the text.
        spannableString.setSpan(new LoginPageActivity.PrivacyClick(), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXy.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans draw but do not receive taps.
        tvXy.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from flashing a background colour.
        tvXy.setHighlightColor(Color.TRANSPARENT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here ends the bus subscription, so a later event cannot call finish on a
        // destroyed activity; the null check allows onDestroy to run before initView set the
        // field.
        if (mLoginDisposable != null) {
            mLoginDisposable.dispose();
            mLoginDisposable = null;
        }
    }

    @OnClick({R2.id.cv_login_wx, R2.id.cv_login_qq})
    void onClick(View v) {
        // Both login buttons are blocked until the agreement box is ticked; the user only gets a
        // toast.
        if (!cbXy.isChecked()) {
            ToastUtils.showNormal("请先同意《用户协议》《隐私政策》");
            return;
        }
        if (v.getId() == R.id.cv_login_wx) {
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            WxUtils.loginWX();
        } else if (v.getId() == R.id.cv_login_qq) {
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            loginQQ();
        }
    }

    /**
     * Callback from LoadingSuccessFailedDialog.PromptEnd when a prompt ends; nothing is done here.
     */
    @Override
    public void finish(int state) {
    }

    public void loginQQ() {
        mTencent = Tencent.createInstance(AppConverter.getQQAppId(), LoginPageActivity.this);
        // Asks only for the get_user_info scope; the outcome arrives in loginListener by way of
        // onActivityResult.
        mTencent.login(this, "get_user_info", loginListener);
    }

    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // A null reply and an empty JSON object both end the attempt with the same toast; only
            // a non-empty object goes on to initOpenidAndToken.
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
        public void onError(UiError uiError) {
            ToastUtils.showNormal("onError: " + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtils.showNormal("取消登录");
            // Resets the flag on cancel; elsewhere in this class it is only read here.
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
        }
    };

    @Override
    protected int theContentView() {
        return R.layout.activity_loginpage;
    }

    @Override
    protected LoginPagePresenter createPresenter() {
        return new LoginPagePresenter(this, getLifecycle());
    }

    @Override
    public void onSuccess(int tag, Object o) {
        // Tag 1000 replies use getState() == 1 for success, while QQ replies below compare
        // getStatus() with NetConstants.STATUS_OK.
        if (tag == 1000) {
            UserInfoCoreEntity model = ((UserInfoCoreModel) o).getResult();
            if (model.getState() == 1) {
                showDialogWithState(LoadingSuccessFailedDialog.Success, getString(R.string.login_success), this);
                UserInfoController.getInstance().setUserInfo(model);
                RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Login_Success));
                RxBus.singleton().post("Refresh_UserInfo");
                // Saves the returned phone number under "usually_tel" before the page closes.
                SharedPreferencesHelper.getInstance().put("usually_tel", model.getTel());
                finish();
            } else {
                String faildMsg = getString(R.string.login_failed);
                // With an empty server message the dialog shows only the generic failure text;
                // otherwise the message is appended after a colon.
                if (!TextUtils.isEmpty(model.getMessage())) {
                    faildMsg += ":" + model.getMessage();
                }
                showDialogWithState(LoadingSuccessFailedDialog.Failed, faildMsg, null);
            }
        } else if (tag == HTTPINDEX_QQ_LOGIN) {
            // A null reply for the QQ tag counts as failure and gets a retry prompt.
            if (o != null) {
                UserInfoCoreModel bean = (UserInfoCoreModel) o;
                if (bean.getStatus() == NetConstants.STATUS_OK) {
                    UserInfoController.getInstance().setUserInfo(bean.getResult());
                    ToastUtils.showNormal("登录成功");
                    RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Login_Success));
                } else {
                    ToastUtils.showNormal("登录失败：" + bean.getMsg());
                }
            } else {
                ToastUtils.showNormal("登录失败，请重试");
            }
            // Hides the progress dialog opened in initOpenidAndToken, whether the QQ login
            // succeeded or failed.
            hideIndeterminateProgressDialog();
        }
    }

    @Override
    public void onFault(int tag, String message) {
        // The combined text only goes to the log; the toast shows the raw message and the dialog
        // shows only the generic failure text.
        String faildMsg = getString(R.string.login_failed);
        if (!TextUtils.isEmpty(message)) {
            faildMsg += ":" + message;
        }
        LogUtils.e(TAG, faildMsg);
        ToastUtils.showNormal(message);
        hideIndeterminateProgressDialog();
        showDialogWithState(LoadingSuccessFailedDialog.Failed, getString(R.string.login_failed), null);
    }

    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // JSONObject.getString throws JSONException when a key is missing, so a reply without
            // access_token, expires_in or openid goes to the catch block before any request is
            // sent.
            String token = jsonObject.getString("access_token");
            // read only to fail early when the field is missing
            jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // Opened before the request; onSuccess or onFault for the QQ tag closes it.
            showIndeterminateProgressDialog(this, "正在登录...", true);
            AppConverter.getBasicSubscribe().loginQq(openId, token, new OnSuccessAndFaultSub(HTTPINDEX_QQ_LOGIN, this,
                    UserInfoCoreModel.class));
        } catch (Exception e) {
            // Hiding the dialog here also covers failures thrown after it was shown, such as by
            // the loginQq call.
            ToastUtils.showNormal("登录失败");
            hideIndeterminateProgressDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Tencent login activity's result to loginListener; this is how onComplete,
        // onError and onCancel get called.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    boolean isServerSideLogin = false;

    class PrivacyClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View widget) {
            // Opens TextShowActivity with type 2 when the 《用户协议》 span is tapped.
            TextShowActivity.launch(LoginPageActivity.this, 2);
        }

    }

    class AgreementClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View widget) {
        }

    }

}
