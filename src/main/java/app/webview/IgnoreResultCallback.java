package app.webview;

import android.webkit.ValueCallback;

public final class IgnoreResultCallback implements ValueCallback {
    public static final IgnoreResultCallback instance = new IgnoreResultCallback();

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
    }
}
