/*
 * Reads the installed app's package name and version from the PackageManager. It also builds a
 * device id from Build properties that needs no runtime permission.
 */
package com.obmeren.base.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obmeren.base.app.SDAppLication;

import java.util.UUID;

/**
 * Version of the installed app and a device id that needs no permission.
 */
public class PackageAndDeviceUtils {

    /**
     * Flags 0 ask for the basic package record only; a missing package is logged and gives null,
     * which the getters turn into 0 or null.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return SDAppLication.getAppContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * versionCode from the manifest; 0 if the package cannot be read.
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName from the manifest; null if it is missing.
     */
    public static String getVerName() {
        PackageInfo info = getPackageInfo();
        return info == null ? null : info.versionName;
    }

    public static String getPackageName() {
        return SDAppLication.getAppContext().getPackageName();
    }

    /**
     * Built from the build properties of the device, so it is the same on every call and after
     * a reinstall, but devices of one model and firmware share it.
     */
    public static String getUniquePsuedoID() {
        // "35" is followed by six digits, each the last digit of a Build field's length. For
        // example, a BRAND of length 13 adds the digit 3.
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String buildId = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        // Each int hash is widened to a long, so a negative hash fills the upper 32 bits with
        // ones. Equal build properties always give the same UUID string.
        return new UUID(devIdShort.hashCode(), buildId.hashCode()).toString();
    }
}
