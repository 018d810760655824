/*
 * Handles page events for an InnerWebView and works directly on its fields: contentLayout, the
 * countdown timer and its timing values, the listener and the context. When a page starts, a
 * countdown hides contentLayout once loadTimeout has passed since startTime. When it finishes,
 * contentLayout is hidden 1.5 seconds later and the title is passed to the listener. A 403
 * main-frame response with a no-referrer policy is retried without the Referer header. Mail
 * addresses, tel: links and .pdf links are sent to other apps instead of loading in the view.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivarex.gamesdkapp.innerweb.InnerWebView;

import app.util.SdkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InnerWebViewClient extends WebViewClient {
    public final InnerWebView webView;
    public InnerWebViewClient(InnerWebView InnerWebView) {
        super();
        webView = InnerWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Whichever fires first, this delay or the page-start timer, hides the layout. A second
        // GONE has no further visible effect.
        new Handler(Looper.getMainLooper()).postDelayed(new HideViewRunnable(this), 1500);
        if (webView.innerWebListener != null) {
            webView.innerWebListener.onTitle(view.getTitle());
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // lastTime first holds the milliseconds elapsed since startTime, then is reused for the
        // time left. For example, with loadTimeout 5000, a start 2000 ms in gives a 3000 ms timer,
        // and a start 6000 ms in hides immediately.
        webView.lastTime = System.currentTimeMillis() - webView.startTime;
        if (webView.lastTime > webView.loadTimeout) {
            webView.contentLayout.setVisibility(View.GONE);
        } else {
            webView.lastTime = webView.loadTimeout - webView.lastTime;
            // Cancelling the old timer leaves only one pending hide when pages or redirects start
            // one after another.
            if (webView.countDownTimer != null) {
                webView.countDownTimer.cancel();
            }
            // Duration and interval are both the remaining time, and onTick is empty, so the only
            // effect is onFinish after that delay.
            webView.countDownTimer = new CountDownTimer(webView.lastTime, webView.lastTime) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Hides only while the InnerWebView's webView field is non-null.
                    if (null != webView.webView) {
                        webView.contentLayout.setVisibility(View.GONE);
                    }
                }
            };
            webView.countDownTimer.start();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.d(InnerWebView.TAG, new StringBuilder("received http error: ").append(request.getUrl()).append(", ").append(errorResponse.getStatusCode()).append(", ").append(errorResponse.getReasonPhrase()).toString());
        try {
            String referrerPolicy = errorResponse.getResponseHeaders().get("Referrer-Policy");
            // Only main-frame loads are retried, so failing subresources are just logged. Any
            // exception while reading headers or reloading is caught and printed below.
            if (request.isForMainFrame() && errorResponse.getStatusCode() == 403 && TextUtils.equals(referrerPolicy, "no-referrer")) { //防盗链处理
                Map<String, String> originHeaders = new HashMap<>(request.getRequestHeaders());
                // Reloads only when a Referer header was actually removed, so a request that
                // carried none is not retried again.
                if (originHeaders.remove("Referer") != null) {
                    view.loadUrl(request.getUrl().toString(), originHeaders);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        final String url = request.getUrl().toString();
        try {
            // 邮箱地址
            String email = url.replace("mailto:", "");
            Matcher match = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$").matcher(email);
            if (match.matches()) {
                Intent selectorIntent = new Intent(Intent.ACTION_SEND);
                selectorIntent.setType("text/plain");
                selectorIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                selectorIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                selectorIntent.putExtra(Intent.EXTRA_TEXT, "");
                Context context = this.webView.context;
                // Returning true after each hand-off stops the WebView from loading the URL
                // itself. The chooser title comes from a string resource.
                context.startActivity(Intent.createChooser(selectorIntent, context.getString(2131624026)));
                return true;
            }

            // 拨打电话
            if (url.startsWith("tel:")) {
                // The tel: URL is passed to the dialer unchanged. NEW_TASK allows the start from a
                // non-Activity context.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.webView.context.startActivity(intent);
                return true;
            }

            // pdf links are handed to an external app
            if (url.endsWith(".pdf") || (url.endsWith(".pdf") && !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://") || url.startsWith("file://")))) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.webView.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    SdkUtils.showToast(this.webView.context, 2131624207);
                }
                return true;
            }
        } catch (Exception e) {
            // Exceptions from the steps above, such as no activity for an email or dial intent,
            // are logged here. The URL then falls through to the default handling.
            e.printStackTrace();
            if (SdkUtils.isLogLoggable("innerWeb", Log.ERROR)) {
                Log.e("innerWeb", "jump");
            }
        }
        return super.shouldOverrideUrlLoading(webView, request);
    }
}
