/*
 * Stands in for the QQ Connect SDK (com.tencent.tauth), which is not served: the callback of a QQ
 * sign-in. Only the members the project calls are here.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
