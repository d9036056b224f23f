/*
 * Holds the reward-video position id behind a getter; nothing here changes it.
 */
package com.obmeren.base.adHelper;

/**
 * Ad position ids.
 */
public class AdConstants {

    // 激励视频广告位
    private static final String REWARD_VIDEO_AD_ID = "YOUR_REWARD_VIDEO_POS_ID";

    public static String getRewardVideoAdId() {
        return REWARD_VIDEO_AD_ID;
    }
}
