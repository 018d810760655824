/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: its
 * phone-info (pre-fetch of the masked number) request: it succeeds when the device has a number
 * (TelephonyManager line 1), else the listener is answered with the SDK's "no SIM card recognised"
 * result.
 */
package app.config;

import android.content.Context;

import com.cmic.sso.sdk.a;
import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneInfoRequestTask implements Runnable {
    private final SdkConfigManager helper;
    private final Context context;
    private final a params;
    private final TokenListener listener;

    public PhoneInfoRequestTask(SdkConfigManager helper, Context context, a params, a extra, String appId,
                                String appKey, TokenListener listener) {
        this.helper = helper;
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        String number = app.sso.auth.sdk.core.LoginAuthTask.deviceNumber(context);
        try {
            if (number != null) {
                result.put("resultCode", "103000");
            } else {
                result.put("resultCode", "200010");
                result.put("desc", "无法识别sim卡或没有sim卡");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onGetTokenComplete(params.c("SDKRequestCode"), result);
    }
}
