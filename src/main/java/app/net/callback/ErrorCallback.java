/*
 * Callback that receives an error code and message along with a Context.
 */
package app.net.callback;

import android.content.Context;

public interface ErrorCallback {
    void onError(Context context, int code, String message);
}
