/* Stand-in for the ad SDK's error; NO_AD is what a load gets with no ad server. */
package com.qq.e.comm.util;

public class AdError {

    public static final AdError NO_AD = new AdError(501, "no ad server");

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
