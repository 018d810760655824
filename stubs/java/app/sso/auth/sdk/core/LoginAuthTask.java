/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: its
 * one-key login request, which normally opens the SDK's authorization page and returns a token.
 * There is no carrier or SIM behind it, so the listener is answered with the SDK's "no SIM card
 * recognised" result and no page opens.
 */
package app.sso.auth.sdk.core;

import android.content.Context;

import com.cmic.sso.sdk.a;
import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.SdkConfigManager;

public class LoginAuthTask implements Runnable {
    private final a params;
    private final TokenListener listener;

    public LoginAuthTask(SdkConfigManager helper, Context context, a params, a extra, String appId,
                         String appKey, TokenListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", 200010);
            result.put("desc", "无法识别sim卡或没有sim卡");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onGetTokenComplete(params.c("SDKRequestCode"), result);
    }
}
