// Stand-in for the GroMore mediation SDK's per-network request settings (com.bytedance.msdk), which
// no registry serves. The stand-in requests from no network, so the ids are only taken.
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {

    protected GMNetworkRequestInfo(String appId, String adUnitId) {
    }
}
