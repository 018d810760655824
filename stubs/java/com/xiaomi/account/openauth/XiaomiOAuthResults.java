/*
 * Stands in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), which is not served:
 * the result of an OAuth request (a code, or an error). Only the members the project calls are
 * here.
 */
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private final String code;
    private final String errorMessage;

    XiaomiOAuthResults(String code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public boolean hasError() {
        return errorMessage != null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getCode() {
        return code;
    }
}
