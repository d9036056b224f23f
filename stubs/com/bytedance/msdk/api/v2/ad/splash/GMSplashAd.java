// Stand-in for the GroMore mediation SDK's splash ad (com.bytedance.msdk), which no registry
// serves. There is never an ad: loading answers onSplashAdLoadFail on the main looper.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {

    public GMSplashAd(Activity activity, String adUnitId) {
    }

    /**
     * The listener is dropped here, while the SDK keeps it for the ad's show, click and skip
     * events.
     */
    public void setAdSplashListener(GMSplashAdListener listener) {
    }

    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSplashAdLoadFail(new AdError(20001, "no ad"));
                }
            }
        });
    }

    public void destroy() {
    }
}
