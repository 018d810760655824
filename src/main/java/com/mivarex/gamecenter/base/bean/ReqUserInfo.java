/*
 * Builds the parameters of a user-info request from an app ID, an app key and a range, and turns
 * them into a map through toMap. Range keeps its default of 1 when the two-argument constructor is
 * used.
 */
package com.mivarex.gamecenter.base.bean;

import java.util.HashMap;
import java.util.Map;

public class ReqUserInfo {
    private String AppID;
    private String AppKey;
    /**
     * The three-argument constructor and setRange are the only ways to change it. With no getter,
     * toMap and toString are the only places it is read.
     */
    private int Range = 1;

    public String getAppID() {
        return AppID;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public void setRange(int range) {
        Range = range;
    }

    /**
     * The map keys are the field names exactly. HashMap allows null values, so a null AppID or
     * AppKey is put in as null, and Range is boxed to an Integer.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("AppID", AppID);
        params.put("AppKey", AppKey);
        params.put("Range", Range);
        return params;
    }

    @Override
    public String toString() {
        // Prints AppKey in full along with the other fields.
        return "ReqUserInfo{" +
                "AppID='" + AppID + '\'' +
                ", AppKey='" + AppKey + '\'' +
                ", Range=" + Range +
                '}';
    }

    public ReqUserInfo(String appID, String appKey) {
        AppID = appID;
        AppKey = appKey;
    }

    public ReqUserInfo(String appID, String appKey, int range) {
        AppID = appID;
        AppKey = appKey;
        Range = range;
    }
}
