/*
 * Checks three fixed package names through isInstalled, so each answer reflects whether the
 * package is known to the PackageManager now.
 */
package com.obmeren.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps used for sharing, sign-in and payment are installed.
 */
public class AppAvilibleUtils {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isAliPayAvilible(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * A null context counts as not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so getting past
            // this call means the package is present.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
