/*
 * Request holder for an app ID, app key and version code; toMap copies the three into a new
 * HashMap under the capitalized key names, boxing VersionCode as an Integer and keeping null
 * Strings as entries.
 */
package com.mivarex.popupwindow.bean;

import java.util.HashMap;
import java.util.Map;

public class ReqBannerInfo {
    private String AppID;
    private String AppKey;
    private int VersionCode;

    public ReqBannerInfo(String AppID, String AppKey, int VersionCode) {
        this.AppID = AppID;
        this.AppKey = AppKey;
        this.VersionCode = VersionCode;
    }

    public String getAppID() {
        return AppID;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("AppID", AppID);
        result.put("AppKey", AppKey);
        result.put("VersionCode", VersionCode);
        return result;
    }

}
