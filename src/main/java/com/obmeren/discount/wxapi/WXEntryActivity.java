/*
 * Receives WeChat SDK callbacks for login and sharing and turns each response into a toast, an
 * RxBus event or a server login, then closes itself. onCreate and onNewIntent hand the incoming
 * intent to the IWXAPI, which calls back onReq or onResp. A successful login response carries an
 * auth code, and getUserInfo sends it to loginWx while a progress dialog shows. The server answer
 * returns through onSuccess or onFault, which store the user info or report the error, hide that
 * dialog and finish. Share outcomes are posted on RxBus as plain string events.
 */
package com.obmeren.discount.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.netNew.NetConstants;
import com.obmeren.base.netNew.entity.resultModel.UserInfoCoreModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.WxUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录Entry ,微信回调此类
 */

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, OnSuccessAndFaultListener {

    public static final String TAG = WXEntryActivity.class.getSimpleName();
    //调用服务
    public static final int HTTPINDEX_WX_LOGIN = 1000;

    private IWXAPI mApi;
    /**
     * Set in getUserInfo and hidden by onSuccess or onFault once the login request ends.
     */
    private MaterialDialog mMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topStatusView();
        mApi = WXAPIFactory.createWXAPI(this, WxUtils.WX_APP_ID, true);
        // handleIntent returns false when the intent cannot be dispatched, and then there is no
        // callback to wait for, so the screen closes at once.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent sees the newest callback, not the one
        // that first started the activity.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "授权失败";
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Type 2 is handled as a share and type 1 as a login, matching the cast to
                // SendAuth.Resp in the ERR_OK branch.
                if (2 == resp.getType()) {
                    RxBus.singleton().post("wx_share_cancle");
                    result = "取消分享";
                } else if (1 == resp.getType()) {
                    result = "取消登录";
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (2 == resp.getType()) {
                    shareEvaluationSucc();
                } else if (1 == resp.getType()) {
                    if (resp != null) {//这里的BaseResp是微信登陆后返回的数据
                        // The cast holds only for type 1, the login response, whose code is
                        // exchanged for user info on the server.
                        String code = ((SendAuth.Resp) resp).code;//获取授权码
                        getUserInfo(code);
                    } else
                        result = "登录失败";

                }
                break;
            default:
                finish();
                break;
        }
        // Any branch that set a message shows it; the isFinishing check skips a second finish when
        // the branch above already called it.
        if (!TextUtils.isEmpty(result)) {
            ToastUtils.showNormal(result);
            if (!isFinishing()) {
                finish();
            }
        }
    }

    private void shareEvaluationSucc() {
        RxBus.singleton().post("wx_share_finish");
        finish();
    }

    public void getUserInfo(final String code) {
        // Posted to the UI thread because the progress dialog must be created and shown there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(WXEntryActivity.this, "正在登录...", true).show();
                AppConverter.getBasicSubscribe().loginWx(code, new OnSuccessAndFaultSub(HTTPINDEX_WX_LOGIN, WXEntryActivity.this, UserInfoCoreModel.class));
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, Object target) {
        // A null target is treated as a failed login; otherwise the status decides between storing
        // the user and showing the server message.
        if (target != null) {
            UserInfoCoreModel infoCoreModel = (UserInfoCoreModel) target;
            if (infoCoreModel.getStatus() == NetConstants.STATUS_OK) {
                UserInfoController.getInstance().setUserInfo(infoCoreModel.getResult());
                ToastUtils.showNormal("登录成功");
                RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Login_Success));
            } else {
                ToastUtils.showNormal("登录失败：" + infoCoreModel.getMsg());
            }
        } else {
            ToastUtils.showNormal("登录失败，请重试");
        }
        MaterialDialogUtils.hideDialog(mMaterialDialog);
        finish();
    }

    @Override
    public void onFault(int requestCode, String message) {
        ToastUtils.showNormal("登录失败：" + message);
        MaterialDialogUtils.hideDialog(mMaterialDialog);
        finish();
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
    }
}
