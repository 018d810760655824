/*
 * Exposes methods to JavaScript running in a WebView; script can call only the
 * @JavascriptInterface methods. Encryption and decryption reuse the SdkUtils and SystemUtils body
 * routines with the device model as fingerprint, the same scheme HttpClient applies to its
 * requests.
 */
package app.js.bridge;

import android.webkit.JavascriptInterface;

import app.net.http.SystemUtils;
import app.info.DeviceInfoStore;
import app.util.SdkUtils;

/**
 * WebView 中传递参数到 JS
 */
public class JsBridge {
    @JavascriptInterface
    public String getSecret() {
        return "YOUR_APP_SECRET";
    }

    @JavascriptInterface
    public String getTimeStamp() {
        // Epoch milliseconds as a decimal string, the same form HttpClient uses for its timestamp.
        return String.valueOf(System.currentTimeMillis());
    }

    @JavascriptInterface
    public String encryptData(String str, String secret, String timestamp) {
        String fingerprint = DeviceInfoStore.DeviceInfoHolder.INSTANCE.getModel();//指纹，默认机型信息
        String tag = SystemUtils.LOG_TAG;
        return SdkUtils.encryptBody(str, secret, timestamp, fingerprint);
    }

    @JavascriptInterface
    public String decryptData(String str, String secret, String timestamp) {
        return SystemUtils.decryptBody(str, secret, timestamp, DeviceInfoStore.DeviceInfoHolder.INSTANCE.getModel());//指纹，默认机型信息
    }

    @JavascriptInterface
    public String getModel() {
        return DeviceInfoStore.DeviceInfoHolder.INSTANCE.getModel();
    }
}
