/*
 * FrameLayout that inflates a layout holding an InnerWebView and loads the URL a subclass
 * supplies. It enables JavaScript, DOM storage and file access, fixes the zoom, and registers the
 * subclass's BtnActionBridge under a JavaScript name. Both constructors run initWebView, so
 * getUrl, getNameSpace and getJsInterface are called from the superclass constructor before any
 * subclass field initializers run. Implementations must therefore not rely on their own instance
 * fields. setNameSpace can add the bridge under another name later.
 */
package app.webview.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.mivarex.gamecenter.base.bean.BtnActionBean;
import com.mivarex.gamesdkapp.R;
import com.mivarex.gamesdkapp.innerweb.InnerWebView;

import app.util.SdkUtils;
import app.webview.InnerWebListener;

/**
 * 封装网页处理。
 */
public abstract class InnerWebContainer extends FrameLayout {

    /**
     * Holds the runtime class's simple name, so logs show the concrete subclass.
     */
    public String tag = getClass().getSimpleName();

    public BtnActionListener btnActionListener;

    public View inflatedView;

    public InnerWebView webView;

    public BtnActionBridge jsInterface;

    public InnerWebContainer(Context context) {
        super(context);
        initWebView();
    }

    public InnerWebContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public final void initWebView() {
        // With this as the root, the layout is attached as a child, and the returned view is this
        // container itself.
        inflatedView = View.inflate(getContext(), R.layout.webcontainer_layout, this);
        webView = inflatedView.findViewById(R.id.webcontainer_webview);

        String url = getUrl();
        // A null or empty URL skips loading.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        webView.setInnerWebListener(new InnerWebListener() {
            @Override
            public void onTitle(String data) {
            }
        });

        WebSettings mSettings = webView.getWebView().getSettings();
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBuiltInZoomControls(false);
        mSettings.setSupportZoom(false);
        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        webView.getWebView().setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mSettings.setDomStorageEnabled(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setAppCacheEnabled(true);
        mSettings.setTextZoom(100);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String nameSpace = getNameSpace();
        jsInterface = getJsInterface();
        if (jsInterface != null) {
            // A null or empty namespace falls back to innerweb; a null bridge registers nothing.
            if (TextUtils.isEmpty(nameSpace)) {
                webView.getWebView().addJavascriptInterface(jsInterface, "innerweb");
            } else {
                webView.getWebView().addJavascriptInterface(jsInterface, nameSpace);
            }
        }
    }

    public abstract BtnActionBridge getJsInterface();

    public abstract String getUrl();

    public abstract String getNameSpace();


    public interface BtnActionListener {
        void onAction(BtnActionBean btnActionBean);
    }

    public void setBtnActionListener(BtnActionListener btnActionListener) {
        this.btnActionListener = btnActionListener;
    }

    /**
     * Registers the existing bridge under one more name and leaves earlier names in place. It does
     * nothing without a bridge or with an empty name. Per the WebView API, a newly added object is
     * visible to pages only after the next load.
     */
    public void setNameSpace(String nameSpace) {
        if(jsInterface!=null && !TextUtils.isEmpty(nameSpace)){
            SdkUtils.logDebugService(tag + new StringBuilder(" setNameSpace ").append(webView.hashCode()).toString());
            webView.getWebView().addJavascriptInterface(jsInterface,nameSpace);
        }
    }
}
