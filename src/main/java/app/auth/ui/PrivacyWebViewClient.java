/*
 * Keeps each link opened from the terms page inside the dialog's own WebView; returning true tells
 * the WebView the load was handled here.
 */
package app.auth.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrivacyWebViewClient extends WebViewClient {

    public final PrivacyDialog dialog;

    public PrivacyWebViewClient(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        dialog.webView.loadUrl(url);
        return true;
    }
}
