/*
 * Runs on a pool thread once the verification page reports completion. It looks up the
 * SharkGameEntry for the current app ID and reads that app's cached ServiceToken. It then posts to
 * the certification endpoint. On success it builds a LoginInfo that copies the token fields and
 * adds the certified flag and age from the response. It fetches the play status, saves the result
 * as the new token and notifies every registered VerifyCallback. Missing data or an error response
 * instead calls onFailure on each callback. Each exit that reaches the callback list clears it, so
 * a later run only reaches callbacks registered after this one.
 */
package f.d.e.verify;

import com.mivarex.gamecenter.base.bean.AuthenticationResp;
import com.mivarex.gamecenter.base.bean.LoginInfo;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamesdkapp.WindowApplication;
import com.mivarex.gamesdkapp.verifyId.AntiAddictionHeartBeatResp;
import com.mivarex.gamesdkapp.verifyId.SharkVerifyActivity;

import app.analytics.PhoneInfoKt;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.SystemUtils;
import app.net.result.Result2;
import app.core.sdk.client.account.AccountRegistry;
import app.core.SdkWindowManager;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.List;

public class CertificationTask implements Runnable{

    /**
     * Supplies the activity used for config, token storage and finish(). Callers check it for null
     * before constructing the task.
     */
    public final SharkVerifyActivity.VerifyResultListener listener;

    public CertificationTask(SharkVerifyActivity.VerifyResultListener callback) {
        listener = callback;
    }

    @Override
    public void run() {

        // Read once here, but the loop below compares against a fresh read of the same singleton
        // field.
        String appId = SdkWindowManager.getInstance().appId;
        SharkGameEntry entry = null;
        // The first entry whose app ID matches wins. A null map leaves entry null and takes the
        // failure path.
        if (SdkWindowManager.getInstance().appEntries != null) {
            for (SharkGameEntry value : SdkWindowManager.getInstance().appEntries.values()) {
                if (value.getAppId().equals(SdkWindowManager.getInstance().appId)) {
                    entry = value;
                    break;
                }
            }
        }

        // This failure path returns without finishing the activity, unlike the token-missing path
        // below.
        if (entry == null) {
            List<VerifyCallback> callbacks = CallbackRegistry.callbacks;
            if (callbacks != null) {
                for (VerifyCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
                CallbackRegistry.callbacks.clear();
            }
            return;
        }

        // The token cached for this app carries the values sent to the server and copied into the
        // saved LoginInfo.
        ServiceToken token = ServiceToken.getToken(listener.activity, appId);
        if (token == null) {
            List<VerifyCallback> callbacks = CallbackRegistry.callbacks;
            if (callbacks != null) {
                for (VerifyCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
                CallbackRegistry.callbacks.clear();
            }
            listener.activity.finish();
            return;
        }
        // The base URL comes from the "base_url" config key, with a built-in default when the key
        // is absent.
        String domain = ConfigReader.getConfig(listener.activity, "base_url", "https://api.example");
        HashMap<String, Object> params = new HashMap<>();
        params.put("Token", token.getToken());
        // Merges the encrypted device and SDK parameters built from the entry's version code and
        // name into the request body. The token goes in alongside them.
        params.putAll(SystemUtils.buildEncryptedParams(WindowApplication.app, "YOUR_APP_ID", String.valueOf(entry.getSdkVersionCode()),
                entry.getSdkVersionName(), PhoneInfoKt.getImei4(), entry.getAppId()));
        // The call blocks this pool thread until the response is parsed into AuthenticationResp.
        Result2<AuthenticationResp> result = HttpClient.postWithPactHeader(domain + "/v2/getcertification", params, null, AuthenticationResp.class);
        // A result that is neither SuccessResult nor ErrorResult fires no callbacks, but the
        // activity is still finished at the end.
        if (result instanceof Result2.SuccessResult) {
            AuthenticationResp.AuthenticationInfo info = ((Result2.SuccessResult<AuthenticationResp>) result).data.getData();
            // Every field except certified and age is copied from the old token. The saved token
            // therefore only changes those two, plus play status if the heartbeat succeeds.
            LoginInfo newToken = new LoginInfo();
            newToken.setToken(token.getToken());
            newToken.setUid(token.getUid());
            newToken.setSession(token.getSession());
            newToken.setCertificationType(token.getCertificationType());
            newToken.setCertified(info.isCertified());
            newToken.setCanLogin(token.isCanLogin());
            newToken.setAntiIndulgenceMsg(token.getAntiIndulgenceMsg());
            newToken.setInterval(token.getInterval());
            newToken.setHsID(token.getHsID());
            newToken.setHeadImg(token.getHeadImg());
            newToken.setNickname(token.getNickName());
            newToken.setVipLevel(token.getVipLevel());
            newToken.setExpCount(token.getExpCount());
            newToken.setNextLevelExp(token.getNextLevelExp());
            newToken.setAge(info.getAge());

            // 请求防沉迷心跳
            String butlerUrl = ConfigReader.getConfig(listener.activity, "base_url", "https://api.example") + "/v2/butler_check";
            SharkVerifyActivity activity = listener.activity;
            HashMap<String, Object> butlerParams = new HashMap<>();
            //获取缓存的token
            ServiceToken cachedToken = ServiceToken.getToken(activity, entry.getAppId());
            // With no cached token the Token key is left out of the body, and AuthParams falls
            // back to an interval of 0.
            if (cachedToken != null) butlerParams.put("Token", cachedToken.getToken());
            butlerParams.putAll(SystemUtils.buildEncryptedParams(activity, "YOUR_APP_ID", String.valueOf(entry.getSdkVersionCode()),
                    entry.getSdkVersionName(), PhoneInfoKt.getImei4(), entry.getAppId()));
            // The AuthParams map goes in the third argument, which for the certification call
            // above was null.
            Result2<AntiAddictionHeartBeatResp> playStatusResp = HttpClient.postWithPactHeader(butlerUrl, butlerParams,
                    new AuthParams(entry, cachedToken).toMap(), AntiAddictionHeartBeatResp.class);
            // A heartbeat failure is only logged. The token is still saved and onSuccess still
            // fires, just without a play status.
            if (playStatusResp instanceof Result2.SuccessResult) {
                SdkUtils.logDebugService(listener.activity.tag + " get play status response success");
                AntiAddictionHeartBeatResp data = ((Result2.SuccessResult<AntiAddictionHeartBeatResp>) playStatusResp).data;
                newToken.setPlayStatus(data.getData().getPlayStatus());
            } else if (playStatusResp instanceof Result2.ErrorResult) {
                Result2.ErrorResult error = (Result2.ErrorResult) playStatusResp;
                SdkUtils.logDebugService(listener.activity.tag + " get play status response failed: code[" + error.code + "], msg[" + error.message + "]");
            }

            // Persists the rebuilt token under the current app ID, using the account that
            // AccountRegistry resolves for it.
            ServiceToken.saveToken(listener.activity, appId, newToken, AccountRegistry.resolveAccount(appId));

            // Callbacks are notified only after the save, so onSuccess handlers can read the
            // updated token.
            List<VerifyCallback> callbacks = CallbackRegistry.callbacks;
            if (callbacks != null) {
                for (VerifyCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
                CallbackRegistry.callbacks.clear();
            }

        } else if (result instanceof Result2.ErrorResult) {
            // Only the error message is logged here. Each callback gets onFailure and the list is
            // emptied.
            SdkUtils.logErrorService("get authentication info error " + ((Result2.ErrorResult) result).message);
            List<VerifyCallback> callbacks = CallbackRegistry.callbacks;
            if (callbacks != null) {
                for (VerifyCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
                CallbackRegistry.callbacks.clear();
            }
        }
        // Runs after both the success and the error branch, so the hosting verification activity
        // closes either way.
        listener.activity.finish();
    }
}
