/*
 * Wraps a CornerWebView and a progress view, inflated from a layout found by resource name. It
 * sets the WebSettings the verification page relies on, including JavaScript, DOM storage and no
 * HTTP cache. It also listens on the local broadcast action "SDK_ACTIVITY_FINISH" and finishes its
 * host activity when that arrives. The receiver is registered in the constructor, re-registered on
 * attach if it was dropped, and unregistered on detach or on receipt. Downloads are handed to any
 * app that can view the URL.
 */
package f.d.e.verify.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivarex.gamesdkapp.verifyId.CornerWebView;
import com.mivarex.gamesdkapp.verifyId.SharkProgressView;

import app.util.SdkUtils;

public class VerifyWebView extends FrameLayout implements View.OnClickListener, DownloadListener {
    public final static String TAG = VerifyWebView.class.getSimpleName();

    public CornerWebView webView;
    public SharkProgressView progressView;
    public Context context;

    /**
     * Read by WebBackKeyListener. false makes the back key do nothing inside the page.
     */
    public boolean answerKeyBack = true;

    public VerifyWebViewClient webViewClient;
    public VerifyChromeClient chromeClient;
    /**
     * Passed as showProgress when the fragment creates the chrome client, so its value at that
     * moment decides whether progress is drawn.
     */
    public Boolean closable = false;

    public VerifyWebView(@NonNull Context context) {
        super(context);
        this.context = context;
        // Resolves the layout and view IDs by name at runtime. The layout must contain views named
        // "test_webView" and "base_progress" with these types, or the casts fail.
        LayoutInflater.from(context).inflate(SdkUtils.getLayoutId(context, "sharkgc_base_webview"), this);
        RelativeLayout view = (RelativeLayout) findViewById(SdkUtils.getIdId(context, "base_web_root_layout"));
        webView = (CornerWebView) findViewById(SdkUtils.getIdId(context, "test_webView"));
        progressView = (SharkProgressView) findViewById(SdkUtils.getIdId(context, "base_progress"));

        WebSettings webSettings = webView.getSettings();
        // Needed for the page script and for the JsBridge that the fragment adds.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);

        webSettings.setSaveFormData(true);//设置webview保存表单数据
        webSettings.setSavePassword(true);//设置webview保存密码
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);//保持默认缩放比例

        CookieManager.getInstance().setAcceptCookie(true);

        // 设置是否支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(true);
        setLongClickable(true);
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setDrawingCacheEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String oldAgent = webSettings.getUserAgentString();
        // Appends SDK markers to the default user agent so the server can recognise requests from
        // this view.
        String newAgent = oldAgent + " gcvSDK_MI_SP_3.2.5 gc-sdk";
        webSettings.setUserAgentString(newAgent);

        // Every load goes to the network and ignores cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The key listener goes on the inner WebView, which receives the key events while it has
        // focus.
        webView.setOnKeyListener(new WebBackKeyListener(this));

        webView.setDownloadListener(this);

        // Field initializers have already run, so finishReceiver exists here. broadcastManager has
        // no initializer, so it is null and this branch does not run during construction.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(finishReceiver);
            broadcastManager = null;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SDK_ACTIVITY_FINISH");

        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(this.context);
        }
        // Once registered here, onAttachedToWindow sees a non-null manager and does not register a
        // second time.
        broadcastManager.registerReceiver(finishReceiver, intentFilter);
    }

    public final WebView getWebView() {
        return this.webView;
    }

    public final SharkProgressView getProgressView() {
        return this.progressView;
    }

    public final String getCurrentUrl() {
        // Null until a page has been loaded.
        return webView.getUrl();
    }

    public void setCurrentUrl(String url) {

    }

    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver unregisters itself before finishing, so a repeated broadcast cannot
            // finish the activity twice.
            if (intent == null) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "SDK_ACTIVITY_FINISH")) {
                if (broadcastManager != null) {
                    broadcastManager.unregisterReceiver(finishReceiver);
                    broadcastManager = null;
                }
                // The finish runs only when the view was built with an Activity context, and the
                // activity closes without an exit animation.
                if (VerifyWebView.this.context != null && VerifyWebView.this.context instanceof Activity) {
                    ((Activity) VerifyWebView.this.context).finish();
                    ((Activity) VerifyWebView.this.context).overridePendingTransition(0, 0);
                }
            }
        }
    };


    public LocalBroadcastManager broadcastManager;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again only after onDetachedFromWindow or a received broadcast has cleared the
        // manager.
        if (broadcastManager == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("SDK_ACTIVITY_FINISH");
            broadcastManager = LocalBroadcastManager.getInstance(this.context);
            broadcastManager.registerReceiver(finishReceiver, intentFilter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach keeps the receiver from firing after the view leaves the window.
        // Clearing the field lets a later attach register again.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(finishReceiver);
            broadcastManager = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Matches a view named "back" in the layout and casts the context to Activity before
        // finishing it.
        if (id == SdkUtils.getIdId(context, "back")) {
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * 是否为按返回键返回上一个网页时候用的
     */
    public final void setAnswerKeyBack(boolean answerKeyBack2) {
        this.answerKeyBack = answerKeyBack2;
    }

    /**
     * Applies one radius to all corners. setWebViewTopCorner rounds only the top two.
     */
    public final void setWebViewCorner(float corner) {
        if (webView != null) {
            webView.setRadius(corner);
            webView.invalidate();
        }
    }

    public final void setWebViewTopCorner(float corner) {
        if (webView != null) {
            webView.setTopRadius(corner);
            webView.invalidate();
        }
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Opens the download URL in whichever app handles ACTION_VIEW. Nothing is downloaded in
        // this view.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
