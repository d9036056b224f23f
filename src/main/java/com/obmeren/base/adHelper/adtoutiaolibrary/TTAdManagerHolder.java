/*
 * init must run before get is used to make ad loaders; the synchronized flag makes repeat init
 * calls return without starting the SDK again.
 */
package com.obmeren.base.adHelper.adtoutiaolibrary;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the CSJ ad SDK once and hands out its ad manager.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static synchronized void init(Application context) {
        if (sInit) {
            return;
        }
        // The app name passed to the SDK is the application's label as it is currently loaded.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build());
        sInit = true;
    }
}
