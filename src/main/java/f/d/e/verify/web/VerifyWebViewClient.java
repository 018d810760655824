/*
 * Routes each navigation from the verification page. A setresult URL shows its toast, and http
 * URLs load in the same view. The SDK scheme either ends the flow by its result value or opens a
 * full-screen page in a separate activity. Any other scheme goes to SystemUtils.openUri. After
 * each page finishes, its "infoid" query parameter is stored in a static field.
 */
package f.d.e.verify.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivarex.gamecenter.base.bean.WebViewInfo;
import com.mivarex.gamesdkapp.util.UIUtils;
import com.mivarex.gamesdkapp.verifyId.SharkVerifyActivity;

import f.d.e.verify.CertificationTask;
import f.d.e.verify.VerifyHost;
import f.d.e.verify.VerifyListener;
import f.d.e.verify.VerifyWebFragment;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.util.SdkUtils;

import java.net.URLDecoder;
import java.util.Stack;

public class VerifyWebViewClient extends WebViewClient {
    public VerifyHost host;
    public Context context;
    public VerifyWebView webView;
    /**
     * Static, so it is shared by all instances. Each finished page overwrites it, even with null
     * when the parameter is absent.
     */
    public static String infoId;

    public Stack<String> history = new Stack<>();

    public VerifyWebViewClient(Context context, VerifyHost host, VerifyWebView webView) {
        this.context = context;
        this.host = host;
        this.webView = webView;
    }

    /**
     * Returns null, so WebBackKeyListener always falls through to the WebView's own history.
     */
    public String popHistory() {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UIUtils.SchemeType type = UIUtils.INSTANCE.getSchemeType(url);
        // This prefix is checked before the scheme type, so such URLs are always consumed here,
        // whatever type was computed above.
        if (url.startsWith("sharksetresult://private/setresult/")) {
            String toast = Uri.parse(url).getQueryParameter("toast");
            if (!TextUtils.isEmpty(toast)) {
                SdkUtils.showToastText(context, toast);
            }
            return true;
        }
        if (type == UIUtils.SchemeType.HTTP) {
            view.loadUrl(url);
            return true;
        } else if (type == UIUtils.SchemeType.SHARKGAMESDK) {
            Uri uri = Uri.parse(url);
            String fullScreenUrl = uri.getQueryParameter("fullScreenWebUrl");
            // With no full-screen URL the result parameter decides the outcome. "success"
            // certifies, "closed" finishes, and any other value is consumed without action.
            if (TextUtils.isEmpty(fullScreenUrl)) {
                String result = uri.getQueryParameter("result");
                VerifyWebFragment fragment = (VerifyWebFragment) host;
                if (!TextUtils.isEmpty(result)) {
                    if (TextUtils.equals(result, "success")) {
                        VerifyListener listener = fragment.listener;
                        if (listener != null) {
                            // Goes straight to certification without passing through finishVerify,
                            // so the fragment's code is not checked on this path.
                            ThreadPoolUtil.getExecutor().submit(new CertificationTask((SharkVerifyActivity.VerifyResultListener) listener));
                        }
                        fragment.removeFragment();
                    } else if (TextUtils.equals(result, "closed")) {
                        // Leaves the choice between certifying and reporting failure to the
                        // fragment's code check.
                        fragment.finishVerify();
                    }
                }
            } else {
                try {
                    // The decoded value is not kept, and the call only serves as a check. A decode
                    // failure returns false so the WebView handles the URL itself.
                    URLDecoder.decode(fullScreenUrl, "UTF-8");
                } catch (Throwable tr) {
                    SdkUtils.logErrorService(VerifyWebView.TAG + " Full screen web url decode failed!!!");
                    return false;
                }
                if (!TextUtils.isEmpty(fullScreenUrl)) {
                    SdkUtils.logInfoService(VerifyWebView.TAG + " openServiceWebView: url = " + fullScreenUrl);
                    // Starts an activity by action string, passing the URL inside a WebViewInfo
                    // under the "webInfo" key.
                    Intent intent = new Intent("com.mivarex.gamesdkapp.InnerWebActivity");
                    Bundle bundle = new Bundle();
                    WebViewInfo info = new WebViewInfo();
                    info.setUrl(fullScreenUrl);
                    bundle.putParcelable("webInfo", info);
                    intent.putExtras(bundle);
                    try {
                        // Android needs NEW_TASK to start an activity from a context that is not
                        // an Activity.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }

        // An exception from openUri leaves handle false, so the WebView tries to load the URL
        // itself.
        boolean handle = false;
        try {
            Context wrapper = view.getContext();
            handle = SystemUtils.openUri(wrapper, Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handle;

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.setCurrentUrl(url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // True only for a null URL, in which case the back history is cleared.
        if(TextUtils.equals(url, null)){
            view.clearHistory();
        }
        super.onPageFinished(view, url);
        try {
            // A null URL throws inside Uri.parse. The exception is caught, so infoId keeps its
            // previous value.
            infoId = Uri.parse(url).getQueryParameter("infoid");
            SdkUtils.logInfoService(VerifyWebView.TAG + " infoId = " + VerifyWebViewClient.infoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
