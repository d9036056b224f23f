/*
 * Builds the per-platform request info for splash loading as a PangleNetworkRequestInfo from two
 * string literals, and returns it as a GMNetworkRequestInfo.
 */
package com.obmeren.base.adHelper.gmpro;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public class SplashUtils {
    /**
     * 获取各个平台的广告参数
     */
    public static GMNetworkRequestInfo getGMNetworkRequestInfo(){
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID","YOUR_PANGLE_AD_UNIT_ID");
        return pangleNetworkRequestInfo;
    }
}
