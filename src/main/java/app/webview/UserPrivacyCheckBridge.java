/*
 * Web container registered under the "userPrivacyCheck" namespace. Its JavaScript interface
 * returns the privacy type and version as JSON, logs load errors reported by the page, and
 * forwards button actions to the container's listener. getUrl returns an empty string.
 */
package app.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.mivarex.gamecenter.base.bean.BtnActionBean;

import app.net.http.JsonUtils;
import app.util.SdkUtils;
import app.webview.bridge.BtnActionBridge;
import app.webview.bridge.InnerWebContainer;

import java.util.HashMap;

public class UserPrivacyCheckBridge extends InnerWebContainer {

    public static final int DEFAULT_TYPE = 0;
    public int type;
    public int version;

    public UserPrivacyCheckBridge(Context context, int type, int version) {
        super(context);
        this.type = type;
        this.version = version;
    }

    @NonNull
    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getNameSpace() {
        return "userPrivacyCheck";
    }

    @Override
    public BtnActionBridge getJsInterface() {
        // A new interface object is created on each call. It reads type and version from the
        // enclosing instance when called, so later changes to those fields are seen.
        return new PrivacyJsInterface();
    }


    public class PrivacyJsInterface extends BtnActionBridge {

        @JavascriptInterface
        public String privacyData() {
            // For example, type 0 and version 3 produce a JSON object with type 0 and version 3.
            // The same JSON is logged and then returned.
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("type", type);
            hashMap.put("version", version);
            SdkUtils.logDebugService(tag.concat(" GsonUtils.toGsonString(hashMap): " + JsonUtils.toJson(hashMap)));
            return JsonUtils.toJson(hashMap);
        }

        @JavascriptInterface
        public void loadError(String errMsg) {
            SdkUtils.logDebugService(tag.concat(" errMsg: " + errMsg));
        }

        @Override
        public void onBtnAction(BtnActionBean bean) {
            // With no listener set, the action is dropped.
            if (btnActionListener != null) {
                btnActionListener.onAction(bean);
            }
        }
    }
}
