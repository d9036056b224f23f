// Stand-in for the QQ open SDK's Tencent entry point (com.tencent.tauth), which no registry serves.
// QQ sign-in answers as if the QQ app were unavailable: login reports onError to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        // appId and context are ignored here; the SDK uses them for its login requests.
        return new Tencent();
    }

    /**
     * No QQ app can take the request, so the listener's error path runs at once.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError("QQ is not available on this device"));
        }
        return -1;
    }

    /**
     * No login activity was started, so no result ever belongs to QQ.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
