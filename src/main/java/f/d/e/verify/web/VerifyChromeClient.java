/*
 * Drives the progress bar of the host fragment's VerifyWebView from page-load progress, but only
 * when showProgress was true at construction. The icon, title, alert and confirm callbacks defer
 * to the base WebChromeClient behaviour.
 */
package f.d.e.verify.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivarex.gamesdkapp.verifyId.SharkProgressView;

import f.d.e.verify.VerifyHost;
import f.d.e.verify.VerifyWebFragment;

public class VerifyChromeClient extends WebChromeClient {
    public Boolean showProgress;
    /**
     * Must be a VerifyWebFragment, because onProgressChanged casts it to reach the web view.
     */
    public VerifyHost host;

    /**
     * The webView argument is not stored, and the progress view is looked up through the host on
     * each update.
     */
    public VerifyChromeClient(VerifyWebView webView, Boolean showProgress, VerifyHost host) {
        this.showProgress = showProgress;
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Unboxed here, so the Boolean must be non-null.
        if (showProgress) {
            SharkProgressView progressView = ((VerifyWebFragment) host).webView.getProgressView();
            if (progressView != null) {
                // Example: a progress of 35 shows the bar, while 0 or 100 hides it. The value is
                // still passed to setProgress in every case.
                if ((newProgress > 0) && (newProgress < 100)) {
                    if (!progressView.isShown()) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressView.setVisibility(View.GONE);
                }
                progressView.setProgress(newProgress);
            }
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }
}
