/*
 * Stands in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), which is not served:
 * the exception an OAuth request throws. Only the members the project calls are here.
 */
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}
