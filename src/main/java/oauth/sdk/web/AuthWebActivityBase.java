package oauth.sdk.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.sdk.util.SdkUtils;
import app.sdk.util2.SdkLogger;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import oauth.sdk.result.ActivityLaunchIntent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理授权请求的WebView页面基类
 * 内置wechat/qq等第三方联合授权
 */

public abstract class AuthWebActivityBase extends Activity {
    public static final int defaultFlag = 0;

    public WebView webView;
    public WebSettings webSettings;
    public String url;
    public String currentUrl;
    public String lastUrl;
    public String appPackage;
    public boolean keepCookies = false;

    /**
     * AuthWebViewClient - webView客户端配置
     */
    public class AuthWebViewClient extends WebViewClient {
        public final String redirectPrefix;
        public StringBuilder urlHistory = new StringBuilder();

        public AuthWebViewClient(String redirectPrefix) {
            this.redirectPrefix = redirectPrefix;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String urlString = request.getUrl().toString();
            if (this.redirectPrefix != null && !urlString.toLowerCase().startsWith(this.redirectPrefix.toLowerCase())) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            this.urlHistory.append(urlString + "\n");
            Bundle resultBundle = null;
            String tmpUrl = new String(urlString);
            int idx = tmpUrl.indexOf('?');
            if (idx > 0) {
                tmpUrl = tmpUrl.substring(idx + 1);
                if (tmpUrl.startsWith("code=") || tmpUrl.contains("&code=")) {
                    resultBundle = SdkLogger.parseUrlParams(urlString);
                } else if (tmpUrl.startsWith("errCode=") || tmpUrl.contains("&errCode=")) {
                    resultBundle = SdkLogger.parseUrlParams(urlString);
                }
            }
            if (resultBundle != null) {
                Log.i("AuthWebActivityBase", SdkUtils.newBuilderFromString("success bundle: ").append(resultBundle.toString()).toString());
                AuthWebActivityBase.this.finishWithResult(-1, resultBundle);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            if (!TextUtils.equals(AuthWebActivityBase.this.lastUrl, url)) {
                AuthWebActivityBase oauthBase = AuthWebActivityBase.this;
                boolean shouldReload = false;
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(oauthBase.currentUrl)) {
                    String xiaomiCurrentCookie = CookieManager.getInstance().getCookie("https://account.xiaomi.com");
                    if (url.contains("https://account.xiaomi.com/pass/serviceLogin") && !oauthBase.currentUrl.contains("xiaomi.com") && xiaomiCurrentCookie != null && (xiaomiCurrentCookie.contains("passToken") || xiaomiCurrentCookie.contains("oauth2.0_serviceToken"))) {
                        shouldReload = true;
                    }
                }
                if (shouldReload) {
                    AuthWebActivityBase.this.lastUrl = url;
                    view.reload();
                }
            }
            AuthWebActivityBase.this.currentUrl = url;
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * 注入页面JS的接口（bsaAuth）
     */
    public class JsBridge {
        @JavascriptInterface
        public void getWechatAuthCode() {
            AuthWebActivityBase.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("sdk_oauth", "getWechatAuthCode");
                    if (SdkLogger.isPackageInstalled(AuthWebActivityBase.this, "com.tencent.mm")) {
                        // 请求已构造，但未发送
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "state_wechat_oauth";
                        req.transaction = "auth_from_bsa_oauth";
                        Log.e("sdk_oauth", "wechat appId has not set");
                        SdkLogger.showToast(AuthWebActivityBase.this, "未设置微信AppId");
                    } else {
                        SdkLogger.showToast(AuthWebActivityBase.this, "请先安装应用");
                    }
                    AuthWebActivityBase.notifyWechatAuthFailed(AuthWebActivityBase.this);
                }
            });
        }

        @JavascriptInterface
        public void getQQAccessToken() {
            AuthWebActivityBase.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("sdk_oauth", "getQQAccessToken");
                    if (SdkLogger.isPackageInstalled(AuthWebActivityBase.this, "com.tencent.mobileqq")) {
                        Log.e("sdk_oauth", "qq appId has not set");
                        SdkLogger.showToast(AuthWebActivityBase.this, "未设置QQ AppId");
                    } else {
                        SdkLogger.showToast(AuthWebActivityBase.this, "请先安装应用");
                    }
                    AuthWebActivityBase.notifyQQAuthFailed(AuthWebActivityBase.this);
                }
            });
        }
    }

    public IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                try {
                    String accessToken = ((JSONObject) response).getString("access_token");
                    AuthWebActivityBase.passQQTokenToWeb(AuthWebActivityBase.this, accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AuthWebActivityBase.notifyQQAuthFailed(AuthWebActivityBase.this);
                    SdkLogger.showToast(AuthWebActivityBase.this, "登录失败");
                }

            } else {
                AuthWebActivityBase.notifyQQAuthFailed(AuthWebActivityBase.this);
                SdkLogger.showToast(AuthWebActivityBase.this, "登录失败");
            }
        }

        @Override
        public void onCancel() {
            AuthWebActivityBase.notifyQQAuthFailed(AuthWebActivityBase.this);
            SdkLogger.showToast(AuthWebActivityBase.this, "取消登录");
        }

        @Override
        public void onError(UiError e) {
            AuthWebActivityBase.notifyQQAuthFailed(AuthWebActivityBase.this);
            SdkLogger.showToast(AuthWebActivityBase.this, "登录失败");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isIntentSafe = true;
        if (this.getIntent() != null) {
            try {
                (new Intent(this.getIntent())).getStringExtra("");
            } catch (BadParcelableException ex) {
                isIntentSafe = false;
                Log.w("ParcelableAttackGuardia", SdkUtils.newBuilderFromString("fail checking ParcelableAttack for Activity ").append(this.getClass().getName()).toString());
            } catch (RuntimeException ex2) {
                if (ex2.getCause() instanceof ClassNotFoundException) {
                    isIntentSafe = false;
                    Log.w("ParcelableAttackGuardia", SdkUtils.newBuilderFromString("fail checking SerializableAttack for Activity ").append(this.getClass().getName()).toString());
                }
            }
        } else {
            isIntentSafe = true;
        }
        if (!isIntentSafe) {
            this.finish();
        } else {
            this.webView = new WebView(this);
            this.webSettings = this.webView.getSettings();
            // These 2 setting affects the window size of webpage.
            this.webSettings.setLoadWithOverviewMode(true);
            this.webSettings.setUseWideViewPort(true);
            this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            this.webSettings.setJavaScriptEnabled(true);

            // 上两个属性结合本段代码可任意比例缩放。
            this.webSettings.setBuiltInZoomControls(true);
            this.webSettings.setDisplayZoomControls(false);

            WebView.setWebContentsDebuggingEnabled((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

            String DEFAULT_USERAGENT = this.webSettings.getUserAgentString();
            if (!TextUtils.isEmpty(DEFAULT_USERAGENT)) {
                String EXT_USERAGENT = " Passport/OAuthSDK/1.8 bs/OAuthSDK/VersionCode/6";
                this.webSettings.setUserAgentString(DEFAULT_USERAGENT + EXT_USERAGENT);
            }

            Intent intent = this.getIntent();
            this.url = intent.getStringExtra("url");

            this.keepCookies = intent.getBooleanExtra("keepCookies", false);
            this.appPackage = intent.getStringExtra("_bsa_cmd_appPackage");
            if (savedInstanceState == null && !this.keepCookies) {
                CookieManager.getInstance().removeSessionCookies(null);
            }

            String oauthRedirectUrl = intent.getStringExtra("_bsapi_authcmd_req_redirect_uri");
            if (!TextUtils.isEmpty(oauthRedirectUrl)) {
                int idx = oauthRedirectUrl.indexOf("?");
                if (idx > 0) {
                    oauthRedirectUrl = oauthRedirectUrl.substring(0, idx);
                }
            }

            Log.i("AuthWebActivityBase", "redirectUrlOf3rdPartyApp: " + oauthRedirectUrl);
            this.webView.setWebViewClient(new AuthWebViewClient(oauthRedirectUrl));

            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                }
            });
            // 注入异步js的钩子
            this.webView.addJavascriptInterface(new JsBridge(), "bsaAuth");
            CookieManager.getInstance().setAcceptCookie(true);
            IntentFilter oauthFilter = new IntentFilter("com.mivarex.action.broadcast.oauth");
            // RECEIVER_NOT_EXPORTED keeps other apps from sending forged auth results.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(this.authReceiver, oauthFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(this.authReceiver, oauthFilter);
            }
            this.webView.loadUrl(this.url);
            (new Handler(Looper.getMainLooper())).post(new AuthWebActivityInit(this));
        }

    }

    @Override
    public void onBackPressed() {
        if (!this.webView.canGoBack()) {
            this.finishWithResult(0, (Bundle) null);
        } else {
            this.webView.goBack();
        }

    }

    public final void finishWithResult(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.setResult(resultCode, intent);
        Bundle resultBundle = new Bundle();

        if (resultCode == Activity.RESULT_CANCELED) {
            resultBundle.putInt("_bsapi_cmd_type", 1);
            resultBundle.putInt("_bsapi_baseresp_errcode", -1);
            resultBundle.putString("_bsapi_baseresp_errstr", null);
            resultBundle.putString("_bsapi_authcmd_resp_token", null);
            resultBundle.putString("_bsapi_authcmd_resp_state", null);
            resultBundle.putString("_bsapi_authcmd_resp_url", null);
        } else if (resultCode == Activity.RESULT_OK && bundle != null) {
            String authCode = bundle.getString("code");
            String state = bundle.getString("state");
            int errCode = bundle.getInt("errCode");
            resultBundle.putInt("_bsapi_cmd_type", 1);
            resultBundle.putInt("_bsapi_baseresp_errcode", errCode);
            resultBundle.putString("_bsapi_baseresp_errstr", null);
            resultBundle.putString("_bsapi_authcmd_resp_token", authCode);
            resultBundle.putString("_bsapi_authcmd_resp_state", state);
            resultBundle.putString("_bsapi_authcmd_resp_url", null);
        } else {
            resultBundle.putInt("_bsapi_cmd_type", 1);
            resultBundle.putInt("_bsapi_baseresp_errcode", -4);
            resultBundle.putString("_bsapi_baseresp_errstr", null);
            resultBundle.putString("_bsapi_authcmd_resp_token", null);
            resultBundle.putString("_bsapi_authcmd_resp_state", null);
            resultBundle.putString("_bsapi_authcmd_resp_url", null);
        }

        ActivityLaunchIntent launchIntent = new ActivityLaunchIntent();
        launchIntent.targetPkgName = this.appPackage;
        launchIntent.bundle = resultBundle;
        SdkLogger.sendBsaCommand(this, launchIntent);
        if (!this.keepCookies) {
            CookieManager.getInstance().removeSessionCookies(null);
        }
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this.uiListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void passQQTokenToWeb(AuthWebActivityBase instance, String token) {
        if (instance.webView != null && !instance.isFinishing()) {
            Log.i("sdk_oauth", "passQQTokenToWeb");
            // 以JSON字符串字面量传入，避免令牌内容被当作脚本执行
            instance.webView.evaluateJavascript("returnQQAccessToken(" + JSONObject.quote(token) + ")", null);
        }
    }

    public static void notifyWechatAuthFailed(AuthWebActivityBase instance) {
        if (instance.webView != null && !instance.isFinishing()) {
            Log.i("sdk_oauth", "onWechatAuthError");
            instance.webView.loadUrl("javascript:WeChatAuthorizationFailed()");
        }
    }

    public static void notifyQQAuthFailed(AuthWebActivityBase instance) {
        if (instance.webView != null && !instance.isFinishing()) {
            Log.i("sdk_oauth", "onQQAuthError");
            instance.webView.loadUrl("javascript:QQAuthorizationFailed()");
        }
    }

    public BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String authPlatform = intent.getStringExtra("auth_platform");
            boolean isAuthSuccess = intent.getBooleanExtra("auth_success", false);
            Log.i("sdk_oauth", "receive auth platform: " + authPlatform + ", authSuccess: " + isAuthSuccess);
            if (TextUtils.equals(authPlatform, "wechat")) {
                if (isAuthSuccess) {
                    String wechatCode = intent.getStringExtra("code");
                    if (AuthWebActivityBase.this.webView != null && !AuthWebActivityBase.this.isFinishing()) {
                        Log.i("sdk_oauth", "passWechatCodeToWeb: " + wechatCode);
                        // 以JSON字符串字面量传入，避免广播内容被当作脚本执行
                        AuthWebActivityBase.this.webView.evaluateJavascript("returnWechatAuthCode(" + JSONObject.quote(wechatCode) + ")", null);
                    }
                } else {
                    AuthWebActivityBase.notifyWechatAuthFailed(AuthWebActivityBase.this);
                    SdkLogger.showToast(context, "授权失败");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
            this.unregisterReceiver(this.authReceiver);
        }
        super.onDestroy();
    }
}
