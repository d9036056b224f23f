/*
 * Runs the launch screen: on a first launch it overlays a privacy agreement view, and once the
 * user accepts it records guide flags, runs the deferred app initialisation, loads startup data
 * and opens the main page without an ad. When the agreement was already accepted, it loads the
 * same data and, if the ad switch allows, requests a CSJ splash ad whose view replaces the
 * contents of flContainer. Ad load or render failure, ad close, the skip text, the VIP text and a
 * tap on the button container all end in gotoMainAct, which launches the main page and finishes
 * this activity. onDestroy nulls the view fields, so late ad callbacks and delayed runnables check
 * for null before touching views.
 */
package com.obmeren.discount.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gyf.immersionbar.BarProperties;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;
import com.obmeren.base.adHelper.AdSwitch;
import com.obmeren.base.adHelper.JumpAdMark;
import com.obmeren.base.adHelper.adView.TxAdView;
import com.obmeren.base.adHelper.adView.TxAdViewListener;
import com.obmeren.base.adHelper.adtoutiaolibrary.UIUtils;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.app.UiUtils;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.manager.UserManager;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.view.AgreementView;
import com.obmeren.discount.R;
import com.obmeren.discount.app.App;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends BaseActivity implements JumpAdMark, TxAdViewListener, View.OnClickListener , CancelAdapt{
    private static final int AD_TIME_OUT = 4000;
    /**
     * Filled by txAdTime with the remaining whole seconds, for example "点击跳过 3".
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    private TxAdView txAdView;
    private FrameLayout flContainer;

    private LinearLayout operateContainer;
    private TextView tvVip;
    private TextView tvSkip;

    private Disposable adDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        noTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_sd);
        tvVip = (TextView) findViewById(R.id.tv_vip);
        tvVip.setOnClickListener(this);
        tvSkip = (TextView) findViewById(R.id.tv_times);
        tvSkip.setOnClickListener(this);
        flContainer = (FrameLayout) findViewById(R.id.fl_adcontainer);
        operateContainer = (LinearLayout) findViewById(R.id.ll_btnContainer);
        ImmersionBar.with(this).setOnBarListener(new OnBarListener() {
            @Override
            public void onBarChange(BarProperties barProperties) {
                // The cast assumes the button container's parent is a FrameLayout; pushing its top
                // margin down by the notch height keeps the skip and VIP texts clear of the
                // cutout.
                if (barProperties.isNotchScreen() && null != operateContainer) {
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) operateContainer.getLayoutParams();
                    // 按刘海高度设置上边距
                    param.topMargin = barProperties.getNotchHeight();
                    operateContainer.setLayoutParams(param);
                }
            }
        }).init();


        // Until the agreement is accepted, the agreement view covers flContainer and nothing else
        // in startup runs.
        if (!SharedPreferencesHelper.checkPrivacyAgreemented()) {
            AgreementView agreementView = new AgreementView(this,getResources().getString(R.string.app_name_dynamic));
            agreementView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            flContainer.addView(agreementView);
            agreementView.setOnClickLisener(new AgreementView.OnClickLisenter() {
                @Override
                public void onClick(int index) {

                    UserManager.INSTANCE.setGuideAb("A1");

                    UserManager.INSTANCE.setActiveTime(TimeUtils.getCurrentTimeMillis());
                    UserManager.INSTANCE.setShowSplashGuide(true);
                    SharedPreferencesHelper.getInstance().put("android10Mig", true);

                    // Both realInit calls run before processNext, so readyData only starts after
                    // the application-level initialisation has happened.
                    App.realInit();

                    SDAppLication.realInit();

                    UMManager.getInstance().onEvent("usersAB", "A1" + "用户");

                    // The agreement view is removed before leaving, and processNext(false) skips
                    // the ad, so a first launch goes straight to the main page.
                    flContainer.removeView(agreementView);

                    processNext(false);


                }
            });
        } else {
            // Reported only on the already-agreed path; the first-launch path reports its own
            // event instead.
            UMManager.getInstance().onEvent("User_id", UserInfoController.getInstance().isVip() ? "会员" : "普通用户");
            processNext(true);
        }

        // Runs on both paths, storing the version code as a string (for example 57 becomes "57"),
        // so checkShow returns false on any later launch.
        SharedPreferencesHelper.getInstance().put("agreement_new", PackageAndDeviceUtils.getVersionCode() + "");

    }


    /**
     * Both branches call readyData first; only an agreed user can be shown an ad, a newly agreed
     * one goes straight to the main page.
     */
    private void processNext(boolean isAgreed) {

        Log.e("RRRRRR","processNext  ");

        if (isAgreed) {
            readyData();
            checkAD();
        } else {
            readyData();
            gotoMainAct(false);
        }

    }

    private String getChannel() {
        return AppConverter.getAppChannel();
    }

    public boolean checkShow() {
        String value = (String) SharedPreferencesHelper.getInstance().get("agreement_new", "");
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }


    private void checkAD() {

        // With the switch off the activity closes at once; with it on, the activity stays until an
        // ad callback or a user tap calls gotoMainAct.
        if (AdSwitch.isMainShowAd()) {
            UMManager.getInstance().onEvent("ADRequestLocation", "冷启动");

            loadTTAd();
            // A tap on the container itself also leaves the splash, next to the tv_times and
            // tv_vip handlers.
            operateContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMainAct(false);
                }
            });


        } else {
            gotoMainAct(false);
        }
    }

    /**
     * Starts the startup requests and the local database load; results are not awaited before
     * moving on.
     */
    private void readyData() {

        Log.e("RRRRRR","readyData  ");

        UserInfoController.getInstance().appStart();
        DaoDataOperateHelper.getInstance().loadData();

        UserInfoController.getInstance().getActiveconf();

        UserInfoController.getInstance().getOcrUrl();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key (returning true) stops the back key from closing the splash mid-flow.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The main page is launched before the optional VIP detail page is shown, and finish() removes
     * the splash from the back stack.
     */
    private void gotoMainAct(boolean isShowVip) {
        MainContainerActivity.launch(SplashActivity.this);
        if (isShowVip) {
            VipManager.INSTANCE.showVipDetail(VipPageType.SPLASH);
        }
        finish();
    }


    @Override
    public void txAdReadyShow() {
        //腾讯广告落地成功
        UMManager.getInstance().onEvent("AD", "AD01-05");
        // In ad mode 3 the skip and VIP controls appear immediately; in other modes they appear
        // after the configured delay.
        if (UserInfoController.getInstance().getAdMode() != 3) {
            if (null != operateContainer) {
                // The runnable re-checks for null because onDestroy may clear operateContainer
                // before the delay runs out.
                operateContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != operateContainer) {
                            operateContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }, UserInfoController.getInstance().getSplashShipDelayTime());
            }
        } else {
            if (null != operateContainer) {
                operateContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void txAdTime(long millisUntilFinished) {
        if (null != tvSkip) {
            // Math.round on seconds as a float rounds to the nearest second: 3400 ms gives 3, 3600
            // ms gives 4.
            tvSkip.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void txAdToNext() {
        gotoMainAct(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_times:
                gotoMainAct(false);
                break;
            case R.id.tv_vip:
                gotoMainAct(true);
                break;
        }
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        if (null != txAdView) {
            txAdView.onDestory();
            txAdView = null;
        }

        if(null != adDisposable) {
            adDisposable.dispose();
            adDisposable = null;
        }

        if (null != flContainer) {
            flContainer = null;
        }
        if (null != operateContainer) {
            operateContainer = null;
        }
        if (null != tvVip) {
            tvVip = null;
        }
        if (null != tvSkip) {
            tvSkip = null;
        }

        // The mediation manager of a shown CSJ ad is destroyed only if an ad reached showSplashAd.
        if(null != mCsjSplashAd && null != mCsjSplashAd.getMediationManager()){
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

    private TTAdNative mTTAdNative;


    /**
     * 加载开屏广告
     */
    public void loadTTAd() {
        // The request passes the full screen size as the accepted image size and a 3500 ms load
        // timeout; each outcome either shows the ad or goes to the main page.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102200124") //广告位id
                .setImageAcceptedSize(UiUtils.Companion.getScreenWidthPixels(), UiUtils.Companion.getScreenHeightPixels())
                .build();
        //请求开屏广告，加载失败或渲染失败时直接进入主页
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                //开屏广告加载成功后展示
                showSplashAd(ad);
            }


            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                gotoMainAct(false);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                gotoMainAct(false);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

            }
        }, 3500);
    }

    private CSJSplashAd mCsjSplashAd;

    public void showSplashAd(CSJSplashAd csjSplashAd) {
        // After onDestroy these fields are null, so an ad that arrives late is ignored.
        if (null == flContainer || null == operateContainer) {
            return;
        }
        //在获取到广告后展示
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                gotoMainAct(false);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }
        });
        mCsjSplashAd = csjSplashAd;
        View mSplashView = csjSplashAd.getSplashView();
        // A view can have only one parent, so the splash view is detached before addView, which
        // would otherwise throw.
        UIUtils.removeFromParent(mSplashView);
        // Clears flContainer, including any earlier content, so only the ad view remains.
        flContainer.removeAllViews();
        flContainer.setBackgroundColor(Color.WHITE);
        flContainer.addView(mSplashView);
        // On these channels the controls show as soon as the ad is added; on any other channel
        // their visibility is left unchanged here.
        if(AppConverter.getAppChannel().equals("huawei") || AppConverter.getAppChannel().equals("oppo") || AppConverter.getAppChannel().equals("honor")) {
            operateContainer.setVisibility(View.VISIBLE);
        }
    }
}
