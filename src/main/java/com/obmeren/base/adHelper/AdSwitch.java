/*
 * The three public checks all return the one private answer, so a single setting governs every
 * place. Each call reads UserInfoController afresh rather than caching, so a change of config,
 * user record or VIP state applies at the next check.
 */
package com.obmeren.base.adHelper;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;

/**
 * Where ads may show. All places follow one switch: the server's is_show_ad (open_init, cached as
 * ActivityConfig_sp) and the user record's is_show_ad must both be on, and VIP users never see
 * ads. Without a server config yet, no ad shows.
 */
public class AdSwitch {

    /**
     * 冷启动及引导页关闭后的开屏广告
     */
    public static boolean isMainShowAd() {
        return isShowAd();
    }

    /**
     * 工具页的看广告横幅
     */
    public static boolean isShowActivityAd() {
        return isShowAd();
    }

    /**
     * 功能详情页的看广告入口
     */
    public static boolean isShowAdForDetailActivity() {
        return isShowAd();
    }

    private static boolean isShowAd() {
        UserInfoController controller = UserInfoController.getInstance();
        ActivityConfigEntity.DataBean config = controller.activeconf().getData();
        // A missing server config returns false before the user record is read.
        return config != null && config.isIs_show_ad()
                && controller.getAvailableUserInfo().isIs_show_ad()
                && !controller.isVip();
    }
}
