/*
 * WebChromeClient whose title and progress overrides only call the default behaviour. The
 * InnerWebView passed to the constructor is not stored.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivarex.gamesdkapp.innerweb.InnerWebView;

public class InnerWebChromeClient extends WebChromeClient {
    public InnerWebChromeClient(InnerWebView InnerWebView) {
        super();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

    }
}
