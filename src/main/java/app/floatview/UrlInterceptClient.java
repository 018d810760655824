package app.floatview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.http.SystemUtils;
import app.overlay.ToastUtils2;

/**
 * WebViewClient that hands every requested URL to an external app
 * and then removes the web view from the window.
 */
public class UrlInterceptClient extends WebViewClient {
    public final FloatViewManager controller;
    public final WebView webView;

    public UrlInterceptClient(FloatViewManager controller, WebView webView) {
        this.controller = controller;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Every URL leaves the web view: it is handed to another app, a toast shows on failure,
        // and the web view is removed either way.
        boolean opened = SystemUtils.openUri(controller.context, request.getUrl());
        if (!opened) {
            ToastUtils2.showToast(controller.context, "打开微信失败", 2000);
        }
        controller.windowManager.removeViewImmediate(webView);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
