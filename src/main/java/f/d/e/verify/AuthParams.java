/*
 * Collects the app ID, app key and heartbeat interval into a map. CertificationTask passes that
 * map to the play-status request. The map keys match the Gson names on the fields.
 */
package f.d.e.verify;

import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Built once for each request from a SharkGameEntry and an optional ServiceToken. interval stays 0
 * when no token is given.
 */
public class AuthParams {
    @SerializedName("AppID")
    private String appId;
    @SerializedName("AppKey")
    private String appKey;
    @SerializedName("Interval")
    private int interval;

    public AuthParams(SharkGameEntry entry, ServiceToken token) {
        this.appId = entry.getAppId();
        this.appKey = entry.getAppKey();
        if (token != null) this.interval = token.getInterval();
    }

    /**
     * Builds a new map on each call. Boxed ints and nulls are stored as they are, so a null app ID
     * or key becomes a null map value.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("AppID", appId);
        params.put("AppKey", appKey);
        params.put("Interval", interval);

        return params;
    }
}
