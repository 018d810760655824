/*
 * Stands in for the QQ Connect SDK (com.tencent.tauth), which is not served. No session is ever
 * valid; a sign-in asks the QQ app (package com.tencent.mobileqq, action com.tencent.tauth.LOGIN)
 * for the user's QQ account, and its answer completes the sign-in with an open id and a token made
 * from that account ("<hex of account>.<nonce>", which the platform API stand-in accepts); a
 * cancelled answer cancels, any other answer is an error. Only the members the project calls are
 * here.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

public class Tencent {

    /** request code of the QQ sign-in activity, as the project's onActivityResult expects */
    public static final int REQUEST_LOGIN = 11101;

    private final String appId;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Starts a server-side sign-in: the QQ app answers the activity with the chosen account. */
    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent("com.tencent.tauth.LOGIN").setPackage("com.tencent.mobileqq")
                .putExtra("appid", appId).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public void logout(Context context) {
        openId = null;
    }

    /** Hands the QQ app's answer to the listener: an account signs in, a cancel cancels. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        String account = data == null ? null : data.getStringExtra("account");
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode != Activity.RESULT_OK || account == null || account.isEmpty()) {
            listener.onError(new UiError(resultCode, "QQ sign-in failed", data == null ? null : data.getStringExtra("error")));
        } else {
            String id = HexFormat.of().formatHex(account.getBytes(StandardCharsets.UTF_8));
            try {
                listener.onComplete(new JSONObject().put("openid", id)
                        .put("access_token", id + "." + Long.toHexString(System.nanoTime())));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "QQ sign-in failed", e.getMessage()));
            }
        }
        return true;
    }
}
