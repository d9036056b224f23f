/*
 * Collects device model, OS release and app version values by forwarding to Build and
 * PackageAndDeviceUtils.
 */
package com.obmeren.base.utils;

import android.os.Build;

/**
 * Device and app facts sent with a customer-service request.
 */
public class SystemUtil {

    public static String getPckName() {
        return PackageAndDeviceUtils.getPackageName();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The app's version code.
     */
    public static int getVersion() {
        return PackageAndDeviceUtils.getVersionCode();
    }

    public static String getVersionName() {
        // null when the manifest has no versionName or the package info cannot be read.
        return PackageAndDeviceUtils.getVerName();
    }
}
