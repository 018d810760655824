/*
 * Lets page JavaScript send button actions: btnAction logs the JSON, parses it into a
 * BtnActionBean and hands it to the subclass's onBtnAction.
 */
package app.webview.bridge;

import android.webkit.JavascriptInterface;

import com.mivarex.gamecenter.base.bean.BtnActionBean;

import app.util.SdkUtils;
import app.net.http.JsonUtils;

public abstract class BtnActionBridge {

    @JavascriptInterface
    public void btnAction(String json) {
        SdkUtils.logDebugService("btnAction: "+json);
        BtnActionBean btnActionBean = JsonUtils.fromJson(json, BtnActionBean.class);
        onBtnAction(btnActionBean);
    }

    public abstract void onBtnAction(BtnActionBean btnActionBean);
}
