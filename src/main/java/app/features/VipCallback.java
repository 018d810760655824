/*
 * Shared singleton WebView ValueCallback; the value it receives must be a String, since
 * onReceiveValue casts it.
 */
package app.features;

import android.webkit.ValueCallback;

import com.mivarex.gamesdkapp.ui.VipWindow;

public final class VipCallback implements ValueCallback {
    public static final VipCallback instance = new VipCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        int flags = VipWindow.defaultFlags;
    }
}
