/*
 * Shows the verification page in a bottom-anchored WebView over a translucent full-screen
 * container. The URL, result code and action type come from the fragment arguments. Back presses
 * step through the page history until there is nothing to return to, then end the flow through
 * finishVerify. finishVerify either starts a CertificationTask on a pool thread or reports
 * failure, then removes the fragment by its tag. A JsBridge named "authentication" lets the page
 * read the platform uid and the account ID.
 */
package f.d.e.verify;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamesdkapp.verifyId.SharkVerifyActivity;

import app.analytics.PhoneInfoKt;
import f.d.e.verify.web.VerifyChromeClient;
import f.d.e.verify.web.VerifyWebView;
import f.d.e.verify.web.VerifyWebViewClient;
import app.net.http.ThreadPoolUtil;
import app.core.SdkWindowManager;

public class VerifyWebFragment extends Fragment implements View.OnClickListener, View.OnKeyListener, VerifyHost {
    public String actionType;
    public VerifyWebView webView;
    /**
     * Cast to SharkVerifyActivity.VerifyResultListener wherever it is used, so any other
     * implementation would fail with ClassCastException.
     */
    public VerifyListener listener;
    /**
     * Read from the arguments. It selects the branch in finishVerify: 404 reports failure, and any
     * other value starts certification.
     */
    public int code;
    public FrameLayout container;
    /**
     * Holds the URL that the last back step left, so a page that leads straight back to it ends
     * the flow instead of looping.
     */
    public String lastUrl = "";
    public String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().addFlags(1024);
        // getArguments must be non-null, and the page URL is read from the "_url" key.
        Bundle bundle = getArguments();
        url = bundle.getString("_url");
        code = bundle.getInt("_code");
        actionType = bundle.getString("_actionType");
        String session = bundle.getString("_session");
        String uid = bundle.getString("_uId");
        String appId = SdkWindowManager.getInstance().appId;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FrameLayout.LayoutParams params;
        this.container = new FrameLayout(getActivity());
        this.container.setBackgroundColor(Color.parseColor("#CC555555"));
        this.webView = new VerifyWebView(getActivity());
        // Fixed height of 326.31 dp converted to pixels. The width of -1 below fills the parent.
        int h = PhoneInfoKt.dpToPx(getActivity(), 326.31F);
        params = new FrameLayout.LayoutParams(-1, h);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        this.webView.setLayoutParams(params);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        // Rounds only the top corners of the bottom sheet, by 26 dp.
        this.webView.setWebViewTopCorner(PhoneInfoKt.dpToPx(getContext(), 26.0F));
        // Set on the outer frame. VerifyWebView separately puts a WebBackKeyListener on the inner
        // WebView.
        this.webView.setOnKeyListener(backKeyListener);
        this.container.addView(this.webView);

        // closable is false when the view is built, so the progress bar stays hidden unless
        // closable is changed before this line.
        webView.chromeClient = new VerifyChromeClient(webView, webView.closable, this);
        webView.webViewClient = new VerifyWebViewClient(webView.context, this, webView);
        webView.getWebView().setWebChromeClient(webView.chromeClient);
        webView.getWebView().setWebViewClient(webView.webViewClient);
        // Registered before loadUrl so the first page load can already call the bridge.
        webView.getWebView().addJavascriptInterface(new JsBridge(), "authentication");
        WebView realWebView = webView.getWebView();
        if (realWebView != null) {
            realWebView.loadUrl(url);
        }

        if ("pay".equals(actionType)){
        }
        return this.container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // In the "visitorNoTimeLeft" mode every key is consumed, so back cannot close the page.
        if (TextUtils.equals("visitorNoTimeLeft", actionType))
            return true;
        // Reacts on key up only, so one press triggers one finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finishVerify();
            return true;
        }
        return false;
    }

    /**
     * 实名认证
     */
    public final void finishVerify() {
        // Both branches call removeFragment. A missing listener skips only the notification, not
        // the removal.
        if (code != 404) {
            if (listener != null) {
                SharkVerifyActivity.VerifyResultListener verifyListener = (SharkVerifyActivity.VerifyResultListener) listener;
                ThreadPoolUtil.getExecutor().submit(new CertificationTask(verifyListener));
            }
            removeFragment();
        } else {
            // Hidden first so the page disappears at once, before the asynchronous fragment
            // removal.
            webView.setVisibility(View.INVISIBLE);
            if (listener != null) {
                ((SharkVerifyActivity.VerifyResultListener) listener).onVerifyFailed();
            }
            removeFragment();
        }
    }

    /**
     * 移除实名认证所在的 Fragment
     */
    public final void removeFragment() {
        // The fragment must have been added with the tag "VerifyWebView". commitAllowingStateLoss
        // lets the removal go through even after the activity has saved its state.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment f = fragmentManager.findFragmentByTag("VerifyWebView");
            ft.remove(f).commitAllowingStateLoss();
        }
    }

    public View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                // With no listener the fragment is simply removed and nobody is notified.
                if (listener == null) {
                    removeFragment();
                    return true;
                }
                VerifyWebView webView = VerifyWebFragment.this.webView;
                // A null web view reports failure but leaves the fragment in place.
                if (webView == null) {
                    ((SharkVerifyActivity.VerifyResultListener) listener).onVerifyFailed();
                    return true;
                }
                String currentUrl = webView.getCurrentUrl();
                // Example: the user is on page B, which came from A, and lastUrl is empty. Back
                // records B and returns to A. If A redirects to B, the current URL equals lastUrl,
                // so the next back goes to finishVerify instead of bouncing again.
                if (webView.getWebView().canGoBack() && !lastUrl.equals(currentUrl)) {
                    //后退，记录划走的url
                    lastUrl = currentUrl != null ? currentUrl : lastUrl;
                    webView.getWebView().goBack();
                    return true;
                } else {
                    finishVerify();
                    return true;
                }
            }
            return false;
        }
    };

    public static class JsBridge extends app.js.bridge.JsBridge {

        /**
         * 平台 uid
         */
        @JavascriptInterface
        public String getUid() {
            // Called from page JavaScript on the bridge thread and returns the uid that the window
            // manager holds.
            return SdkWindowManager.getInstance().getUid();
        }

        /**
         * Returns the hsID from the current ServiceToken, or an empty string when there is no
         * token.
         */
        @JavascriptInterface
        public String getSharkId() {
            ServiceToken serviceToken = SdkWindowManager.getInstance().getServiceToken();
            if (serviceToken != null) {
                return serviceToken.getHsID();
            }

            return "";
        }
    }
}
