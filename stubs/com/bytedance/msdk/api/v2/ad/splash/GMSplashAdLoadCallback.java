// Stand-in for the GroMore mediation SDK's splash load callback (com.bytedance.msdk), which no
// registry serves. The stand-in only ever reports a failed load.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);
}
