/*
 * Shared, stateless callback for string results that drops every received value without acting on
 * it.
 */
package app.webview;

import android.webkit.ValueCallback;

public final class IgnoreResultCallback implements ValueCallback<String> {
    public static final IgnoreResultCallback instance = new IgnoreResultCallback();

    @Override
    public final void onReceiveValue(String value) {
        String result = (String) value;
    }
}
