// Stand-in for UMeng share's PlatformConfig (com.umeng.socialize), which no registry serves.
// The platform keys only matter to the real share SDK; ShareAction hands content to the system share.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setDing(String appId) {
    }
}
