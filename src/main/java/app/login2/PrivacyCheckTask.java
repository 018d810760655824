/*
 * Decides, before login continues, whether a privacy prompt must be shown, and reports back
 * through the LoginManager it was given. With no cached privacy version in preferences, it posts
 * BsPrivacyLauncher to the manager's mainHandler. Otherwise it sends the cached version number to
 * the prompt endpoint; the HTTP call returns its result directly, so run blocks its thread. An
 * updated or type-6 answer opens the version-check screen through postAction. Any other answer,
 * and any failed request, sets privacyAgreed and wakes waiters through notifyWaiters.
 */
package app.login2;

import android.content.Context;
import android.text.TextUtils;

import com.mivarex.floatwindow.bean.RespPrivacyVersion;
import com.mivarex.gamecenter.base.bean.PrivacyVersion;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;

import app.core.SdkWindowManager;
import app.util.CouponApi;
import app.util.SdkUtils;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.JsonUtils;
import app.net.http.SystemUtils;
import app.net.result.Result2;

import java.util.HashMap;
import java.util.Map;

public final class PrivacyCheckTask implements Runnable {

    public PrivacyCheckTask(final LoginManager callback, final Context context, final SharkGameEntry entry) {
        this.callback = callback;
        this.context = context;
        this.gameEntry = entry;
    }

    public final LoginManager callback;
    public final Context context;
    public final SharkGameEntry gameEntry;

    @Override
    public final void run() {
        String version = (String) SdkUtils.getPref(this.context, "sp_privacy_version_info", "");
        if (TextUtils.isEmpty(version)) {
            // This branch neither sets privacyAgreed nor calls notifyWaiters.
            this.callback.mainHandler.post(new BsPrivacyLauncher(this.context));

        } else {
            // The cached JSON must parse to a PrivacyVersion; only its version number is sent.
            int vc = ((PrivacyVersion) JsonUtils.fromJson(version, PrivacyVersion.class)).getVersion();
            final String sdkNotify = CouponApi.TAG;
            String versionCode = String.valueOf(this.gameEntry.getSdkVersionCode());
            String versionName = this.gameEntry.getSdkVersionName();
            String extraText = SdkWindowManager.getInstance().extraText;
            String appId = this.gameEntry.getAppId();
            Map<String, String> valuesMap = SystemUtils.buildEncryptedParams(this.context, "YOUR_APP_ID", versionCode, versionName, extraText, appId);
            String bsChannel = SdkWindowManager.getInstance().bsChannel;
            valuesMap.put("BsChannel", bsChannel);

            // Headers start from the buildEncryptedParams values plus BsChannel. Common params are
            // merged afterwards and replace any header with the same key.
            Map<String, Object> headers = new HashMap<>(valuesMap);
            Map<String, Object> params = new HashMap<>();
            params.put("Type", 7);
            params.put("Version", vc);
            params.put("Location", 1);

            headers.putAll(CouponApi.buildCommonParams(context));

            Result2<RespPrivacyVersion> result = HttpClient.postWithPactHeader(
                    ConfigReader.getConfig(this.context,
                            "base_privacy_version",
                            "https://api.gateway.example").concat("/bs-basement-api/v2/prompt/get")
                    , headers, params, RespPrivacyVersion.class);

            if (result instanceof Result2.SuccessResult) {
                RespPrivacyVersion response = ((Result2.SuccessResult<RespPrivacyVersion>) result).data;
                LoginManager manager = this.callback;
                // The response data is stored on the manager before branching, so later readers of
                // privacyVersion see this answer.
                manager.privacyVersion = response.getData();
                if (manager.privacyVersion.isUpdated()) {
                    boolean isUpdated = this.callback.privacyVersion.isUpdated();
                    int type = this.callback.privacyVersion.getType();
                    String jumpUrl = this.callback.privacyVersion.getJumpUrl();
                    int privacyVersion = this.callback.privacyVersion.getVersion();
                    manager.postAction(this.context, isUpdated, type, jumpUrl, privacyVersion, this.gameEntry);
                } else if (response.getData().getType() == 6) {
                    boolean isUpdated = this.callback.privacyVersion.isUpdated();
                    int type = this.callback.privacyVersion.getType();
                    String jumpUrl = this.callback.privacyVersion.getJumpUrl();
                    int privacyVersion = this.callback.privacyVersion.getVersion();
                    manager.postAction(this.context, isUpdated, type, jumpUrl, privacyVersion, this.gameEntry);
                } else {
                    // Agreement is set before notifying, so any waiter that wakes sees
                    // privacyAgreed as true.
                    manager.privacyAgreed = true;
                    manager.notifyWaiters();
                }

            } else {
                // A non-success result is handled the same way as an answer that needs no prompt.
                LoginManager manager = this.callback;
                manager.privacyAgreed = true;
                manager.notifyWaiters();
            }


        }
    }
}
