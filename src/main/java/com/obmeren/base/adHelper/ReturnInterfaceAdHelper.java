/*
 * A process-wide singleton holding the background time and a one-shot skip flag. setLastShowAdTime
 * records going to the background, needShow decides on return, and showAd opens the splash
 * container when it says yes. Until setLastShowAdTime has run once, needShow always says no.
 */
package com.obmeren.base.adHelper;

import android.app.Activity;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.ui.activity.SplashAdContainerActivity;

/**
 * The return ad: when the app comes back from the background after the server's backTimeLimit
 * (seconds), a splash ad shows over the screen the user returns to.
 */
public class ReturnInterfaceAdHelper {

    private static ReturnInterfaceAdHelper instance;

    /**
     * When the app last went to the background; 0 until it first has.
     */
    private long lastShowAdTime;
    private boolean jumpThisTime;

    /**
     * Synchronized so two threads can't create two instances, each with its own time and flag.
     */
    public static synchronized ReturnInterfaceAdHelper getInstance() {
        if (instance == null) {
            instance = new ReturnInterfaceAdHelper();
        }
        return instance;
    }

    /**
     * 本次回到应用不展示广告（如跳转微信、QQ登录或分享后返回）
     */
    public void jumpThisTime() {
        jumpThisTime = true;
    }

    public void setLastShowAdTime(long lastShowAdTime) {
        this.lastShowAdTime = lastShowAdTime;
    }

    /**
     * Called when the app comes to the foreground. A pending jumpThisTime is used up here whatever
     * the answer, so it covers exactly one return.
     */
    public boolean needShow(Activity activity) {
        if (jumpThisTime) {
            jumpThisTime = false;
            return false;
        }
        // No background time yet, a JumpAdMark screen, or ads switched off all mean no ad.
        if (lastShowAdTime == 0 || activity instanceof JumpAdMark || !AdSwitch.isMainShowAd()) {
            return false;
        }
        ActivityConfigEntity.DataBean config = UserInfoController.getInstance().activeconf().getData();
        // Seconds to milliseconds. Example: a limit of 30 and a return 45000 ms after
        // backgrounding gives 45000 >= 30000, so the ad shows; a missing config gives a limit of
        // 0.
        long backTimeLimit = config == null ? 0 : config.getBackTimeLimit() * 1000L;
        return System.currentTimeMillis() - lastShowAdTime >= backTimeLimit;
    }

    public void showAd(Activity activity) {
        // Opens the splash container in HOT_START mode over the given activity.
        SplashAdContainerActivity.launch(activity, SplashAdContainerActivity.AdMode.HOT_START);
    }
}
