/*
 * Drives a VIP purchase screen. On creation it logs the view, shows product and comment lists
 * cached in shared preferences, then requests fresh ones, which subclasses render through the
 * abstract hooks. Tapping a product item calls buy, which logs the click, sends logged-out users
 * to login and asks the server for an order on the payment channel checked in the radio group.
 * Every network reply arrives in onSuccess keyed by request code. An Alipay order is paid on a
 * worker thread whose result returns through mHandler, while a WeChat result arrives as a BaseResp
 * on the RxBus; either success logs the payment and, two seconds later, reloads user info so
 * buySuccess can run.
 */
package com.obmeren.base.ui.activity.buy;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.obmeren.base.R;
import com.obmeren.base.controller.ABModelControl;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.manager.UserManager;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.netNew.entity.CommentEntity;
import com.obmeren.base.netNew.entity.CommentListEntity;
import com.obmeren.base.netNew.entity.PayResult;
import com.obmeren.base.netNew.entity.ProductEntity;
import com.obmeren.base.netNew.entity.ProductListEntity;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.entity.WXPayEntity;
import com.obmeren.base.netNew.entity.resultModel.AliPayModel;
import com.obmeren.base.netNew.entity.resultModel.ProductListModel;
import com.obmeren.base.netNew.entity.resultModel.UserInfoCoreModel;
import com.obmeren.base.netNew.entity.resultModel.WXPayModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.activity.CustomServiceActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.adapter.VipItemAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.AppAvilibleUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentGridLayoutManager;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.discount.umengpush.UMManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the layout, their own views, the analytics page and prefix, which product list
 * to show and how to render products and comments; this class owns ordering, payment and result
 * handling.
 */
public abstract class BaseGetOrRenewVipActivity2 extends BaseActivity implements View.OnClickListener, OnSuccessAndFaultListener {

    public final static String ENTER_ACTIVITY_prefix = "BaseGetOrRenewVipActivity_enter_activity_prefix";
    public final static String ENTER_ACTIVITY_NAME = "BaseGetOrRenewVipActivity_enter_activity_name";
    public final static String ENTER_TYPE = "BaseGetOrRenewVipActivity_enter_type";
    /**
     * getType() is compared against TYPE_COUNT; any other value, TYPE_TIME included, selects the
     * time-based product list in setData.
     */
    public final static String TYPE_COUNT = "BaseGetOrRenewVipActivity_type_count";
    public final static String TYPE_TIME = "BaseGetOrRenewVipActivity_type_times";
    public final static String DATA_TYPE = "BaseGetOrRenewVipActivity_data_type";

    /**
     * Request codes tag each network call so onSuccess can route its reply; SDK_PAY_FLAG is used
     * instead as the Message.what for the Alipay result sent to mHandler.
     */
    public static final int REQUEST_CODE_ALIPAY = 2000;
    public static final int REQUEST_CODE_WXPAY = 2001;
    public static final int REQUEST_CODE_PEODUCT_LIST = 2002;
    public static final int REQUEST_CODE_LOGINAGAIN = 2003;
    public static final int SDK_PAY_FLAG = 2004;

    public static final int REQUEST_COMMENT_LIST = 2005;

    /**
     * Subscription to BaseResp events on the RxBus, kept so onDestroy can dispose it.
     */
    private Disposable mDisposable_login;
    /**
     * Latest WeChat payment response, set by the RxBus subscriber and read and cleared in onResume
     * to pick the result dialog.
     */
    private BaseResp mBaseResp;

    private RecyclerView mRvVipItem;
    private VipItemAdapter mVipItemAdapter;
    private RadioGroup mRgBuy;
    private Gson mGson;
    /**
     * mGson serializes the product cache and mCommGson the comment cache; each is created lazily
     * wherever it is still null.
     */
    private Gson mCommGson;
    /**
     * Product passed to the last buy call, reused by paySuccess so the pay_success log names the
     * product bought.
     */
    private String productId;

    /**
     * Created during activity construction, so it is bound to the main thread's looper and lets
     * the Alipay worker thread hand its result back to UI code.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status string alone decides between the success and failure branches;
                    // resultInfo is not used further.
                    String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The Pay_start funnel event is recorded only when entertype() is 1, while
                        // the vipguideview event is recorded for every success.
                        if (entertype() == 1) {
                            UMManager.getInstance().onEvent("Pay_start", "Pay_start_success");
                        }
                        UMManager.getInstance().onEvent("vipguideview", "购买成功");
                        if(enterPage() != null) {
                            // With prefix "home_" the id becomes "home_pay_success"; a null prefix
                            // gives plain "pay_success", and no report is sent when enterPage() is
                            // null.
                            String event_id = actionPrefix() != null ? actionPrefix() + "pay_success" : "pay_success";
                            EventClickReportUtil.getInstance().report(enterPage(), event_id);
                        }
                            // The Alipay path shows its result dialog at once, whereas the WeChat
                            // path leaves the dialog to onResume.
                            showDialogWithState(1001, getString(R.string.buy_success), null);
                            paySuccess();
                            // Refreshes the user's info after a delay so the purchase is reflected
                            // in the stored account.
                            loginAgain();

                    } else {
                            // 判断resultStatus 为非9000则代表可能支付失败
                        showDialogWithState(1002, getString(R.string.buy_failed) , null);
                        if(enterPage() != null) {
                            // Failure ids follow the same prefix rule, for example
                            // "home_pay_error".
                            String event_id = actionPrefix() != null ? actionPrefix() + "pay_error" : "pay_error";
                            EventClickReportUtil.getInstance().report(enterPage(), event_id);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged before the layout is set, so the view is recorded even if later setup fails.
        showVipModal();
        // Must precede initView and initCommView, which look up views in this layout.
        setContentView(getContentView());

        if (entertype() == 1) {
            Log.e("1111", "umeng show");
            UMManager.getInstance().onEvent("Pay_start", "Pay_start_show");
        }
        UMManager.getInstance().onEvent("vipguideview", "显示");

        // Runs before initCommView so subclass views exist when cached data is passed to
        // getProductList and getCommentList.
        initView(savedInstanceState);

        initCommView();

        initData();

        // Fresh product and comment lists are requested after the cached ones are shown; their
        // replies replace and re-cache the data through onSuccess.
        AppConverter.getBasicSubscribe().getProductList(new OnSuccessAndFaultSub(REQUEST_CODE_PEODUCT_LIST, this, ProductListModel.class));
        AppConverter.getBasicSubscribe().getComments(12, new OnSuccessAndFaultSub(REQUEST_COMMENT_LIST, this, CommentListEntity.class));

        // Each BaseResp posted on the RxBus is taken as the WeChat payment result and stored so
        // onResume can show the matching dialog once the screen is back in front.
        mDisposable_login = RxBus.singleton().toObservable(BaseResp.class).subscribe(new Consumer<BaseResp>() {
            @Override
            public void accept(BaseResp baseResp) throws Exception {
                mBaseResp = baseResp;
                // errCode 0 is the success case; this branch mirrors the Alipay success handling
                // except that it shows no dialog.
                if (baseResp.errCode == 0) {
                        if (entertype() == 1) {
                            UMManager.getInstance().onEvent("Pay_start", "Pay_start_success");
                        }
                        UMManager.getInstance().onEvent("vipguideview", "购买成功");
                        if(enterPage() != null) {
                            String event_id = actionPrefix() != null ? actionPrefix() + "pay_success" : "pay_success";
                            EventClickReportUtil.getInstance().report(enterPage(), event_id);
                        }
                            paySuccess();
                            loginAgain();
                }else {
                    if(enterPage() != null) {
                        String event_id = actionPrefix() != null ? actionPrefix() + "pay_error" : "pay_error";
                        EventClickReportUtil.getInstance().report(enterPage(), event_id);
                        // Only logged when a report was sent, since it sits inside the enterPage()
                        // check.
                        LogUtils.e("1111", "pay:" + enterPage() + " " + event_id);
                    }
                }
            }
        });

    }

    /**
     * 等待两秒后重新获取用户信息
     */
    private void loginAgain() {
        // The two-second wait happens in run and the request in finish; its reply comes back to
        // onSuccess under REQUEST_CODE_LOGINAGAIN.
        startRxThread(false, false, "", new RxBack() {
            @Override
            public void run() throws InterruptedException {
                Thread.sleep(2000);
            }

            @Override
            public void finish() {
                AppConverter.getBasicSubscribe().loginAgain(UserInfoController.getInstance().getAvailableUserInfo(), new OnSuccessAndFaultSub(REQUEST_CODE_LOGINAGAIN, BaseGetOrRenewVipActivity2.this, UserInfoCoreModel.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any dialog still open, such as the loading dialog shown by buy before switching
        // to the payment app.
        hideDialogWithState();
        if (mBaseResp != null) {
            // After 500 ms the stored WeChat result selects the success or failure dialog, then it
            // is cleared so later resumes do not show it again.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaseResp != null) {
                        if (mBaseResp.errCode == 0) {
                            showDialogWithState(1001, getString(R.string.buy_success), null);
                        } else {
                            showDialogWithState(1002, getString(R.string.buy_failed), null);
                        }
                    }
                    mBaseResp = null;
                }
            }, 500);
        }
    }

    /**
     * The back button and customer-service view are optional in subclass layouts and are wired
     * only when found.
     */
    private void initCommView() {
        View view = findViewById(R.id.iv_getorrenewvip_back);
        if (view != null) {
            view.setOnClickListener(this);
        }
        View cs = findViewById(R.id.v_indexweb_kefu);
        if (cs != null) {
            cs.setOnClickListener(this);
        }
        if (mRvVipItem != null) {
            // Lays the product items out in a two-column grid.
            WrapContentGridLayoutManager wrapContentGridLayoutManager = new WrapContentGridLayoutManager(this, 2);
            mRvVipItem.setLayoutManager(wrapContentGridLayoutManager);
            mRvVipItem.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Even positions sit in the left column and get a right gap, odd ones a left
                    // gap; for example position 3 gets left 10 and top 20, while positions 0 and 1
                    // get no top gap because they form the first row.
                    int layoutPosition = parent.getChildLayoutPosition(view);

                    if (layoutPosition % 2 == 0) {
                        outRect.right = 10;
                    } else {
                        outRect.left = 10;
                    }
                    if (layoutPosition >= 2) {
                        outRect.top = 20;
                    }

                }
            });

            mVipItemAdapter = new VipItemAdapter(this);
            // Clicking an item starts buy with its product id; a null entity is ignored.
            mVipItemAdapter.setVipItemClick(new VipItemAdapter.VipItemClick() {
                @Override
                public void vipItemClick(ProductEntity entity) {
                    if (entity != null) {
                        buy(entity.getPro_id());
                    }
                }
            });
        }
        // Looked up here because buy reads its checked button to choose the payment channel.
        mRgBuy = (RadioGroup) findViewById(R.id.rg_indexweb_pay);

        if (mGson == null) {
            mGson = new Gson();
        }
        if (mCommGson == null) {
            mCommGson = new Gson();
        }
        // Both keys hold JSON written by setData and setCommentData, so data from an earlier visit
        // appears before the network replies; an empty string means nothing is cached and that
        // list is skipped.
        String buy_data = (String) SharedPreferencesHelper.getInstance().get("sp_buydata", "");
        String comment_data = (String) SharedPreferencesHelper.getInstance().get("sp_vipcommentdata", "");
        if (!TextUtils.isEmpty(buy_data)) {
            setData(mGson.fromJson(buy_data, ProductListEntity.DataBean.class));
        }
        if (!TextUtils.isEmpty(comment_data)) {
            setCommentData(mCommGson.fromJson(comment_data, CommentListEntity.ResultBean.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops RxBus payment results from reaching this activity after it is destroyed.
        if (mDisposable_login != null && !mDisposable_login.isDisposed()) {
            mDisposable_login.dispose();
            mDisposable_login = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_getorrenewvip_back) {
            finish();
        } else if (v.getId() == R.id.v_indexweb_kefu) {
            // Customer service needs a logged-in user; otherwise the login flow starts instead.
            if (UserInfoController.getInstance().isUserLogin()) {
                    CustomServiceActivity.startCustomServiceActivity(this);
            } else {
                ABModelControl.startLogin(this);
            }
        }
    }

    public void buy(String productId) {
        // Stored before clickProduct so the click log carries this product id.
        this.productId = productId;
        if (entertype() == 1) {
            UMManager.getInstance().onEvent("Pay_start", "Pay_start_click");
        }
        UMManager.getInstance().onEvent("vipguideview", "点击购买");

        // The click is logged before the login check, so logged-out users' clicks are recorded
        // too.
        clickProduct();

        // After login the user has to tap the product again; the purchase is not resumed here.
        if (!UserInfoController.getInstance().isUserLogin()) {
            LoginActivity.startLoginActivity(this);
            return;
        }
        // If the checked id matches neither the WeChat nor the Alipay button, for example when
        // none is checked, nothing is ordered.
        int payChannelViewId = mRgBuy.getCheckedRadioButtonId();

        if (payChannelViewId == R.id.rb_indexweb_wx) {
            // Ordering stops with a toast when the WeChat app is not installed, before any dialog
            // or request.
            if (!AppAvilibleUtils.isWeixinAvilible(this)) {
                ToastUtils.showNormal(getString(R.string.no_weixin));
                return;
            }
            // The loading dialog stays up until onSuccess or onFault hides it.
            showDialogWithState(1000, getString(R.string.loadingPay), null);
            // The guide tag passed to the server is getGuideAb() with a fixed suffix appended; the
            // reply is routed by REQUEST_CODE_WXPAY.
            AppConverter.getBasicSubscribe().wxpay(
                    UserInfoController.getInstance().getToken(),
                    productId,
                    UserManager.INSTANCE.getGuideAb() + "_会员中心",
                    UserManager.INSTANCE.getActiveTime(),
                    new OnSuccessAndFaultSub(REQUEST_CODE_WXPAY, this, WXPayModel.class));

        } else if (payChannelViewId == R.id.rb_indexweb_zfb) {

            // Same guard as WeChat: no Alipay app means a toast and no request.
            if (!AppAvilibleUtils.isAliPayAvilible(this)) {
                ToastUtils.showNormal(getString(R.string.no_alipay));
                return;
            }
            showDialogWithState(1000, getString(R.string.loadingPay), null);

            AppConverter.getBasicSubscribe().alipay(
                    UserInfoController.getInstance().getToken(),
                    productId,
                    UserManager.INSTANCE.getGuideAb()  + "_会员中心",
                    UserManager.INSTANCE.getActiveTime(),
                    new OnSuccessAndFaultSub(REQUEST_CODE_ALIPAY, this, AliPayModel.class));

        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A server state of 1 means the order string is ready; payV2 blocks until payment ends, so
        // it runs on a new thread and posts its result map to mHandler.
        if (REQUEST_CODE_ALIPAY == requestCode && result instanceof AliPayModel) {
            AliPayModel aliPayModel = (AliPayModel) result;
            if (1 == aliPayModel.getResult().getState()) {
                final String orderInfo = aliPayModel.getResult().getGetAlipayURL();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(BaseGetOrRenewVipActivity2.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                // Any other state shows the server's message and does not start payment.
                ToastUtils.showNormal(aliPayModel.getResult().getMessage());
            }
        } else if (REQUEST_CODE_WXPAY == requestCode && result instanceof WXPayModel) {
            WXPayModel wxPayModel = (WXPayModel) result;
            // For WeChat the server's signed fields are copied into a PayReq and sent to the app;
            // the payment result arrives later as a BaseResp on the RxBus, not here.
            if (1 == wxPayModel.getResult().getState()) {
                WXPayEntity wxpay = wxPayModel.getResult().getWxpay();
                IWXAPI api = WXAPIFactory.createWXAPI(BaseGetOrRenewVipActivity2.this, wxpay.getAppid());
                api.registerApp(wxpay.getAppid());
                PayReq request = new PayReq();
                request.appId = wxpay.getAppid();
                request.partnerId = wxpay.getPartnerid();
                request.prepayId = wxpay.getPrepayid();
                request.packageValue = wxpay.getPackageValue();
                request.nonceStr = wxpay.getNoncestr();
                request.timeStamp = wxpay.getTimestamp();
                request.sign = wxpay.getSign();
                api.sendReq(request);
            } else {
                ToastUtils.showNormal(wxPayModel.getResult().getMessage());
            }
        } else if (REQUEST_CODE_PEODUCT_LIST == requestCode) {
            // State 1 passes the data to setData, which renders it and overwrites the cached copy;
            // otherwise the model's message is shown.
            ProductListModel productListModel = (ProductListModel) result;
            if (1 == productListModel.getResult().getState()) {

                setData(productListModel.getResult().getData());

            } else {
                ToastUtils.showNormal(productListModel.getMsg());
            }

        } else if (REQUEST_CODE_LOGINAGAIN == requestCode) {
            UserInfoCoreEntity userInfoCoreEntity = ((UserInfoCoreModel) result).getResult();
            // A state other than 1 ends handling here, which also skips the hideDialogWithState
            // call at the end of this method.
            if (userInfoCoreEntity.getState() != 1) {
                return;
            }
            // Saves the refreshed user, tells other screens through two RxBus posts, then lets the
            // subclass react through buySuccess.
            UserInfoController.getInstance().setUserInfo(userInfoCoreEntity);
            RxBus.singleton().post("Refresh_UserInfo");
            RxBus.singleton().post(new RxUserStateHolder(1000));
            buySuccess();
            initData();
        } else if (REQUEST_COMMENT_LIST == requestCode) {
            CommentListEntity commentListEntity = (CommentListEntity) result;
            // Comment replies are checked with getStatus rather than getState; other values leave
            // the current comments in place.
            if (1 == commentListEntity.getResult().getStatus()) {
                setCommentData(commentListEntity.getResult());
            }
        }
        // Reached by every routed reply except the early return for a failed user refresh.
        hideDialogWithState();
    }

    @Override
    public void onFault(int requestCode, String errorMsg) {
        // Any failed request shows its error and closes the loading dialog.
        ToastUtils.showNormal(errorMsg);
        hideDialogWithState();
    }

    /**
     * Hands the data to the subclass first, then fills the adapter and caches the data as JSON
     * under sp_buydata for the next visit.
     */
    public void setData(ProductListEntity.DataBean dataBean) {
        getProductList(dataBean);
        if (mVipItemAdapter == null) {
            mVipItemAdapter = new VipItemAdapter(this);
        }
        // When getType() returns TYPE_COUNT the adapter gets the count list with true; any other
        // type gets the time list with false.
        if (TYPE_COUNT.equals(getType())) {
            mVipItemAdapter.setItemList(true, dataBean.getCount());
        } else {
            mVipItemAdapter.setItemList(false, dataBean.getTime());
        }
        if(mGson == null){
            mGson = new Gson();
        }
        String buydata = mGson.toJson(dataBean);
        SharedPreferencesHelper.getInstance().put("sp_buydata", buydata);
    }

    /**
     * Renders through the subclass hook, then caches the whole result under sp_vipcommentdata.
     */
    public void setCommentData(CommentListEntity.ResultBean resultBean) {
        getCommentList(resultBean.getData());
        if(mCommGson == null){
            mCommGson = new Gson();
        }
        String commdata = mCommGson.toJson(resultBean);
        SharedPreferencesHelper.getInstance().put("sp_vipcommentdata", commdata);
    }

    /**
     * A null prefix makes event ids plain "pay_success" or "pay_error".
     */
    public abstract String actionPrefix();
    /**
     * Returning null turns off all EventClickReportUtil reports on this screen.
     */
    public abstract String enterPage();
    public abstract int getContentView();
    public abstract void initView(Bundle savedInstanceState);
    public abstract void buySuccess();
    public abstract void getProductList(ProductListEntity.DataBean dataBean);
    public abstract void getCommentList(List<CommentEntity> dataBeans);
    public abstract String getType();
    /**
     * A value of 1 turns on the Pay_start funnel events for show, click and success.
     */
    public abstract int entertype();

    /**
     * A fire-and-forget server log with request code 0 and no listener passed, so its reply is not
     * handled.
     */
    private void clickProduct() {
        AppConverter.getBasicSubscribe().logBuyVipModal(
                UserInfoController.getInstance().getToken(),
                "click_product",
                productId,
                new OnSuccessAndFaultSub(0, null, String.class));
    }

    /**
     * Names the product from the last buy call.
     */
    private void paySuccess() {
        AppConverter.getBasicSubscribe().logBuyVipModal(
                UserInfoController.getInstance().getToken(),
                "pay_success",
                productId,
                new OnSuccessAndFaultSub(0, null, String.class));
    }

    private void showVipModal() {
        AppConverter.getBasicSubscribe().logBuyVipModal(
                UserInfoController.getInstance().getToken(),
                "show_vip_modal",
                "",
                new OnSuccessAndFaultSub(0, null, String.class));
    }

    /**
     * Logs the screen being hidden, pairing with showVipModal; protected so subclasses can call
     * it.
     */
    protected void hideVipModal() {
        AppConverter.getBasicSubscribe().logBuyVipModal(
                UserInfoController.getInstance().getToken(),
                "hide_vip_modal",
                "",
                new OnSuccessAndFaultSub(0, null, String.class));
    }

    private void initData() {}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
