/*
 * Stands in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), which is not served:
 * the pending answer of an OAuth request. Only the members the project calls are here.
 */
package com.xiaomi.account.openauth;

public class XiaomiOAuthFuture<V> {
    private final V result;

    XiaomiOAuthFuture(V result) {
        this.result = result;
    }

    public V getResult() throws XMAuthericationException {
        return result;
    }
}
