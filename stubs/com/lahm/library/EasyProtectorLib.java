// Stand-in for EasyProtector's EasyProtectorLib (com.lahm.library), which no registry serves.
// The emulator check reads the android.os.Build fields that emulator images are known to set.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

public class EasyProtectorLib {

    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        String info = "FINGERPRINT=" + Build.FINGERPRINT + ", MODEL=" + Build.MODEL
                + ", MANUFACTURER=" + Build.MANUFACTURER + ", HARDWARE=" + Build.HARDWARE
                + ", PRODUCT=" + Build.PRODUCT;
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        if (emulator && callback != null) {
            callback.findEmulator(info);
        }
        return emulator;
    }
}
