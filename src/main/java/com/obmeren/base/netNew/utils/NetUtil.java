/*
 * Answers one question from the active network: true only when a network exists, is connected and
 * is Wi-Fi.
 */
package com.obmeren.base.netNew.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtil {

    /**
     * 当前是否连着 WiFi
     */
    public static boolean isWifiConnected(Context context) {
        // Goes through the application context, so any Context works. A null ConnectivityManager,
        // no active network or a connected mobile network all give false.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
