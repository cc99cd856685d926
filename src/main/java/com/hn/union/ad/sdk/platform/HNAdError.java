/*
 * Error value with a code and a message and no setters. The message-only constructor uses code -1,
 * so new HNAdError("timeout") prints as "-1:timeout".
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {

    private int errorCode;

    private String errorMsg;

    public HNAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public HNAdError(String errorMsg) {
        this(-1, errorMsg);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return errorCode + ":" + errorMsg;
    }
}
