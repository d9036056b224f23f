/*
 * Shows a login screen whose layout depends on the test rule and login state, and lets the user
 * start WeChat or QQ login once the agreement box is ticked. QQ login goes from loginQQ to the
 * Tencent SDK, comes back through onActivityResult into loginListener, then initOpenidAndToken
 * sends a server request whose result arrives in onSuccess or onFault. A successful server login
 * posts a Login_Success event on RxBus, and the subscription made in onCreate then notifies the
 * callback and finishes the screen. The static loginNewInterface is set by launch, read on close,
 * back and free-try paths, and cleared in onDestroy.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.ReturnInterfaceAdHelper;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.netNew.NetConstants;
import com.obmeren.base.netNew.entity.resultModel.UserInfoCoreModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.WxUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class LoginNewActivity extends BaseActivity implements View.OnClickListener,
        OnSuccessAndFaultListener {
    public static final String TAG = "LoginNewActivity";
    /**
     * Static, so it is shared by every instance; set only by the two-argument launch and set to
     * null in onDestroy, so each close or back path checks it for null.
     */
    private static LoginNewInterface loginNewInterface;
    private View mFreeTry;
    private View mIntroductionView;
    private View mThirdLoginLayout;
    private View mWechatButton;
    private View mQQButton;
    private View loginDialog;
    private View dialogQQLogin;
    private View dialogWXLogin;

    private ImageView mLoginImg;

    // A登录  A未登录    B登录
    private static int MODE_A_LOGIN = 2;
    private static int MODE_A_UNLOGIN = 1;
    private static int MODE_B_LOGIN = 0;

    /**
     * QQ通讯接口
     */
    public Tencent mTencent;
    public static final int HTTPINDEX_QQ_LOGIN = 1004;
    private int currentType;
    private Disposable mLoginDisposable;
    private TextView titleText;
    private View statusView;
    private View exitView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoginNewActivity.class));
    }

    /**
     * The field is assigned right after startActivity returns on the caller's thread, so the
     * callback is in place before the user can tap anything on the new screen.
     */
    public static void launch(Activity activity, LoginNewInterface newInterface) {
        activity.startActivity(new Intent(activity, LoginNewActivity.class));
        loginNewInterface = newInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        Log.e("RRRRRR", "Rule() = " + UserInfoController.getInstance().getTestRule());
        // Rule 2 gives B mode; rule 1 picks between the two A modes by login state; for example,
        // rule 1 with no logged-in user gives MODE_A_UNLOGIN, which shows the bottom login panel.
        if (UserInfoController.getInstance().getTestRule() == 2) {
            currentType = MODE_B_LOGIN;
        } else if (UserInfoController.getInstance().getTestRule() == 1) {
            if (UserInfoController.getInstance().isUserLogin()) {
                currentType = MODE_A_LOGIN;
            } else {
                currentType = MODE_A_UNLOGIN;
            }
        }
        // Must run after currentType is chosen, because initTypeView inside it reads currentType
        // to set visibility.
        initView();
        /**
         * 监听用户状态，type 1000 登录成功时关闭界面
         */
        mLoginDisposable = RxBus.singleton().toObservable(RxUserStateHolder.class).subscribe(new Consumer<RxUserStateHolder>() {
            @Override
            public void accept(RxUserStateHolder rxUserStateHolder) throws Exception {
                if (rxUserStateHolder.type == RxUserStateHolder.Login_Success) {
                    if(loginNewInterface!=null){
                        loginNewInterface.closeActivity(LoginNewActivity.this);
                    }
                    LoginNewActivity.this.finish();
                }
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        statusView = findViewById(R.id.statusView);
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏
                .statusBarView(statusView)      //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)     //状态栏字体是深色（黑色）
                .init();//必须调用方可应用以上配置

        exitView = findViewById(R.id.login_bt_cancel);
        titleText = (TextView) findViewById(R.id.tv_title);
        mLoginImg = (ImageView) findViewById(R.id.iv_logo);
        //主界面
        mIntroductionView = findViewById(R.id.iv_introduction);
        mFreeTry = findViewById(R.id.bt_free_try);
        mThirdLoginLayout = findViewById(R.id.ll_login_thrid);
        mWechatButton = findViewById(R.id.bt_wechat);
        mQQButton = findViewById(R.id.bt_qq);
        readProto = (CheckBox) findViewById(R.id.cb_login_xy);
        protoTv = (TextView) findViewById(R.id.tv_login_xy);

        //弹出框
        loginDialog = findViewById(R.id.ll_login);
        dialogQQLogin = findViewById(R.id.login_QQ);
        dialogWXLogin = findViewById(R.id.login_WX);
        readProtoBtm = (CheckBox) findViewById(R.id.cb_login_xy_btm);
        protoBtmTv = (TextView) findViewById(R.id.tv_login_xy_btm);

        // Runs after every view it touches has been looked up above.
        initTypeView();
        exitView.setOnClickListener(this);
        mFreeTry.setOnClickListener(this);
        mWechatButton.setOnClickListener(this);
        mQQButton.setOnClickListener(this);
        dialogQQLogin.setOnClickListener(this);
        dialogWXLogin.setOnClickListener(this);
        // Span indices fit this exact text: it has 20 characters, 《隐私政策》 covers 7 to 13 and 《用户协议》
        // covers 14 to 20. Each end is clamped to the text length so a shorter string cannot push
        // an end past the last character.
        SpannableString spannedString = new SpannableString("我已阅读并同意《隐私政策》和《用户协议》");
        final int endIndex = spannedString.length();
        final int firstIndex = 7;
        final int firstEndIndex = 13;
        final int secondIndex = 14;
        final int secondEndIndex = 20;

        // 设置协议两部分的点击事件：先《隐私政策》，后《用户协议》
        spannedString.setSpan(new PrivacyClick(), firstIndex, firstEndIndex < endIndex ?
                firstEndIndex : endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new AgreementClick(), secondIndex, secondEndIndex < endIndex ?
                secondEndIndex : endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same spanned text goes to both agreement lines; LinkMovementMethod is what makes the
        // ClickableSpans respond to taps.
        protoTv.setText(spannedString);
        protoTv.setMovementMethod(LinkMovementMethod.getInstance());
        protoTv.setHighlightColor(getResources().getColor(R.color.user_proto_blue));

        protoBtmTv.setText(spannedString);
        protoBtmTv.setMovementMethod(LinkMovementMethod.getInstance());
        protoBtmTv.setHighlightColor(getResources().getColor(R.color.user_proto_blue));
    }

    /**
     * A unlogged shows the intro and the bottom login panel. A logged shows the intro and the
     * free-try button. Every other mode shows the third-party button row, which is why B mode is
     * the else branch.
     */
    private void initTypeView() {
        if (currentType == MODE_A_UNLOGIN) {
            mThirdLoginLayout.setVisibility(View.GONE);
            mFreeTry.setVisibility(View.GONE);
            mIntroductionView.setVisibility(View.VISIBLE);
            mLoginImg.setImageResource(R.mipmap.login_logo_second);
            loginDialog.setVisibility(View.VISIBLE);
            titleText.setText("试用");
        } else if (currentType == MODE_A_LOGIN) {
            mThirdLoginLayout.setVisibility(View.GONE);
            mFreeTry.setVisibility(View.VISIBLE);
            mIntroductionView.setVisibility(View.VISIBLE);
            mLoginImg.setImageResource(R.mipmap.login_logo_second);
            loginDialog.setVisibility(View.GONE);
            titleText.setText("试用");
        } else {
            mThirdLoginLayout.setVisibility(View.VISIBLE);
            mFreeTry.setVisibility(View.GONE);
            mIntroductionView.setVisibility(View.GONE);
            mLoginImg.setImageResource(R.mipmap.login_logo_normal);
            loginDialog.setVisibility(View.GONE);
            titleText.setText("登录");
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel goes through onBackPressed so the callback's onBack path applies. The top buttons
        // check readProto and the bottom panel buttons check readProtoBtm; in MODE_A_LOGIN neither
        // box is checked. jumpThisTime is called only after the agreement check passes.
        if (v.getId() == R.id.login_bt_cancel) {
            onBackPressed();
        } else if (v.getId() == R.id.bt_wechat) {
            if (currentType != MODE_A_LOGIN) {
                if (!readProto.isChecked()) {
                    ToastUtils.showNormal("请先同意《用户协议》《隐私政策》");
                    return;
                }
            }
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            // 微信登录
            WxUtils.loginWX();
        } else if (v.getId() == R.id.bt_qq) {
            if (currentType != MODE_A_LOGIN) {
                if (!readProto.isChecked()) {
                    ToastUtils.showNormal("请先同意《用户协议》《隐私政策》");
                    return;
                }
            }
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            //  qq登录
            loginQQ();
        }else if (v.getId() == R.id.login_WX) {
            if (currentType != MODE_A_LOGIN) {
                if (!readProtoBtm.isChecked()) {
                    ToastUtils.showNormal("请先同意《用户协议》《隐私政策》");
                    return;
                }
            }

            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            // 微信登录
            WxUtils.loginWX();
        } else if (v.getId() == R.id.login_QQ) {
            if (currentType != MODE_A_LOGIN) {
                if (!readProtoBtm.isChecked()) {
                    ToastUtils.showNormal("请先同意《用户协议》《隐私政策》");
                    return;
                }
            }

            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            //  qq登录
            loginQQ();
        } else if(v.getId() == R.id.bt_free_try){
            if(loginNewInterface!=null){
                loginNewInterface.closeActivity(this);
            }
            finish();
        }
    }

    /**
     * QQ登录
     */
    public void loginQQ() {
        // A new Tencent instance is created on each tap; the login result does not come back here
        // but through onActivityResult.
        mTencent = Tencent.createInstance(AppConverter.getQQAppId(), this);
        mTencent.login(this, "get_user_info", loginListener);
    }

    /**
     * 将QQ登录的返回结果交给Tencent处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the QQ result would never reach loginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    /**
     * 处理登录后的事件
     */
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response == null) {
                ToastUtils.showNormal("返回为空, 登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() == 0) {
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
        }
    };

    /**
     * 登录成功，获取信息
     *
     * @param jsonObject jsonObject
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        // getString throws when a key is missing, so a response without access_token, expires_in
        // or openid lands in the catch; expires_in is read only to require it. The progress dialog
        // is shown only after all three keys are read.
        try {
            String token = jsonObject.getString("access_token");
            jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            showIndeterminateProgressDialog(this, "正在登录...", true);
            // The request is tagged with HTTPINDEX_QQ_LOGIN so onSuccess can tell its reply apart
            // from other requests.
            AppConverter.getBasicSubscribe().loginQq(openId, token, new OnSuccessAndFaultSub(HTTPINDEX_QQ_LOGIN, this, UserInfoCoreModel.class));
        } catch (Exception e) {
            ToastUtils.showNormal("登录失败");
            hideIndeterminateProgressDialog();
        }
    }

    @Override
    public void onSuccess(int what, Object object) {
        // Handles only the QQ login reply. On STATUS_OK the user info is stored and the
        // Login_Success post reaches the onCreate subscriber, which closes this screen; every
        // branch here hides the progress dialog.
        if (what == HTTPINDEX_QQ_LOGIN) {
            if (object != null) {
                UserInfoCoreModel userModel = (UserInfoCoreModel) object;
                if (userModel.getStatus() == NetConstants.STATUS_OK) {
                    UserInfoController.getInstance().setUserInfo(userModel.getResult());
                    ToastUtils.showNormal("登录成功");
                    //发送通知
                    RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Login_Success));
                } else {
                    ToastUtils.showNormal("登录失败：" + userModel.getMsg());
                }
            } else {
                ToastUtils.showNormal("登录失败，请重试");
            }
            hideIndeterminateProgressDialog();
        }
    }

    @Override
    public void onFault(int what, String errorMsg) {
        // Ignores the request tag. The log adds errorMsg only when it is non-empty, while the
        // toast shows errorMsg as given, followed by a failure dialog.
        final String failed = getString(R.string.login_failed);
        LogUtils.e(TAG, TextUtils.isEmpty(errorMsg) ? failed : failed + ":" + errorMsg);
        ToastUtils.showNormal(errorMsg);
        hideIndeterminateProgressDialog();
        showDialogWithState(LoadingSuccessFailedDialog.Failed, getString(R.string.login_failed), null);
    }

    @Override
    protected synchronized void onDestroy() {
        // Disposing stops later Login_Success events from finishing a destroyed activity, and
        // clearing the static callback drops the reference to the caller's listener.
        super.onDestroy();
        if (mLoginDisposable != null) {
            mLoginDisposable.dispose();
            mLoginDisposable = null;
        }
        loginNewInterface = null;
    }

    /**
     * Tapping the 《隐私政策》 span opens TextShowActivity with 2, while AgreementClick passes 1.
     */
    class PrivacyClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // 进入隐私
            TextShowActivity.launch(LoginNewActivity.this, 2);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.user_proto_blue));
        }
    }

    /**
     * Tapping the 《用户协议》 span opens TextShowActivity with 1.
     */
    class AgreementClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // 进入用户协议
            TextShowActivity.launch(LoginNewActivity.this, 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.user_proto_blue));
        }
    }

    /**
     * Assigned in initView; the plain pair belongs to the top login buttons and the Btm pair to
     * the bottom panel.
     */
    private TextView protoTv;
    private CheckBox readProto;

    private TextView protoBtmTv;
    private CheckBox readProtoBtm;

    /**
     * 登录的接口
     */
    public interface LoginNewInterface {
        public void closeActivity(Activity activity);
        public void onBack(Activity activity,int error);
    }

    /**
     * 重写返回
     */
    @Override
    public void onBackPressed() {
        // With a callback set, the callback is told and the screen is finished here; without one,
        // the default back handling applies.
        if(loginNewInterface!=null){
            loginNewInterface.onBack(this,0);
            finish();
        }else{
            super.onBackPressed();
        }
    }

}
