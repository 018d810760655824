/*
 * Hosts an in-app web page inside a frame: the constructor inflates a layout looked up by resource
 * name through SdkUtils, binds the web view, title bar, back button, loading image and
 * network-error area, then attaches a chrome client and a view client that each receive this view.
 * Callers load pages with loadUrl. The title bar becomes visible only through setTvTitle, after a
 * WebViewInfo has been supplied with setWebViewInfo. Pressing back finishes the hosting activity,
 * so the view must be created with an Activity context.
 */
package com.mivarex.gamesdkapp.innerweb;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.gamecenter.base.bean.WebViewInfo;

import app.util.SdkUtils;
import app.webview.InnerWebChromeClient;
import app.webview.InnerWebListener;
import app.webview.InnerWebViewClient;

public class InnerWebView extends FrameLayout implements View.OnClickListener {

    public static final String TAG = InnerWebView.class.getSimpleName();
    public WebView webView;
    public FrameLayout contentLayout;
    public TextView titleView;
    public ImageView loadImage;
    public LinearLayout networkErrorLayout;

    public InnerWebListener innerWebListener;
    public WebViewInfo webViewInfo;
    public Context context;
    public LinearLayout topLayout;

    public long loadTimeout = 2*1000L;
    public long startTime = 0;
    public long lastTime = 0;
    public CountDownTimer countDownTimer;

    public InnerWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflates into this frame itself, so every findViewById below searches the inflated
        // children; layout, ids, animation and string are all resolved by name at run time.
        LayoutInflater.from(context).inflate(SdkUtils.getLayoutId(context, "layout_inner_web_content"), InnerWebView.this);

        webView = findViewById(SdkUtils.getIdId(context, "inner_web_view"));
        contentLayout = findViewById(SdkUtils.getIdId(context, "inner_web_contentfl"));
        loadImage = findViewById(SdkUtils.getIdId(context, "load_image"));
        Animation animation = AnimationUtils.loadAnimation(context, SdkUtils.getAnimId(context, "web_progressbar_loading"));
        loadImage.setAnimation(animation);
        ((ImageView)findViewById(SdkUtils.getIdId(this.context, "image_back"))).setOnClickListener(this);
        titleView = findViewById(SdkUtils.getIdId(this.context, "tv_title"));
        topLayout = findViewById(SdkUtils.getIdId(this.context, "inner_web_title_layout"));
        TextView checkNetworkTvt = findViewById(SdkUtils.getIdId(this.context, "tv_check_network"));
        checkNetworkTvt.setText(SdkUtils.getStringId(this.context, "network_error"));
        networkErrorLayout = findViewById(SdkUtils.getIdId(this.context, "layout_check_network"));
        // Construction time in epoch milliseconds, recorded before either client is attached.
        startTime = System.currentTimeMillis();

        webView.setWebChromeClient(new InnerWebChromeClient(this));
        webView.setWebViewClient(new InnerWebViewClient(this));
    }

    public void loadUrl(String url){
        if (webView != null)
            webView.loadUrl(url);
    }


    public WebView getWebView() {
        return webView;
    }

    public LinearLayout getTopLayout(){
        return  topLayout;
    }

    @Override
    public void onClick(View v) {
        // The id is compared against the same name-based lookup used in the constructor; the cast
        // assumes an Activity context, and the zero transition ids suppress the exit animation.
        if (v.getId() == SdkUtils.getIdId(context, "image_back")){
            ((Activity)context).finish();
            ((Activity)context).overridePendingTransition(0,0);
        }
    }

    public void setInnerWebListener(InnerWebListener innerWebListener) {
        this.innerWebListener = innerWebListener;
    }

    public void setTvTitle(String titleStr){
        if (titleView != null){
            titleView.setText(titleStr);

            // Reads webViewInfo, so setWebViewInfo has to run first; the title bar is only ever
            // made visible here and never hidden.
            if (webViewInfo.isShowTitle())
                topLayout.setVisibility(VISIBLE);
        }
    }

    public void setWebViewInfo(WebViewInfo info){
        this.webViewInfo = info;
    }
}
