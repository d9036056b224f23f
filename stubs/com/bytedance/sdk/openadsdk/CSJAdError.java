// Stand-in for the Pangle/CSJ ad SDK's splash error (com.bytedance.sdk.openadsdk), which no
// registry serves.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Unlike the SDK's class, this stub has no getCode or getMsg, so the code and message can only
     * be read through toString.
     */
    @Override
    public String toString() {
        return code + " " + msg;
    }
}
