/*
 * Each showTTAd call asks the ad SDK, through a loader from TTAdManagerHolder, for one rewarded
 * video and shows it on the activity as soon as it loads; there is no separate show step. The
 * listener hears a load failure, a playback error, the video's completion, and on close either
 * success or cancel. The rewarded flag is state shared between onRewardVerify and onAdClose, reset
 * on each load.
 */
package com.obmeren.base.adHelper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obmeren.base.adHelper.adtoutiaolibrary.TTAdManagerHolder;

/**
 * One CSJ rewarded video: loads it, plays it as soon as it arrives, and tells the listener on close
 * whether the reward was earned.
 */
public class AdRewardHolder {

    private final Activity activity;
    private final boolean isExpress;
    private final AdBackListener listener;
    private final TTAdNative mTTAdNative;
    /**
     * Reset on each load, so an earlier video's reward can't carry over to the next.
     */
    private boolean rewarded;

    /**
     * @param isExpress 模板渲染广告位，否则按 1080x1920 图片尺寸请求
     */
    public AdRewardHolder(Activity activity, boolean isExpress, AdBackListener listener) {
        this.activity = activity;
        this.isExpress = isExpress;
        this.listener = listener;
        // Created once per holder and bound to the activity given here.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    public void showTTAd() {
        // The code id and single ad count are fixed; only the requested size depends on isExpress.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1);
        if (isExpress) {
            builder.setExpressViewAcceptedSize(500, 500);
        } else {
            builder.setImageAcceptedSize(1080, 1920);
        }
        // Loading is asynchronous: showTTAd returns at once and the listener hears the outcome
        // later.
        mTTAdNative.loadRewardVideoAd(builder.build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's own message is appended to the retry text shown to the user.
                listener.rewardAdFailed("请稍候重试，或重启应用：" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewarded = false;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // The reward is decided at close, from what onRewardVerify said while it played.
                        if (rewarded) {
                            listener.rewardAdSuccess();
                        } else {
                            listener.rewardAdcancle();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.rewardAdComplete();
                    }

                    @Override
                    public void onVideoError() {
                        listener.rewardAdFailed("视频播放出错，请稍候重试");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only the verify flag is kept; amount, name and error are ignored.
                        rewarded = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shown straight from the load callback, on the activity given to the constructor.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Success and cancel come only from onAdClose; failure comes from either a load error or a
     * playback error.
     */
    public interface AdBackListener {
        void rewardAdSuccess();

        void rewardAdcancle();

        void rewardAdFailed(String errorMessage);

        void rewardAdComplete();
    }
}
