// Stand-in for the Pangle/CSJ ad SDK's splash mediation handle (com.bytedance.sdk.openadsdk), which
// no registry serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager {
    void destroy();
}
