/*
 * Reports whether the device currently has a connected active network, as seen by
 * ConnectivityManager through the application context.
 */
package com.obmeren.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obmeren.base.app.SDAppLication;

/**
 * Connection state of the device.
 */
public class NetWorkUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) SDAppLication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives false. A connected link does not prove the internet is
        // reachable.
        return info != null && info.isConnected();
    }
}
