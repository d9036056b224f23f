// Stand-in for the Pangle/CSJ ad SDK's init settings (com.bytedance.sdk.openadsdk), which no
// registry serves. The stand-in SDK needs none of them, so they are only taken.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
