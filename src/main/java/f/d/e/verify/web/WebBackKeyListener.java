/*
 * Handles back-key presses on the inner WebView. The press is swallowed when answerKeyBack is
 * false. Otherwise it loads a URL from the client's history or steps the WebView back. With
 * nothing to go back to, it returns false and the key continues to other handlers.
 */
package f.d.e.verify.web;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.util.SdkUtils;

public class WebBackKeyListener implements View.OnKeyListener {
    public final VerifyWebView webView;

    public WebBackKeyListener( VerifyWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on key down, while the fragment's listener on the outer frame acts on key up.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // With answerKeyBack false the key is consumed and the page stays where it is.
            if (!webView.answerKeyBack) {
                SdkUtils.logInfoService(VerifyWebView.TAG + " KeyBack isAnswerKeyBack=false");
                VerifyWebViewClient verifyWebViewClient = webView.webViewClient;
                return true;
            }

            SdkUtils.logInfoService(VerifyWebView.TAG + " goback");
            // webViewClient must already be set by the fragment, or this dereference throws.
            String url = webView.webViewClient.popHistory();
            SdkUtils.logInfoService(VerifyWebView.TAG + " goback url=" + url);
            if (!TextUtils.isEmpty(url)) {
                webView.getWebView().loadUrl(url);
                return true;
            }
            // When there is no history, the method returns false and the key passes on, for
            // example to the fragment's back handling.
            if (webView.getWebView().canGoBack()) {
                webView.getWebView().goBack();
                return true;
            }
        }
        return false;
    }
}
