/*
 * Static helpers that POST to the game SDK backend, one for the user profile and one for message
 * dots. Each puts the token into the headers, along with signing parameters from SystemUtils built
 * with FloatManager's pendingTag and the app id. Each resolves the base URL from config, falling
 * back to a default, and adds BsChannel only when the channel is non-empty. The typed Result2 from
 * HttpClient is returned directly rather than through a callback.
 */
package app.floatview.topics;

import android.content.Context;
import android.text.TextUtils;

import app.main.floatview.FloatManager;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.SystemUtils;
import app.net.result.Result2;

import com.mivarex.gamecenter.base.bean.RespUserProfileInfo;

import java.util.HashMap;

public class MenuApi {
    public static final String TAG = "d";

    public static Result2<RespUserProfileInfo> fetchUserProfile(Context context, String token, String appId, String channel, String appKey, String appSecret) {
        // The profile request sends an empty body; everything identifying the caller travels in
        // headers.
        HashMap<String, Object> postData = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Token", token);
        headers.putAll(SystemUtils.buildEncryptedParams(context,
                "YOUR_APP_ID", appKey, appSecret, FloatManager.getInstance().pendingTag, appId));
        String url = ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/profile";
        if (!TextUtils.isEmpty(channel)) {
            headers.put("BsChannel", channel);
        }

        return HttpClient.postWithPactHeader(url, headers, postData, RespUserProfileInfo.class);
    }

    public static Result2<HashMap> receiveMessageDots(Context context, String appId, String token, int status, String channel, String appKey, String appSecret) {
        HashMap<String, Object> postData = new HashMap<>();
        // The only body field is DotType, carrying the caller's status value unchanged.
        postData.put("DotType", status);
        HashMap<String, Object> headers = new HashMap<>();

        headers.put("Token", token);
        headers.putAll(SystemUtils.buildEncryptedParams(context, "YOUR_APP_ID", appKey, appSecret, FloatManager.getInstance().pendingTag, appId));
        String url = ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/gamebar/messagedot/receive";

        if (!TextUtils.isEmpty(channel)) {
            headers.put("BsChannel", channel);
        }

      // The response is parsed into a plain HashMap, since no typed response class is used here.
      return  HttpClient.postWithPactHeader(url, headers, postData, HashMap.class);
    }
}
