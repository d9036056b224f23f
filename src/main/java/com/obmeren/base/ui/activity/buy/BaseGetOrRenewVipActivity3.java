/*
 * Base screen for buying or renewing a membership. It fills a two-column product grid first from
 * the list cached in shared preferences, then from a fresh product-list request. When an item is
 * tapped, it starts an Alipay or WeChat payment depending on the checked radio button. Every
 * network reply comes back through onSuccess or onFault, keyed by the REQUEST_CODE constants.
 * Alipay results reach mHandler from a worker thread, while WeChat results arrive as a BaseResp on
 * RxBus and become a dialog on the next onResume. After a successful payment it waits two seconds,
 * logs in again, stores the new user info and calls the subclass hook buySuccess.
 */
package com.obmeren.base.ui.activity.buy;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obmeren.base.R;
import com.obmeren.base.controller.ABModelControl;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.manager.UserManager;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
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

import java.util.Map;
import java.util.concurrent.ExecutionException;

public abstract class BaseGetOrRenewVipActivity3 extends BaseActivity implements View.OnClickListener, OnSuccessAndFaultListener {

    /**
     * These are the intent extra keys. GetOrRenewVipActivity reads the same extras with literal
     * strings, so a changed value here must be changed there too.
     */
    public static final String DATA_TYPE = "BaseGetOrRenewVipActivity_data_type";
    public static final String ENTER_TYPE = "BaseGetOrRenewVipActivity_enter_type";
    public static final String ENTER_ACTIVITY_NAME = "BaseGetOrRenewVipActivity_enter_activity_name";
    public static final String ENTER_ACTIVITY_prefix = "BaseGetOrRenewVipActivity_enter_activity_prefix";
    /**
     * These are the values of the DATA_TYPE extra. setData picks the count list only for
     * TYPE_COUNT; TYPE_TIME and any other value pick the time list.
     */
    public static final String TYPE_TIME = "BaseGetOrRenewVipActivity_type_times";
    public static final String TYPE_COUNT = "BaseGetOrRenewVipActivity_type_count";

    private TextView mTvTitle;
    private TextView mTvDateTime;
    private RecyclerView mRvVipItem;
    private RadioGroup mRgBuy;
    private ImageView mIvBottomPoster;
    private VipItemAdapter mVipItemAdapter;
    private View mTimeLayout;
    private View mHeighOcrLayout;
    private TextView mTvGettingList;
    private Disposable mDisposable_login;
    /**
     * Request codes serve both as keys that onSuccess switches on and as states passed to
     * showDialogWithState. The logBuyVipModal calls use code 0 with a null listener instead.
     */
    public static final int REQUEST_CODE_PEODUCT_LIST = 1002;
    public static final int REQUEST_CODE_WXPAY = 1001;
    public static final int REQUEST_CODE_ALIPAY = 1000;

    public static final int REQUEST_CODE_LOGINAGAIN = 1003;


    /**
     * This holds the id of the last tapped product. It is set in buy before clickProduct runs and
     * is reused by paySuccess when a payment result arrives.
     */
    private String productId;

    /**
     * This is the what value of the Message that the Alipay worker thread sends to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1004;

    /**
     * This holds the last WeChat payment response taken from RxBus. onResume turns it into a
     * success or failure dialog and then nulls it, so each response shows one dialog.
     */
    private BaseResp mBaseResp;

    private Gson mGson;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in onSuccess; PayResult reads
                    // the status and result from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Entry type 1 adds the extra Pay_start funnel events.
                        if (entertype() == 1) {
                            UMManager.getInstance().onEvent("Pay_start", "Pay_start_success");
                        }
                        UMManager.getInstance().onEvent("vipguideview", "购买成功");

                        // The report is sent only when an entry page was passed. With the prefix
                        // "vip_", for example, the event id becomes "vip_pay_success".
                        if (enterPage() != null) {
                            String eventid = "pay_success";
                            if (actionPrefix() != null) {
                                eventid = actionPrefix() + eventid;
                            }
                            EventClickReportUtil.getInstance().report(enterPage(), eventid);
                        }

                        // REQUEST_CODE_WXPAY is used here only as the dialog state for the success
                        // dialog, even on the Alipay path.
                        showDialogWithState(REQUEST_CODE_WXPAY, getString(R.string.buy_success), null);
                        paySuccess();
                        // The reply to this re-login lands in onSuccess under
                        // REQUEST_CODE_LOGINAGAIN.
                        loginAgain();
                    } else {
                        showDialogWithState(REQUEST_CODE_PEODUCT_LIST, getString(R.string.buy_failed), null);
                        if (enterPage() != null) {
                            String eventid = "pay_error";
                            if (actionPrefix() != null) {
                                eventid = actionPrefix() + eventid;
                            }
                            EventClickReportUtil.getInstance().report(enterPage(), eventid);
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
        // This logs show_vip_modal before any layout exists. It pairs with hideVipModal, which the
        // subclass sends when the page closes without a purchase.
        showVipModal();
        // The subclass layout must hold the ids looked up in initView. mRgBuy, mTimeLayout and
        // mHeighOcrLayout are later used without null checks, so the layout needs them.
        setContentView(getContentView());
        if (entertype() == 1) {
            Log.e("1111", "umeng show");
            UMManager.getInstance().onEvent("Pay_start", "Pay_start_show");
        }

        UMManager.getInstance().onEvent("vipguideview", "显示");
        initView();
        initData();
        // initView may already have filled the grid from the cache; this reply replaces that list
        // and saves it again.
        AppConverter.getBasicSubscribe().getProductList(new OnSuccessAndFaultSub(REQUEST_CODE_PEODUCT_LIST, this, ProductListModel.class));
        // WeChat payment responses are posted on RxBus as BaseResp, and errCode 0 counts as
        // success. Unlike the Alipay path, no dialog is shown here; the response is kept in
        // mBaseResp for onResume to show.
        mDisposable_login = RxBus.singleton().toObservable(BaseResp.class).subscribe(new Consumer<BaseResp>() {
            @Override
            public void accept(BaseResp baseResp) throws Exception {
                mBaseResp = baseResp;
                if (baseResp.errCode == 0) {
                    if (entertype() == 1) {
                        UMManager.getInstance().onEvent("Pay_start", "Pay_start_success");
                    }

                    UMManager.getInstance().onEvent("vipguideview", "购买成功");

                    if (enterPage() != null) {
                        String eventid = "pay_success";
                        if (actionPrefix() != null) {
                            eventid = actionPrefix() + eventid;
                        }
                        EventClickReportUtil.getInstance().report(enterPage(), eventid);
                    }

                    paySuccess();
                    loginAgain();
                } else {
                    if (enterPage() != null) {
                        String eventid = "pay_error";
                        if (actionPrefix() != null) {
                            eventid = actionPrefix() + eventid;
                        }
                        EventClickReportUtil.getInstance().report(enterPage(), eventid);
                        LogUtils.e("1111", "pay:" + enterPage() + " " + eventid);
                    }
                }
            }
        });
    }

    /**
     * 支付成功以后重新请求一次登录，让用户的权限生效。
     */
    private void loginAgain() {
        // run sleeps 2000 ms on the background thread, then finish sends the login request with
        // the current user info.
        startRxThread(false, false, "", new RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                Thread.sleep(2000);
            }

            @Override
            public void finish() {
                AppConverter.getBasicSubscribe().loginAgain(UserInfoController.getInstance().getAvailableUserInfo(), new OnSuccessAndFaultSub(REQUEST_CODE_LOGINAGAIN, BaseGetOrRenewVipActivity3.this, UserInfoCoreModel.class));
            }
        });
    }

    /**
     * This sets the title and term text from the current VIP state. It runs in onCreate and again
     * after a successful re-login, so after a purchase the header switches from the upgrade text
     * to the expiry date.
     */
    private void initData() {
        if (UserInfoController.getInstance().isVip()) {
            if (mTvTitle != null) {
                mTvTitle.setText(getString(R.string.str_getOrRenewVipActivity_empty));
            }
            if (mTvDateTime != null) {
                mTvDateTime.setText(getString(R.string.str_getOrRenewVipActivity_term, UserInfoController.getInstance().getAvailableUserInfo().getExpiretime()));
            }
        } else {
            if (mTvTitle != null) {
                mTvTitle.setText(getString(R.string.str_getOrRenewVipActivity_upToVip));
            }
            if (mTvDateTime != null) {
                mTvDateTime.setText(getString(R.string.str_getOrRenewVipActivity_normalMember));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This closes any dialog still open on return, such as the loading dialog shown before the
        // WeChat app opened.
        hideDialogWithState();
        if (mBaseResp != null) {
            // The result dialog is posted 500 ms later so it shows after hideDialogWithState.
            // mBaseResp is checked again inside the runnable and then nulled, so a later resume
            // does not show the same result twice.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaseResp != null) {
                        if (mBaseResp.errCode == 0) {
                            showDialogWithState(REQUEST_CODE_WXPAY, getString(R.string.buy_success), null);
                        } else {
                            showDialogWithState(REQUEST_CODE_PEODUCT_LIST, getString(R.string.buy_failed), null);
                        }
                    }
                    mBaseResp = null;
                }
            }, 500);
        }
    }

    private void initView() {
        View view = findViewById(R.id.iv_getorrenewvip_back);
        if (view != null) {
            view.setOnClickListener(this);
        }
        view = findViewById(R.id.v_indexweb_kefu);
        if (view != null) {
            view.setOnClickListener(this);
        }
        mTvTitle = findViewById(R.id.iv_getorrenewvip_title);
        mTvDateTime = findViewById(R.id.tv_getorrenewvip_time);
        mTvGettingList = findViewById(R.id.tv_getorrenewvip_getttingMenuList);
        mRvVipItem = findViewById(R.id.rv_getorrenewvip_container);
        mTimeLayout = findViewById(R.id.timeLayout);
        mHeighOcrLayout = findViewById(R.id.heighocrLayout);
        if (mRvVipItem != null) {
            // The grid has two columns. The decoration gives even positions a 10 px right gap and
            // odd positions a 10 px left gap, and adds a 20 px top gap from position 2 on. For
            // example, position 3 (right column, second row) gets left 10 and top 20.
            WrapContentGridLayoutManager mGridLayoutManager = new WrapContentGridLayoutManager(this, 2);
            mRvVipItem.setLayoutManager(mGridLayoutManager);
            mRvVipItem.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int pos = parent.getChildLayoutPosition(view);
                    if (pos % 2 == 0)
                        outRect.right = 10;
                    else
                        outRect.left = 10;

                    if (pos >= 2)
                        outRect.top = 20;
                }
            });
            mVipItemAdapter = new VipItemAdapter(this);
            mVipItemAdapter.setVipItemClick(new VipItemAdapter.VipItemClick() {
                @Override
                public void vipItemClick(ProductEntity data) {
                    // A tapped item goes straight to buy with its product id; a null item is
                    // ignored.
                    if (data != null) {
                        buy(data.getPro_id());
                    }
                }
            });
            mRvVipItem.setAdapter(mVipItemAdapter);
        }

        mRgBuy = findViewById(R.id.rg_indexweb_pay);

        mIvBottomPoster = findViewById(R.id.iv_getorrenewvip_bottom_info);
        if (mIvBottomPoster != null) {
            String lang = AppConverter.getBasicSubscribe().getVersionlang();
            String imgs = "https://api.vipcenter.example/api/hytq.png";
            // The English poster is used unless getVersionlang returns "zh". The image is not kept
            // in Glide's memory cache.
            if ("zh".equals(lang)) {
                imgs = "https://api.vipcenter.example/api/hytq.png";

            } else {
                imgs = "https://api.vipcenter.example/api/hytq_en.png";
            }
            RequestOptions options = new RequestOptions().skipMemoryCache(true);
            Glide.with(this).load(imgs).apply(options).into(mIvBottomPoster);
        }

        if (mGson == null) {
            mGson = new Gson();
        }
        // If setData saved a list earlier, it is shown at once and the loading hint is hidden as
        // though the list had just loaded.
        String productStr = (String) SharedPreferencesHelper.getInstance().get("sp_buydata", "");
        if (!TextUtils.isEmpty(productStr)) {
            if (mTvGettingList != null) {
                mTvGettingList.setVisibility(View.GONE);
            }
            setData(mGson.fromJson(productStr, ProductListEntity.DataBean.class));
        }
    }


    @Override
    protected void onDestroy() {
        // Disposing the RxBus subscription stops BaseResp events from reaching this activity once
        // it is destroyed.
        if (mDisposable_login != null && !mDisposable_login.isDisposed()) {
            mDisposable_login.dispose();
            mDisposable_login = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // This only calls through; GetOrRenewVipActivity overrides finish to log the hide event
        // first.
        super.finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_getorrenewvip_back) {
            finish();
        } else if (view.getId() == R.id.v_indexweb_kefu) {
            // Customer service requires a logged-in user; otherwise the login flow starts instead.
            if (UserInfoController.getInstance().isUserLogin()){
                CustomServiceActivity.startCustomServiceActivity(this);
            }else {
                ABModelControl.startLogin(this);
            }
        }
    }


    private void buy(String productId) {
        // productId is stored and the click is logged before the login check, so the click is
        // reported even when the user is sent to log in.
        this.productId = productId;
        if (entertype() == 1) {
            UMManager.getInstance().onEvent("Pay_start", "Pay_start_click");
        }

        UMManager.getInstance().onEvent("vipguideview", "点击购买");
        clickProduct();

        // When the user is not logged in, this opens login and returns; the item must be tapped
        // again afterwards to pay.
        if (!UserInfoController.getInstance().isUserLogin()) {
            LoginActivity.startLoginActivity(this);
            return;
        }
        // The payment method comes from the radio group. If neither radio button is checked, no
        // order request is sent.
        int checkedRadioButtonId = mRgBuy.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_indexweb_wx) {
            if (!AppAvilibleUtils.isWeixinAvilible(this)) {
                ToastUtils.showNormal(getString(R.string.no_weixin));
                return;
            }
            // Both payment methods show the loading dialog under REQUEST_CODE_ALIPAY. The dialog
            // is closed at the end of onSuccess or in onFault.
            showDialogWithState(REQUEST_CODE_ALIPAY, getString(R.string.loadingPay), null);
            // The activity number is the guide AB value plus a fixed suffix, and it is sent with
            // the active time in the order request.
            String activityNumber = UserManager.INSTANCE.getGuideAb() + "_会员中心";
            AppConverter.getBasicSubscribe().wxpay(UserInfoController.getInstance().getToken(), productId, activityNumber, UserManager.INSTANCE.getActiveTime(), new OnSuccessAndFaultSub(REQUEST_CODE_WXPAY, this, WXPayModel.class));
        } else if (checkedRadioButtonId == R.id.rb_indexweb_zfb) {

            if (!AppAvilibleUtils.isAliPayAvilible(this)) {
                ToastUtils.showNormal(getString(R.string.no_alipay));
                return;
            }
            showDialogWithState(REQUEST_CODE_ALIPAY, getString(R.string.loadingPay), null);
            String activityNumber = UserManager.INSTANCE.getGuideAb() + "_会员中心";
            AppConverter.getBasicSubscribe().alipay(UserInfoController.getInstance().getToken(), productId, activityNumber, UserManager.INSTANCE.getActiveTime(), new OnSuccessAndFaultSub(REQUEST_CODE_ALIPAY, this, AliPayModel.class));
        }
    }

    @Override
    public void onSuccess(int requestCode, Object t) {
        // The Alipay and WeChat branches check both the request code and the reply type; the other
        // branches check the code only.
        if (REQUEST_CODE_ALIPAY == requestCode && t instanceof AliPayModel) {//支付宝
            final AliPayModel aliPayModel = ((AliPayModel) t);
            // A state of 1 means an order was created; any other state shows the server message as
            // a toast.
            if (1 == aliPayModel.getResult().getState()) {
                final String orderInfo = aliPayModel.getResult().getGetAlipayURL();   // 订单信息
                // payV2 blocks until the payment ends, so it runs on a new thread and posts the
                // result map to mHandler as SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(BaseGetOrRenewVipActivity3.this);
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
                ToastUtils.showNormal(aliPayModel.getResult().getMessage());
            }
        } else if (REQUEST_CODE_WXPAY == requestCode && t instanceof WXPayModel) {//微信
            WXPayModel wxPayModel = ((WXPayModel) t);
            if (1 == wxPayModel.getResult().getState()) {
                WXPayEntity wxpay = wxPayModel.getResult().getWxpay();
                // This registers the app id from the order, then sends a PayReq copied field by
                // field from the server reply. The outcome returns later as a BaseResp on RxBus.
                IWXAPI api = WXAPIFactory.createWXAPI(this, wxpay.getAppid());
                api.registerApp(wxpay.getAppid());
                PayReq payReq = new PayReq();
                payReq.appId = wxpay.getAppid();
                payReq.partnerId = wxpay.getPartnerid();
                payReq.prepayId = wxpay.getPrepayid();
                payReq.packageValue = wxpay.getPackageValue();
                payReq.nonceStr = wxpay.getNoncestr();
                payReq.timeStamp = wxpay.getTimestamp();
                payReq.sign = wxpay.getSign();
                api.sendReq(payReq);
            } else {
                ToastUtils.showNormal(wxPayModel.getResult().getMessage());
            }
        } else if (REQUEST_CODE_PEODUCT_LIST == requestCode) {//商品列表
            // The loading hint is hidden whatever the state, so on failure the grid keeps the
            // cached list or stays empty.
            if (mTvGettingList != null) {
                mTvGettingList.setVisibility(View.GONE);
            }
            ProductListModel productListEntity = ((ProductListModel) t);
            if (1 == productListEntity.getResult().getState()) {
                setData(productListEntity.getResult().getData());
            } else {
                ToastUtils.showNormal(productListEntity.getMsg());
            }
        } else if (REQUEST_CODE_LOGINAGAIN == requestCode) {
            UserInfoCoreModel data = (UserInfoCoreModel) t;
            UserInfoCoreEntity result = data.getResult();
            // 只有可用账号才更新用户信息
            if (result.getState() != 1) {
                return;
            }
            UserInfoController.getInstance().setUserInfo(result);
            // Subscribers on RxBus are told about the new user info through a string event and an
            // RxUserStateHolder carrying 1000.
            RxBus.singleton().post("Refresh_UserInfo");
            RxBus.singleton().post(new RxUserStateHolder(1000));
            // buySuccess runs only after a re-login whose state is 1, not when the payment result
            // first arrives.
            buySuccess();
            initData();
        }
        // This runs for every request code, so the loading dialog closes as soon as the order
        // reply arrives, before the payment itself ends.
        hideDialogWithState();
    }


    @Override
    public void onFault(int requestCode, String errorMsg) {
        // Every failure, whatever its request code, only shows the message and closes the dialog.
        ToastUtils.showNormal(errorMsg);
        hideDialogWithState();
    }

    /**
     * This fills the adapter with the count list or the time list according to getType and swaps
     * the two layouts to match. It then saves the whole DataBean as JSON under sp_buydata, which
     * initView reads on the next start. The adapter is created here if initView found no
     * RecyclerView.
     */
    public void setData(ProductListEntity.DataBean data) {
        if (mVipItemAdapter == null) {
            mVipItemAdapter = new VipItemAdapter(this);
        }
        if (TYPE_COUNT.equals(getType())) {
            mVipItemAdapter.setItemList(true, data.getCount());
            mTimeLayout.setVisibility(View.GONE);
            mHeighOcrLayout.setVisibility(View.VISIBLE);
        } else {
            mVipItemAdapter.setItemList(false, data.getTime());
            mTimeLayout.setVisibility(View.VISIBLE);
            mHeighOcrLayout.setVisibility(View.GONE);
        }

        if (mGson == null) {
            mGson = new Gson();
        }
        String json = mGson.toJson(data);
        SharedPreferencesHelper.getInstance().put("sp_buydata", json);
    }

    //内容样式
    public abstract int getContentView();

    //购买成功之后的操作
    public abstract void buySuccess();

    //会员中心显示的样式
    public abstract String getType();

    //会员中心的显示方式
    public abstract int entertype();

    //会员中心的来源页面
    public abstract String enterPage();

    //上报事件的前缀
    public abstract String actionPrefix();

    //购买
    private void clickProduct() {
        String activity = "click_product";
        // This logs the click with the productId that buy has just set.
        AppConverter.getBasicSubscribe().logBuyVipModal(UserInfoController.getInstance().getToken(), activity, productId, new OnSuccessAndFaultSub(0, null, String.class));
    }

    //购买成功
    private void paySuccess() {
        String activity = "pay_success";
        // This reports the productId from the last buy call, which is the item whose payment just
        // finished.
        AppConverter.getBasicSubscribe().logBuyVipModal(UserInfoController.getInstance().getToken(), activity, productId, new OnSuccessAndFaultSub(0, null, String.class));
    }

    //显示
    private void showVipModal() {
        String activity = "show_vip_modal";
        // No product has been chosen yet, so an empty id is sent.
        AppConverter.getBasicSubscribe().logBuyVipModal(UserInfoController.getInstance().getToken(), activity, "", new OnSuccessAndFaultSub(0, null, String.class));
    }

    //隐藏
    protected void hideVipModal() {
        String activity = "hide_vip_modal";
        // This is protected so subclasses can log leaving the page; GetOrRenewVipActivity calls it
        // from finish when no purchase went through.
        AppConverter.getBasicSubscribe().logBuyVipModal(UserInfoController.getInstance().getToken(), activity, "", new OnSuccessAndFaultSub(0, null, String.class));
    }


}
