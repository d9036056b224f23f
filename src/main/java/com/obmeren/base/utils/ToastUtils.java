/*
 * Shows short or long toasts through Toasty with the application context, from any thread. On the
 * main thread the toast is shown directly; on other threads it is posted through the current
 * activity's runOnUiThread, and when no activity is current nothing is shown. Null text becomes
 * empty, and exceptions are logged rather than thrown.
 */
package com.obmeren.base.utils;

import android.os.Looper;
import android.widget.Toast;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.view.toasty.Toasty;

/**
 * Toast统一管理类
 */
public class ToastUtils {

    public static void showNormal(String Content) {
        if (Content == null) {
            Content = "";
        }
        try {
            // Compares loopers to detect the main thread, since a toast must be created on a
            // thread with a looper.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                Toasty.normal(SDAppLication.getAppContext(), Content, Toast.LENGTH_SHORT).show();
            } else if (SDAppLication.mCurrentActivity != null) {
                // A final copy is needed because the Runnable captures it and Content itself was
                // reassigned.
                final String finalContent = Content;
                SDAppLication.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.normal(SDAppLication.getAppContext(), finalContent, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e("devlog", "msg:" + e.getMessage());
        }
    }


    public static void showLongNormal(String Content) {
        if (Content == null) {
            Content = "";
        }
        try {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                Toasty.normal(SDAppLication.getAppContext(), Content, Toast.LENGTH_LONG).show();
            } else if (SDAppLication.mCurrentActivity != null) {
                final String finalContent = Content;
                SDAppLication.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.normal(SDAppLication.getAppContext(), finalContent, Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e("devlog", "msg:" + e.getMessage());
        }
    }

}
