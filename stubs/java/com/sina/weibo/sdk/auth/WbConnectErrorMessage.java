/*
 * Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk), which is not served: why a Weibo sign-in
 * failed. Only the members the project calls are here.
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "WbConnectErrorMessage{" + errorCode + ", " + errorMessage + "}";
    }
}
