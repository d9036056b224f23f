// Stand-in for UMeng push's PushAgent (com.umeng.message). The served push 6.0.1 lacks
// setNotificationOnForeground, which the app calls, so this plain stand-in is used instead.
// There is no push channel here: settings are kept, and register reports a failure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private String resourcePackageName;
    private UmengNotificationClickHandler notificationClickHandler;
    private int displayNotificationNumber;
    private boolean notificationOnForeground = true;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        // Setters only store values nothing reads; the SDK applies them to its notifications.
        resourcePackageName = packageName;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNotificationOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    /** No push service can hand out a device token, so the failure callback runs. */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service unavailable");
        }
    }

    /**
     * Empty here; the SDK records the launch for push statistics.
     */
    public void onAppStart() {
    }
}
