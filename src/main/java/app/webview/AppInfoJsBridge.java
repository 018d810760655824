/*
 * Exposes data and actions to JavaScript in a WebView page. The getters return fields of the
 * WebViewInfo given at construction, or fixed version values. link, launchDial and reportEvent
 * turn text or JSON from the page into app launches, a dial screen or dispatched events. The toast
 * methods post their work to the main thread through a shared Handler. The context is held weakly,
 * so toasts are skipped once it has been collected.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.mivarex.gamecenter.base.bean.IntentLink;
import com.mivarex.gamecenter.base.bean.WebViewInfo;
import com.mivarex.gamesdkapp.WindowApplication;

import app.core.SdkWindowManager;
import app.core.sdk.client.event.EventDispatcher;
import app.js.bridge.JsBridge;
import app.net.http.JsonUtils;
import app.util.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class AppInfoJsBridge extends JsBridge {
    public final WeakReference<Context> contextRef;
    public final WebViewInfo webViewInfo;
    /**
     * JavaScript interface methods are called on a WebView background thread, not the UI thread.
     * UI work such as toasts is therefore posted through this main-looper handler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public AppInfoJsBridge(Context context, WebViewInfo webViewInfo) {
        this.webViewInfo = webViewInfo;
        this.contextRef = new WeakReference<>(context);
    }

    @JavascriptInterface
    public long getVersionCode() {
        // Same fixed value as getAgentAppVerCode, returned as a long.
        return 241L;
    }

    @JavascriptInterface
    public String getHsID() {
        return webViewInfo.getHsID();
    }

    @JavascriptInterface
    public String getUid() {
        return webViewInfo.getUid();
    }

    @JavascriptInterface
    public String getAppId() {
        return webViewInfo.getAppId();
    }

    @JavascriptInterface
    public String getAppKey() {
        return webViewInfo.getAppKey();
    }

    @JavascriptInterface
    public String getHeadImg() {
        return webViewInfo.getHeadImg();
    }

    @JavascriptInterface
    public String getNickName() {
        return webViewInfo.getNickName();
    }

    @JavascriptInterface
    public String getUrl() {
        return webViewInfo.getUrl();
    }

    @JavascriptInterface
    public String getTitle() {
        return webViewInfo.getTitle();
    }

    @JavascriptInterface
    public String getToken() {
        return webViewInfo.getToken();
    }

    @JavascriptInterface
    public int getAgentAppVerCode() {
        return 241;
    }

    @JavascriptInterface
    public String getAgentAppVerName() {
        return "5.8.5";
    }

    @JavascriptInterface
    public void link(String params) {
        // params must be a JSON object matching IntentLink. When fromJson returns null, only a log
        // line is written.
        IntentLink intentLink = JsonUtils.fromJson(params, IntentLink.class);
        if (intentLink != null) {
            // If the link cannot be started directly, and both appName and downloadUrl are
            // non-empty, the download URL is opened through the window manager's service action.
            // Otherwise nothing else happens.
            if (!SdkUtils.startIntentLink(WindowApplication.app, intentLink)) {
                if (!TextUtils.isEmpty(intentLink.appName)) {
                    if (!TextUtils.isEmpty(intentLink.downloadUrl)) {
                        SdkWindowManager.getInstance().openServiceAction(intentLink.downloadUrl, intentLink.appName, "");
                    }
                }
            }
        } else {
            SdkUtils.logInfoService("link wrong params");
        }
    }

    @JavascriptInterface
    public void launchDial(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // The text is appended after "tel:" as given; for example, "12345" becomes tel:12345.
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        intent.setData(Uri.parse(String.format("tel:%s", phone)));
        // NEW_TASK is required when an activity is started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WindowApplication.app.startActivity(intent);
    }

    @JavascriptInterface
    public void toastShort(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The checks run when the posted task executes. A context collected in the
                // meantime, or a null text, skips the toast.
                if (contextRef.get() != null && text != null) {
                    SdkUtils.showToastText(contextRef.get(), text);
                }
            }
        });
    }

    @JavascriptInterface
    public void toastLong(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (contextRef.get() != null && text != null) {
                    SdkUtils.showLongToast(contextRef.get(), text);
                }
            }
        });
    }

    @JavascriptInterface
    public void toastFromJs(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike toastShort, only the context is checked here; the text is passed on as
                // given.
                if (contextRef.get() != null) {
                    SdkUtils.showToastText(contextRef.get(), text);
                }
            }
        });
    }

    @JavascriptInterface
    public void reportEvent(String reportJson) {
        try {
            JSONObject jsonObject = new JSONObject(reportJson);
            // event_id must be positive and event_data non-empty, otherwise the event is logged
            // and dropped. A missing event_id defaults to -1 and so is rejected.
            long eventId = jsonObject.optLong("event_id", -1);
            String data = jsonObject.optString("event_data", "");
            if (eventId <= 0 || TextUtils.isEmpty(data)) {
                Log.e("reportEvent", String.format("report event failed [%s]:::[%s]", eventId, data));
                return;
            }
            // event_data is parsed as its own JSON object. For example,
            // {"event_id":7,"event_data":"{\"a\":1}"} dispatches event 7 with {a=1,
            // report_from=h5}.
            JSONObject eventData = new JSONObject(data);
            // Tags the event as coming from the page. A key named report_from inside event_data is
            // overwritten.
            eventData.put("report_from", "h5");
            HashMap<String, Object> param = new HashMap<>();
            Iterator<String> iter = eventData.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                param.put(key, eventData.get(key));
            }
            EventDispatcher.DispatcherHolder.instance.onEvent(eventId, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
