// Stand-in for the GroMore mediation SDK's splash listener (com.bytedance.msdk), which no registry
// serves. No ad is ever shown, so it is never called.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
}
