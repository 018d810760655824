/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: the
 * callback of a phone-info or one-key login request. Only the members the project calls are here.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int sdkRequestCode, JSONObject result);
}
