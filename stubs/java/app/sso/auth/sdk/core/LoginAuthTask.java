/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: its
 * one-key login request, which normally opens the SDK's authorization page and returns a token.
 * No page opens: the carrier's token is made from the device's own number (TelephonyManager
 * line 1, hex after "CMTK", which the platform API stand-in resolves back); without a number the
 * listener gets the SDK's "no SIM card recognised" result.
 */
package app.sso.auth.sdk.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.cmic.sso.sdk.a;
import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.config.SdkConfigManager;

public class LoginAuthTask implements Runnable {
    private final Context context;
    private final a params;
    private final TokenListener listener;

    public LoginAuthTask(SdkConfigManager helper, Context context, a params, a extra, String appId,
                         String appKey, TokenListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    /** The device's number, or null when there is none or it may not be read. */
    public static String deviceNumber(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        String number = deviceNumber(context);
        JSONObject result = new JSONObject();
        try {
            if (number != null) {
                StringBuilder token = new StringBuilder("CMTK");
                for (byte b : number.getBytes(StandardCharsets.UTF_8)) token.append(String.format("%02x", b));
                result.put("resultCode", "103000");
                result.put("token", token.toString());
            } else {
                result.put("resultCode", 200010);
                result.put("desc", "无法识别sim卡或没有sim卡");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onGetTokenComplete(params.c("SDKRequestCode"), result);
    }
}
