/*
 * Gates repeated operations for non-VIP users by using counters on SDAppLication that are shared
 * across calls. Limits come from UserInfoController. isShowvip and isShowVip both advance
 * taskCount, and only isShowvip resets it. isShowBannerVip advances a separate freeCount. Each
 * counter is incremented before the VIP check, so it also grows for VIP users.
 */
package com.obmeren.base.utils;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;

/**
 * 弹出vip
 * taskCount 这种操作超出多少次次弹vip
 * freeCount 这种操作超出多少次免费使用一次
 **/
public class TaskVipShowControlUtil {

    /**
     * 非vip且操作次数超出限制时弹vip
     */
    public static void isShowvip() {
        SDAppLication.taskCount++;
        if (!UserInfoController.getInstance().isVip()) {
            // The comparison is strict: with a limit of 3, the fourth call opens the VIP page and
            // resets the count, so it opens again on the eighth call.
            if (SDAppLication.taskCount > UserInfoController.getInstance().getTaskCount()) {
                VipManager.INSTANCE.showVipDetail(VipPageType.TaskVipShowControlUtil_isShowvip);
                SDAppLication.taskCount = 0;
            }
        }
    }
    /**
     * 弹不弹vip
     * @return true 代表不弹，可继续使用  ｜  false 代表需要弹vip
     */
    public static boolean isShowVip(){
        boolean isShow = false;
        // This never resets the count, so once the limit is passed every later call returns false
        // until isShowvip shows the page and resets taskCount.
        SDAppLication.taskCount++;
        if (!UserInfoController.getInstance().isVip()) {
            if (SDAppLication.taskCount > UserInfoController.getInstance().getTaskCount()) {
                isShow = false;
            }else {
                isShow = true;
            }
        }else {
            isShow = true;
        }
        return isShow;
    }

    /**
     * 免费使用次数用完时弹vip
     */
    public static void isShowBannerVip(){
        SDAppLication.freeCount++;
        if (!UserInfoController.getInstance().isVip()) {
            // Uses >=, unlike the task check: with a limit of 3, every third call shows the page.
            // A limit of 0 or 1 shows it on every call.
            if (SDAppLication.freeCount >= UserInfoController.getInstance().getBannerFreeTimeCount()) {
                VipManager.INSTANCE.showVipDetail(VipPageType.TaskVipShowControlUtil_isShowBannerVip);
                SDAppLication.freeCount = 0;
            }
        }
    }

    /**
     * 是否弹vip
     * @return 始终为 false
     */
    public static boolean isShowFreeBannerVip(){
        // The VIP result is discarded.
        UserInfoController.getInstance().isVip();
        return false;
    }


}
