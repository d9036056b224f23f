/*
 * Opens one of three VIP purchase screens, choosing it by the show type read from the
 * UserInfoController singleton on every call. Type 3 opens page 3, type 2 opens page 2, and any
 * other value, including 0 or negative ones, falls back to page 1. The four overloads differ only
 * in which optional details (show source, title, image URL) they pass through unchanged to the
 * chosen activity's launchActivity.
 */
package com.obmeren.base.utils;

import android.app.Activity;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.ui.activity.buy.GetVipPage1Activity;
import com.obmeren.base.ui.activity.buy.GetVipPage2Activity;
import com.obmeren.base.ui.activity.buy.GetVipPage3Activity;

public class VipPageShowUtil {

    public static void showVipPage(Activity context, String source, int showSource, String title, String imageUrl) {
        // Read afresh on each call, so a changed show type takes effect on the next launch without
        // any caching here.
        int vipPageShowType = UserInfoController.getInstance().vipPageShowType();
        if (vipPageShowType == 3) {
            GetVipPage3Activity.launchActivity(context, source, showSource, title, imageUrl);
        } else if (vipPageShowType == 2) {
            GetVipPage2Activity.launchActivity(context, source, showSource, title, imageUrl);
        } else {
            GetVipPage1Activity.launchActivity(context, source, showSource, title, imageUrl);
        }
    }

    /**
     * Same choice of page, forwarding only the source and the show source.
     */
    public static void showVipPage(Activity context, String source, int showSource) {
        int vipPageShowType = UserInfoController.getInstance().vipPageShowType();
        if (vipPageShowType == 3) {
            GetVipPage3Activity.launchActivity(context, source, showSource);
        } else if (vipPageShowType == 2) {
            GetVipPage2Activity.launchActivity(context, source, showSource);
        } else {
            GetVipPage1Activity.launchActivity(context, source, showSource);
        }
    }

    /**
     * Same choice of page with the source alone, leaving all other launch details to the
     * activities.
     */
    public static void showVipPage(Activity context, String source) {
        int vipPageShowType = UserInfoController.getInstance().vipPageShowType();
        if (vipPageShowType == 3) {
            GetVipPage3Activity.launchActivity(context, source);
        } else if (vipPageShowType == 2) {
            GetVipPage2Activity.launchActivity(context, source);
        } else {
            GetVipPage1Activity.launchActivity(context, source);
        }
    }

    /**
     * Same choice of page, forwarding title and image URL without a show source.
     */
    public static void showVipPage(Activity context, String source, String title, String imageUrl) {
        int vipPageShowType = UserInfoController.getInstance().vipPageShowType();
        if (vipPageShowType == 3) {
            GetVipPage3Activity.launchActivity(context, source, title, imageUrl);
        } else if (vipPageShowType == 2) {
            GetVipPage2Activity.launchActivity(context, source, title, imageUrl);
        } else {
            GetVipPage1Activity.launchActivity(context, source, title, imageUrl);
        }
    }
}
