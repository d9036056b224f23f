/*
 * Requests one express draw ad sized to the full screen in dp, renders it into a FrameLayout, and
 * rewards the user once its video plays to the end. A load error, an empty result or a failed
 * render each show a toast and finish the screen. The reward asks UserInfoController to add
 * recognitions and, without waiting for the reply, increments an ad counter in
 * SharedPreferencesHelper, setting a start time on the first count. The ad is destroyed in
 * onDestroy.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.adtoutiaolibrary.TTAdManagerHolder;
import com.obmeren.base.adHelper.adtoutiaolibrary.UIUtils;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.utils.AddStarOnSuccessAndFaultListener;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

/**
 * "Watch an ad" for free recognitions: one full-screen draw video ad. A finished video earns the
 * recognitions and uses one of today's ad turns (EXCEL_OCR_AD_COUNT); with no ad the screen says
 * so and closes.
 */
public class NewDrawAdActivity extends MvpBaseActivity<DrawAdPresenter> implements DrawAdView, View.OnClickListener {

    /**
     * Filled only when rendering succeeds.
     */
    private FrameLayout flContainer;
    /**
     * Kept only so that onDestroy can destroy it.
     */
    private TTNativeExpressAd mAd;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NewDrawAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The express view is requested at the screen's width and height in dp so it fills the
        // page. One ad is requested, since only the first is shown.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_DRAW_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DrawAdUIUtils.getScreenWidthDp(this), DrawAdUIUtils.getHeight(this))
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1)
                .build();
        // Every outcome of the request ends in either noAd or showAd.
        TTAdManagerHolder.get().createAdNative(this).loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                noAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list is treated the same way as a load error.
                if (ads == null || ads.isEmpty()) {
                    noAd();
                } else {
                    showAd(ads.get(0));
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        flContainer = (FrameLayout) findViewById(R.id.fl_drawad);
        findViewById(R.id.iv_drawad_close).setOnClickListener(this);
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_new_drawad;
    }

    @Override
    protected DrawAdPresenter createPresenter() {
        return new DrawAdPresenter(this, getLifecycle());
    }

    /**
     * Shared by every failure path: load error, empty list and render failure.
     */
    private void noAd() {
        ToastUtils.showNormal("未发现广告");
        finish();
    }

    private void showAd(TTNativeExpressAd ad) {
        mAd = ad;
        // Both listeners are set before render is called, so no video or render callback arrives
        // before they are in place.
        ad.setCanInterruptVideoPlay(true);
        ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
            }

            @Override
            public void onVideoAdStartPlay() {
                // Reports an event to UMManager each time playback starts.
                UMManager.getInstance().onEvent("AD", "AD01-05");
            }

            @Override
            public void onVideoAdPaused() {
            }

            @Override
            public void onVideoAdContinuePlay() {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoAdComplete() {
                // Only a video played to its end earns the reward; pausing it or closing early
                // gives nothing.
                reward();
            }

            @Override
            public void onClickRetry() {
            }
        });
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render leaves nothing to watch, so the screen closes just as it does
                // for a failed load.
                noAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view is detached from any earlier parent and replaces whatever the
                // container held.
                UIUtils.removeFromParent(view);
                flContainer.removeAllViews();
                flContainer.addView(view);
            }
        });
        ad.render();
    }

    /**
     * Earns the free recognitions and counts one of today's ad turns; the first turn of a day
     * starts the day that ExcelCommAdTipDialog measures.
     */
    private void reward() {
        // The reply only decides which toast to show; the counter below is updated right away,
        // whatever the reply turns out to be.
        UserInfoController.getInstance().operateStar(UserInfoController.STAR_OPERATE_JUSTADD, new AddStarOnSuccessAndFaultListener() {
            @Override
            public void addStarFinish(OperateStarEntity operateStarEntity) {
                // Shows a tip from the reply when there is one, otherwise a fixed message.
                if (operateStarEntity != null && !TextUtils.isEmpty(operateStarEntity.getTip())) {
                    ToastUtils.showNormal(operateStarEntity.getTip());
                } else {
                    ToastUtils.showNormal("恭喜您获得免费识别次数~");
                }
            }
        });
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
        // Read with a default of 0, so the first reward stores 1.
        int count = (int) sp.get(SharedPreferencesHelper.EXCEL_OCR_AD_COUNT, 0);
        sp.put(SharedPreferencesHelper.EXCEL_OCR_AD_COUNT, count + 1);
        // The timestamp is written only while empty, so later rewards keep the first one; it is
        // stored as the text form of milliseconds.
        if (TextUtils.isEmpty((String) sp.get(SharedPreferencesHelper.EXCEL_OCR_AD_TIME, ""))) {
            sp.put(SharedPreferencesHelper.EXCEL_OCR_AD_TIME, "" + System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy and then nulled.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon uses this listener.
        if (R.id.iv_drawad_close == v.getId()) {
            finish();
        }
    }
}
