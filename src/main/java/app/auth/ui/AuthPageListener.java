/*
 * Callbacks for login success and failure, each given a context and a JSON result.
 */
package app.auth.ui;

import android.content.Context;

import org.json.JSONObject;

public interface AuthPageListener {
    void onLoginSuccess(Context context, JSONObject jsonObject);
    void onLoginFailure(Context context, JSONObject jsonObject);
}
