// Stand-in for the Tencent GDT ad SDK's AdError (com.qq.e), which no registry serves.
// Carries the code and message of a failed ad request.
package com.qq.e.comm.util;

public class AdError {

    /** What the stand-ins answer to every request: no ad to show. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "no ad");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
