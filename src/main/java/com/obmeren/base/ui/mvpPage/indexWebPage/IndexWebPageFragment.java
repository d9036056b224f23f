/*
 * Hosts a web page of in-app activities inside a WebView and bridges it to the native app. The
 * page is loaded from the backend with the user's token, tourist id, an MD5 sign and version data.
 * It calls back into Java through the object registered as "android". The Java side answers by
 * calling the page's changeGrey and updateUserHabit functions. The field doingItem remembers which
 * action the page started (share, login, praise, ad), so that resume events and share callbacks
 * can report its outcome. Login and VIP changes arrive over RxBus and either reload the page at
 * once or mark it for reload the next time the fragment is shown.
 */
package com.obmeren.base.ui.mvpPage.indexWebPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.adHelper.AdRewardHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.MarketEvaluateHelper;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.netNew.entity.JsValueListEntity;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.utils.AddStarOnSuccessAndFaultListener;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragment;
import com.obmeren.base.ui.mvpPage.drawAd.DrawAdActivity;
import com.obmeren.base.ui.view.UsespareProgressView;
import com.obmeren.base.utils.AppAvilibleUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MD5Utils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.WxUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The four constants are the item names passed to the page's changeGrey function, which tells it
 * whether that action succeeded. PARISE holds the string "praise".
 */
public class IndexWebPageFragment extends MvpBaseFragment<IndexWebPagePresenter> implements IndexWebPageView {
    public static final String SHARE = "share";
    public static final String PARISE = "praise";
    public static final String LOGIN = "login";
    public static final String ADVER = "adver";
    @BindView(R2.id.wv_web)
    WebView mWebView;

    @BindView(R2.id.srl_refresh)
    SwipeRefreshLayout mSrlRefresh;

    @Override
    protected int theContentView() {
        return R.layout.fragment_indexwebpage;
    }

    @Override
    protected IndexWebPagePresenter createPresenter() {
        return new IndexWebPagePresenter(this, getLifecycle());
    }

    /**
     * The action the page most recently started. It is empty when nothing is pending, and it is
     * read by onResume and by the share subscription.
     */
    private String doingItem = "";
    /**
     * Time in milliseconds at which praise() opened the store review flow, or -1 when no review is
     * pending. onResume uses it to judge how long the user stayed away.
     */
    private long mStartComment = -1;

    /**
     * Reports pending actions to the page when the user comes back from another screen. A pending
     * login reports the current login state, and doingItem stays LOGIN, so every later resume
     * reports again until another action replaces it. A pending share is reported as failed and
     * then cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LOGIN.equals(doingItem)) {
            if (UserInfoController.getInstance().isUserLogin()) {
                loadJS(LOGIN, true);
            } else {
                loadJS(LOGIN, false);
            }
        } else if (SHARE.equals(doingItem)) {
            loadJS(SHARE, false);
            doingItem = "";
        }
        // The review counts as done only if more than 8000 ms passed since praise() was called.
        // For example, returning after 5 s gives 5000 < 8000, which shows the failure toast and
        // reports praise as false. Either way the timestamp is reset to -1, so one return is
        // judged only once.
        if (mStartComment > 0) { //标志是评论进入
            if (System.currentTimeMillis() - mStartComment > 8000) {
                loadJS(PARISE, true);
            } else {
                ToastUtils.showNormal("好评检测失败，请再次尝试。");
                loadJS(PARISE, false);
            }
            mStartComment = -1;
        }
        super.onResume();

    }


    /**
     * Runs on the main thread per the annotation. Only events flagged for a web refresh push fresh
     * user-habit data into the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(OperateStarEntity event) {
        if (event != null && event.isRefreshWeb()) { //是活跃收集刷新的活跃值
            refreshWebData();
        }
    }

    /**
     * When the fragment becomes visible it pushes habit data, then performs at most one reload
     * that was deferred by a login or quit event. needReload is cleared first, so the reload
     * happens once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {  //当前不隐藏，及是显示
            refreshWebData();
            if (needReload) {
                needReload = false;
                loadWebUrl();
            }
        }
    }

    /**
     * Order matters here: the subscriptions come first, then the WebView is configured with its
     * clients and JS bridge, and only then is the URL loaded. Loading earlier would miss the page
     * callbacks and the bridge.
     */
    @Override
    protected void initData() {
        super.initData();
        initDisposable();
        initWebView();
        loadWebUrl();
    }

    @Override
    protected void initView() {
        // The status placeholder is sized to the status bar height so the title sits below it. The
        // cast requires the view's parent to be a RelativeLayout, otherwise it throws.
        super.initView();
        if (statusView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
            layoutParams.height = ImmersionBar.getStatusBarHeight(this);
            statusView.setLayoutParams(layoutParams);
        }
        tvTitle.setText(AppConverter.getAppName());
        // Pull-to-refresh reloads the whole page. onPageFinished later turns the spinner off.
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWebUrl();
            }
        });
    }

    /**
     * Both subscriptions live from initData until onDestroy.
     */
    private Disposable mLoginDisposable;
    private Disposable mDisposable_Share;
    /**
     * Set by login or quit events that did not reload immediately. It is consumed by
     * onHiddenChanged.
     */
    private boolean needReload = false;
    /**
     * Reset to false in onPageStarted and set by onReceivedError. onPageFinished reads it to
     * choose between the error view and the WebView.
     */
    private boolean isLoadError = false;//用来标识WEBVIEW是否加载失败
    /**
     * Becomes true after the first finished page load and is never reset here. Habit data is
     * pushed only once this is set.
     */
    private boolean isLoadFinish = false;

    /**
     * 初始化订阅
     */
    private void initDisposable() {
        // This subscription has no observeOn, so it runs on whichever thread posts the event. On a
        // successful login, test rules 1 and 2 reload the page immediately; any other rule defers
        // the reload until the fragment is next shown. A quit event always defers.
        mLoginDisposable = RxBus.singleton().toObservable(RxUserStateHolder.class).subscribe(new Consumer<RxUserStateHolder>() {
            @Override
            public void accept(RxUserStateHolder rxUserStateHolder) throws Exception {
                if (rxUserStateHolder.type == RxUserStateHolder.Login_Success) { //登录
                    if (UserInfoController.getInstance().getTestRule() == 1 || UserInfoController.getInstance().getTestRule() == 2) {
                        loadWebUrl();
                    } else {
                        needReload = true;
                    }
                } else if (rxUserStateHolder.type == RxUserStateHolder.Quit) {  //vip状态改变
                    needReload = true;
                }
            }
        });
        /*微信分享的监听回调*/
        mDisposable_Share = RxBus.singleton().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        if (event.equals("wx_share_finish")) {
                            doingItem = "";
                            loadJS(SHARE, true);
                        } else if (event.equals("wx_share_cancle")) {
                            doingItem = "";
                            loadJS(SHARE, false);
                        }
                    }
                });
    }

    /**
     * Both subscriptions are disposed before super.onDestroy(), so no RxBus event can call loadJS
     * or loadWebUrl on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (mLoginDisposable != null && !mLoginDisposable.isDisposed()) {
            mLoginDisposable.dispose();
        }
        if (mDisposable_Share != null && !mDisposable_Share.isDisposed()) {
            mDisposable_Share.dispose();
        }
        super.onDestroy();
    }

    private void loadWebUrl() {
        // The sign parameter is the 32-character MD5 of a string built from the token and the
        // tourist id plus a fixed suffix. It is computed from the same values that are sent in the
        // query, so the two stay in step.
        String sign = "token=" + UserInfoController.getInstance().getAvailableUserInfo().getToken() + "&keychain=" + AppConverter.getBasicSubscribe().getTouristid() + "_SIGN_SALT_PLACEHOLDER";
        String link = getString(R.string.backend_base_url) + "index/active?"
                + "token=" + UserInfoController.getInstance().getAvailableUserInfo().getToken()
                + "&keychain=" + AppConverter.getBasicSubscribe().getTouristid()
                + "&sign=" + MD5Utils.MD5_32bit(sign)
                + "&vcode=" + AppConverter.getBasicSubscribe().getVersionCode()
                + "&v=" + AppConverter.getBasicSubscribe().getVersionName()
                + "&new=" + "6001";
        // The binding may be gone, because this is reachable from RxBus and click callbacks. The
        // header map from AppConverter is sent with the request.
        if (mWebView != null) {
            mWebView.loadUrl(link, AppConverter.getBasicSubscribe().getHeaderMap());
        }
    }

    @BindView(R2.id.pr_level)
    UsespareProgressView mUpvProgress;
    @BindView(R2.id.err_view)
    View errView;
    /**
     * Created lazily on the first ad request and reused after that.
     */
    private AdRewardHolder adRewardHolder;
    private void initWebView() {
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);//设置WebView读取js
            // A fixed text zoom of 100 keeps the page's text from scaling with the system font
            // size.
            mWebView.getSettings().setTextZoom(100);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(false);//设置内置的缩放控件
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE); //设置缩放比例
            /* 注入js调用Android的接口类 */
            mWebView.addJavascriptInterface(new JavaScriptinterface(getContext()), "android");
            mWebView.getSettings().setBlockNetworkImage(false);
            // Mixed-content mode only exists from Lollipop onward, so the call is guarded by the
            // SDK check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    isLoadError = false;
                    if (mSrlRefresh != null) {
                        mSrlRefresh.setRefreshing(true);
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    isLoadFinish = true;
                    //monitor_hide
                    try {
                        mWebView.evaluateJavascript("javascript:(function() { " +
                                "var hideElement = function() { " +
                                "var element = document.getElementById('praise'); " +
                                "if (!element) { " +
                                "var tmpElm = document.getElementsByClassName('hidePrise'); " +
                                "if (tmpElm && tmpElm.length > 0) { " +
                                "element.style.display = 'block'; " +
                                "element.classList.remove('hidePrise'); " +
                                "} " +
                                "} " +
                                "if (element) { " +
                                "var childElements = element.getElementsByClassName('bubble-desc'); " +
                                "var isHas = false;" +
                                "for (var i = 0; i < childElements.length; i++) {   if(childElements[i].innerText = '五星好评'){        isHas = true;   }} if (!isHas) { } else{element.style.display = 'none'; element.classList.add('hidePrise'); }} " +
                                "}; " +
                                "setInterval(hideElement, 50); " +
                                "})()", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The bridge functions can be called only after a page has finished, so habit
                    // data is pushed here first and again later via refreshWebData.
                    getUserHabitJson();
                    if (mSrlRefresh != null) {
                        mSrlRefresh.setRefreshing(false);
                    }
                    // The error view and the WebView are shown exclusively, decided by whether any
                    // error was recorded since onPageStarted.
                    if (errView != null && mWebView != null) {
                        if (isLoadError) {
                            errView.setVisibility(View.VISIBLE);
                            mWebView.setVisibility(View.GONE);
                        } else {
                            errView.setVisibility(View.GONE);
                            mWebView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only URLs containing the backend's active/active_new.php path load in this
                    // WebView. Any other URL, or an empty one, returns true and is dropped without
                    // being opened.
                    if (TextUtils.isEmpty(url) || !url.contains(view.getContext().getString(R.string.backend_base_url) + "active/active_new.php")) {

                        return true;
                    }
                    return false;

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // From Android M the request-based callback below also fires, so this legacy
                    // callback returns early there to avoid handling errors twice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    isLoadError = true;
                }

                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only main-frame failures set the flag. A failed image or script does not
                    // replace the page with the error view.
                    if (request.isForMainFrame()) {
                        isLoadError = true;
                    }
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                // Maps progress 0–100 onto the view's 0–1 scale; for example, 45 becomes 0.45. At
                // 100 the bar is hidden.
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (mUpvProgress != null) {
                        if (newProgress == 100) {
                            mUpvProgress.setVisibility(View.GONE);
                        } else {
                            mUpvProgress.setVisibility(View.VISIBLE);
                            mUpvProgress.setUse(newProgress / 100f);
                        }
                    }
                }
            });
        }
    }


    /*获取用户习惯json*/
    private void getUserHabitJson() {
        // The JSON is spliced raw into the call, so it must be a valid JavaScript expression. An
        // empty value produces updateUserHabit() with no argument.
        if (isLoadFinish) {
            if (mWebView != null) {
                String json = SDAppLication.getUserHabitJson();
                mWebView.loadUrl("javascript:updateUserHabit(" + json + ")");
            }
        }
    }


    @BindView(R2.id.status_view)
    View statusView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @Override
    public Fragment getFragment() {
        return this;
    }

    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */

        @JavascriptInterface
        public void signin() {
            // "signin" matches none of the cases in onResume, so it is never reported back to the
            // page.
            doingItem = "signin";
        }

        /*分享*/
        @JavascriptInterface
        public void share(String param) {
            // Under test rule 1 a guest is sent to the new login screen, and no share state is
            // recorded.
            if (UserInfoController.getInstance().getTestRule() == 1 && !UserInfoController.getInstance().isUserLogin()) {
                LoginNewActivity.launch(getActivity());
                return;
            }
            doingItem = SHARE;
            // Without the share target app, or without a token, failure is reported immediately.
            // Otherwise the result arrives later through the String events on RxBus.
            if (!AppAvilibleUtils.isWeixinAvilible(getContext())) {
                ToastUtils.showNormal(getString(R.string.no_weixin));
                loadJS(SHARE, false);
            } else {
                if (checkToken()) {
                    WxUtils.shareAppToWXMiniProgram(getActivity());
                } else {
                    loadJS(SHARE, false);
                }
            }
        }

        /*登录*/
        @JavascriptInterface
        public void login() {
            // doingItem is set before either login screen opens, so onResume reports the login
            // state whichever path is taken.
            doingItem = LOGIN;
            if (UserInfoController.getInstance().getTestRule() == 1 && !UserInfoController.getInstance().isUserLogin()) {
                LoginNewActivity.launch(getActivity());
                return;
            }
            LoginActivity.startLoginActivity(getActivity());
        }

        /*好评*/
        @JavascriptInterface
        public void praise() {
            // The timestamp is recorded only when a token exists. Without one, checkToken shows
            // the login prompt and onResume has no review to judge.
            if (UserInfoController.getInstance().getTestRule() == 1 && !UserInfoController.getInstance().isUserLogin()) {
                LoginNewActivity.launch(getActivity());
                return;
            }
            IndexWebPageFragment.this.doingItem = PARISE;
            if (checkToken()) {
                mStartComment = System.currentTimeMillis();
                MarketEvaluateHelper.getInstance(getActivity()).startMarketEvaluate();
            }
        }

        /**
         * js调用刷新部分个人信息
         *
         * @param param
         */
        @JavascriptInterface
        public void refreshPartData(String param) {
            // The current user info is edited in place. Each recognised key updates one field, and
            // unknown keys are ignored.
            UserInfoCoreEntity userInfoCoreEntity = UserInfoController.getInstance().getAvailableUserInfo();
            try {
                Gson gson = new Gson();
                JsValueListEntity jsValue = gson.fromJson(param, JsValueListEntity.class);
                List<JsValueListEntity.JsValueEntity> jsValueList = jsValue.getData();
                // An empty or missing list returns before setUserInfo, so nothing is saved.
                if (jsValueList == null || jsValueList.size() <= 0) {
                    return;
                }
                for (int i = 0; i < jsValueList.size(); i++) {
                    JsValueListEntity.JsValueEntity jsValueEntity = jsValueList.get(i);
                    if (jsValueEntity == null) {
                        continue;
                    }
                    switch (jsValueEntity.getKey()) {
                        case "isvip":
                            // Each conversion is wrapped separately, so a value that fails to
                            // convert leaves only that field unchanged and the loop moves on.
                            try {
                                userInfoCoreEntity.setIsvip(Boolean.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "logintype":
                            try {
                                userInfoCoreEntity.setLogintype(Integer.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "expiretime":
                            try {
                                userInfoCoreEntity.setExpiretime(String.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "ocrtimes":
                            try {
                                userInfoCoreEntity.setOcrtimes(Integer.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "tel":
                            try {
                                userInfoCoreEntity.setTel(String.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "password":
                            try {
                                userInfoCoreEntity.setPassword(String.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "iosversionid":
                            try {
                                userInfoCoreEntity.setIosversionid(String.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "sessionid":
                            try {
                                userInfoCoreEntity.setSessionid(String.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "token":
                            try {
                                userInfoCoreEntity.setToken(String.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "messagestate":
                            try {
                                userInfoCoreEntity.setMessagestate(String.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "romspace":
                            try {
                                userInfoCoreEntity.setRomspace(Integer.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "totalocrtimes":
                            try {
                                userInfoCoreEntity.setTotalocrtimes(Integer.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "comment":
                            try {
                                userInfoCoreEntity.setComment(Boolean.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "share":
                            try {
                                userInfoCoreEntity.setShare(Boolean.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                        case "userId":
                            try {
                                userInfoCoreEntity.setUserId(String.valueOf(jsValueEntity.getValue()));
                            } catch (Exception e) {

                            }
                            break;
                    }
                }
            } catch (Exception e) {

            }
            // Reached after a full loop or after an exception. Fields already updated before a
            // failure are saved.
            UserInfoController.getInstance().setUserInfo(userInfoCoreEntity);
        }

        /*调用本地分享，分享参数content*/
        @JavascriptInterface
        public void invite(String content) {
            // An analytics event is logged before the share popup opens with the given text as
            // plain text.
            UMManager.getInstance().onEvent("FRE", "FRE01-01");
            ShareBuilder.init(getActivity())
                    .shareType("text/plain")
                    .textContent(content)
                    .showPopupWindow();

        }

        @JavascriptInterface
        public void drawAdver() {
            DrawAdActivity.launch(getActivity());
        }


        @JavascriptInterface
        public void adver() {
            doingItem = ADVER;
            // For the three listed channels no ad is shown, and the page is told at once that the
            // ad action failed.
            if (AppConverter.getAppChannel().equals("huawei") ||
                    AppConverter.getAppChannel().equals("oppo") ||
                    AppConverter.getAppChannel().equals("honor")) {
                loadJS(ADVER, false);
            } else {
                // Posted to the main thread because the ad holder is a UI component and bridge
                // calls arrive on a background thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adRewardHolder == null) {
                            adRewardHolder = new AdRewardHolder(getActivity(), false, new AdRewardHolder.AdBackListener() {
                                @Override
                                public void rewardAdSuccess() {
                                    ToastUtils.showNormal("正在领取...");
                                    // After the reward, the ADVER star operation runs. Only its
                                    // completion marks the ad item done on the page and shows the
                                    // server tip, or a default message if the tip is empty.
                                    UserInfoController.getInstance().operateStar(ADVER, new AddStarOnSuccessAndFaultListener() {
                                        @Override
                                        public void addStarFinish(OperateStarEntity operateStarEntity) {

                                            loadJS(ADVER, true);
                                            if (operateStarEntity != null && !TextUtils.isEmpty(operateStarEntity.getTip())) {
                                                ToastUtils.showNormal(operateStarEntity.getTip());
                                            } else {
                                                ToastUtils.showNormal("已获得活跃积分，赶快去领取吧");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void rewardAdcancle() {

                                }

                                @Override
                                public void rewardAdFailed(String errorMessage) {
                                    ToastUtils.showNormal(errorMessage);
                                }

                                @Override
                                public void rewardAdComplete() {

                                }
                            });
                        }
                        adRewardHolder.showTTAd();
                    }
                });
            }
        }

        /*显示错误对话框*/
        @JavascriptInterface
        public void showError(final String title, final String content) {
            // Dialogs must be built on the main thread, hence the post.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MaterialDialogUtils.showBasicDialog(getActivity(), title, content)
                            .positiveText("取消")
                            .negativeText("")
                            .neutralText("")
                            .show();
                }
            });
        }

        /*增加活跃度次数*/
        @JavascriptInterface
        public void operateStar(int starCount) {
            // The count is passed straight to UserInfoController.
            UserInfoController.getInstance().refreshOperateStarCountNoRefreshWeb(starCount);
        }

        /*刷新用户数据*/
        @JavascriptInterface
        public void refreshUserData(String param) {
            try {
                Gson gson = new Gson();
                // Replaces the whole stored user info with the parsed object. A null result, such
                // as from the JSON literal null, is ignored, and malformed JSON is swallowed.
                UserInfoCoreEntity jsValue = gson.fromJson(param, UserInfoCoreEntity.class);
                if (jsValue == null) {
                    return;
                }
                UserInfoController.getInstance().setUserInfo(jsValue);
            } catch (Exception e) {

            }
        }

        /*提示*/
        @JavascriptInterface
        public void showTips(String content) {
            ToastUtils.showNormal(content);
        }
    }

    /**
     * Builds a call such as changeGrey('share','true'). The boolean arrives in the page as a
     * quoted string. The call is posted to the WebView's thread because callers include bridge
     * methods on other threads, and mWebView is checked again at run time since the view may be
     * released in between.
     */
    private void loadJS(final String item, final boolean success) {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:changeGrey('" + item + "','" + success + "')");
                    }
                }
            });
        }
    }

    /**
     * 刷新H5数据
     */
    private void refreshWebData() {
        // Posts to the WebView so habit data is pushed on its thread. getUserHabitJson still does
        // nothing until a page has finished loading.
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        getUserHabitJson();
                    }
                }
            });
        }
    }

    /**
     * Created with no looper argument, so it binds to the thread that constructs the fragment,
     * normally the main thread. The bridge methods use it to get back onto that thread.
     */
    Handler mHandler = new Handler();

    @OnClick({R2.id.iv_indexweb_shop, R2.id.tv_err_retry})
    void onClick(View view) {
        // The shop icon logs two analytics events and opens the VIP detail page. The retry button
        // on the error view reloads the page, and onPageStarted clears the error flag for it.
        if (view.getId() == R.id.iv_indexweb_shop) {
            UMManager.getInstance().onEvent("FRE", "FRE01-02");
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_webfrere_page", "vip_charge");
            VipManager.INSTANCE.showVipDetail(VipPageType.other, "免费版右上角");
        } else if (view.getId() == R.id.tv_err_retry) {
            loadWebUrl();
        }
    }

    /**
     * Returns at once without waiting for the dialog. An empty token returns false and queues a
     * prompt whose positive button opens the login screen, so callers must treat false as "not
     * started".
     */
    private boolean checkToken() {
        String str = UserInfoController.getInstance().getAvailableUserInfo().getToken();
        if (TextUtils.isEmpty(str)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MaterialDialogUtils.showBasicDialog(getActivity(), "提示", "参加此活动需要先登录")
                            .positiveText("去登录")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    LoginActivity.startLoginActivity(getActivity());
                                }
                            })
                            .show();
                }
            });
            return false;
        } else {
            return true;
        }
    }
}
