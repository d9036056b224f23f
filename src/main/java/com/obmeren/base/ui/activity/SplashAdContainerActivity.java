/*
 * Shows a full-screen splash ad and then closes, skipping the ad for VIP users. onCreate shows a
 * progress dialog, logs which AdMode led here and calls loadTTAd, which requests a CSJ splash ad
 * and on success places its view in the container. Load and render failures go through next, whose
 * canJump flag, cleared in onPause and set in onResume, holds the close while the screen is in the
 * background: next then only arms the flag, and the following onResume finishes. adFinish
 * optionally opens the VIP page, logs a home-display event for HOT_START and GUID, and finishes.
 * The SplashADListener callbacks lead to the same ends.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gyf.immersionbar.BarProperties;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.JumpAdMark;
import com.obmeren.base.adHelper.adtoutiaolibrary.UIUtils;
import com.obmeren.base.app.UiUtils;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.discount.umengpush.UMManager;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 开屏广告展示页
 */
public class SplashAdContainerActivity extends BaseActivity implements SplashADListener, JumpAdMark, CancelAdapt {
    /**
     * Extra key for the AdMode; both onCreate and adFinish read it back from the Intent.
     */
    public static final String ADMODE = "SplashAdContainerActivity_AdMode";
    private FrameLayout container;
    private RelativeLayout rlAdlayout;
    private TextView skipView;
    private TextView vipView;
    private LinearLayout llBtnContainer;
    private SplashAD splashAD;
    private CSJSplashAd mCsjSplashAd;
    /**
     * Cleared in onPause and set in onResume; next uses it to tell foreground from background.
     */
    public boolean canJump = false;
    /**
     * Never changed in this class, so a set canJump always leads next to adFinish.
     */
    private boolean needStartApp = true;
    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * The %d gets the seconds left, rounded, in onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    private MaterialDialog mDialogProgress;
    /**
     * Ad callbacks post their UI work and finish through this main-looper handler; onDestroy
     * empties and nulls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static void launch(Activity context, AdMode mode) {
        Intent intent = new Intent(context, SplashAdContainerActivity.class);
        intent.putExtra(ADMODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        noTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returninterfacead);

        // The dialog stays up until a load, present or exposure callback, or a skip, dismisses it.
        showDialog();
        container = findViewById(R.id.layout_container);
        rlAdlayout = findViewById(R.id.rl_adlayout);
        skipView = findViewById(R.id.tv_times);
        vipView = findViewById(R.id.tv_vip);
        vipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes adFinish open the VIP detail page before finishing.
                adFinish(true);
            }
        });

        // 按钮容器，华为/oppo/荣耀渠道下显示
        llBtnContainer = (LinearLayout) findViewById(R.id.ll_btnContainer);

        ImmersionBar.with(SplashAdContainerActivity.this).setOnBarListener(new OnBarListener() {
            @Override
            public void onBarChange(BarProperties barProperties) {
                // On notched screens the button container is pushed down by the notch height so it
                // is not covered.
                if (barProperties.isNotchScreen() && llBtnContainer != null) {
                    RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) llBtnContainer.getLayoutParams();
                    topBarParams.topMargin = barProperties.getNotchHeight();
                    llBtnContainer.setLayoutParams(topBarParams);
                }
            }
        }).init();

        UserInfoController.getInstance().getAdMode();

        // VIP users leave at once without any ad request.
        if (UserInfoController.getInstance().isVip()) {
            adFinish(false);
        } else {
            AdMode mode = (AdMode) getIntent().getSerializableExtra(ADMODE);
            // REMOVE_WATERMARK and MULT_OCR fall into the default branch and are logged under the
            // same label.
            switch (mode) {
                case HOT_START:
                    UMManager.getInstance().onEvent("ADRequestLocation", "热启动");
                    break;
                case GUID:
                    UMManager.getInstance().onEvent("ADRequestLocation", "引导");
                    break;
                default:
                    UMManager.getInstance().onEvent("ADRequestLocation", "功能");
                    break;
            }

            loadTTAd();

            llBtnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the button container skips the ad immediately.
                    adFinish(false);
                    dismissDialog();
                }
            });
        }
    }

    public void loadTTAd() {
        // The ad-native instance is kept in a field so onDestroy can drop it.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // 针对开屏广告的参数进行设置
        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(UiUtils.Companion.getScreenWidthPixels(), UiUtils.Companion.getScreenHeightPixels())
                .build();

        // The final argument is the load timeout in milliseconds; the image size requested is the
        // full screen in pixels.
        mTTAdNative.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                dismissDialog();
                showSplashAd(splashAd);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                //开屏广告加载失败
                next();
                dismissDialog();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                //渲染失败回调
                next();
                dismissDialog();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
            }
        }, 3500);
    }

    public void showSplashAd(CSJSplashAd splashAd) {
        // The listener is attached before the view is added so that closing the ad leads to
        // adFinish.
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                //开屏广告展示
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                //开屏广告点击
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                //开屏广告关闭
                if (handler != null) {
                    // handler is null after onDestroy; the else branch then falls back to next.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adFinish(false);
                            dismissDialog();
                        }
                    });
                } else {
                    next();
                    dismissDialog();
                }

            }
        });

        // Kept so onDestroy can destroy the ad's mediation manager.
        mCsjSplashAd = splashAd;
        //获取开屏广告View
        View view = splashAd.getSplashView();

        // A View can have only one parent, so it is detached before being added to the container.
        UIUtils.removeFromParent(view);

        //把开屏广告View添加到容器中
        if (container == null || isFinishing()) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adFinish(false);
                        dismissDialog();
                    }
                });
            } else {
                next();
            }
            return;
        }

        container.removeAllViews();
        container.setBackgroundColor(Color.WHITE);
        container.addView(view);
        // Only these three app channels show the button container with the ad.
        if (AppConverter.getAppChannel().equals("huawei")
                || AppConverter.getAppChannel().equals("oppo")
                || AppConverter.getAppChannel().equals("honor")) {
            llBtnContainer.setVisibility(View.VISIBLE);
        }
    }

    private TTAdNative mTTAdNative;
    private AdSlot adSlot;

    private void next() {
        // Example: failure while paused, canJump is false, so it becomes true; the next onResume
        // sees true and calls next again, which finishes.
        if (canJump) {
            if (needStartApp) {
                adFinish(false);
            }
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A next that ran while paused left canJump true, so the close it held back happens now.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        if (mDialogProgress != null) {
            if (mDialogProgress.isShowing()) {
                mDialogProgress.dismiss();
            }
            mDialogProgress = null;
        }

        container = null;
        rlAdlayout = null;
        if (skipView != null) {
            skipView.setOnClickListener(null);
            skipView = null;
        }
        if (vipView != null) {
            vipView.setOnClickListener(null);
            vipView = null;
        }
        if (splashAD != null) {
            splashAD = null;
        }
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (handler != null) {
            // Removing all pending posts keeps queued adFinish or dialog work from running after
            // destruction.
            handler.removeCallbacks(null);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Frees the mediation resources of the shown CSJ ad, if one was loaded.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed so the user cannot leave during the ad by these keys.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void adFinish(boolean isVip) {
        if (isVip) {
            VipManager.INSTANCE.showVipDetail(VipPageType.SplashAdContainerActivity);
        }
        // The mode is read again from the Intent to pick the home-display event.
        AdMode mode = (AdMode) getIntent().getSerializableExtra(ADMODE);
        switch (mode) {
            case HOT_START:
                UMManager.getInstance().onEvent("display_home", "显示首页");
                break;
            case GUID:
                UMManager.getInstance().onEvent("display_home", "显示首页");
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onADDismissed() {
        // The other ad source's dismissal uses the same canJump path as a failed load.
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.e("onNoAD", "SplashAdContainerActivity onNoAD --- " + adError.getErrorMsg() + "  " + adError.getErrorCode());
        // 请求失败时执行跳转逻辑
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adFinish(false);
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void onADPresent() {
        // Shows the skip buttons once the ad is actually on screen.
        if (llBtnContainer != null) {
            llBtnContainer.setVisibility(View.VISIBLE);
        }
        UMManager.getInstance().onEvent("AD", "AD01-05");
        dismissDialog();
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLoaded(long l) {

    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Example: 2600 ms left gives 2.6, rounded to 3, so the view reads "点击跳过 3".
        if (skipView != null)
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {
        dismissDialog();
    }

    private void showDialog() {
        // The dialog is built once and reused on later calls.
        if (mDialogProgress == null) {
            mDialogProgress = MaterialDialogUtils.showIndeterminateProgressDialog(this, "", true).build();
        }
        if (mDialogProgress != null) {
            mDialogProgress.show();
        }
    }

    private void dismissDialog() {
        // The dismissal is posted to the main thread and skipped once the activity is finishing or
        // destroyed, to avoid touching a dead window.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        if (mDialogProgress != null && mDialogProgress.isShowing()) {
                            mDialogProgress.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Passed through the ADMODE extra as a Serializable; HOT_START and GUID get their own events,
     * the rest use defaults.
     */
    public enum AdMode {
        // 热启动
        HOT_START,
        // 去掉水印
        REMOVE_WATERMARK,
        // 多图识别
        MULT_OCR,
        // 引导
        GUID,

    }

}
