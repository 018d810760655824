/*
 * Packs an app id, an app key and a CD key into a body map whose keys match the field names
 * exactly.
 */
package com.mivarex.floatwindow.bean;

import java.util.HashMap;
import java.util.Map;

public class ReqExchangeSaleInfo {
    private String AppID;
    private String AppKey;
    private String CDKey;

    public ReqExchangeSaleInfo(String AppID, String AppKey, String CDKey) {
        this.AppID = AppID;
        this.AppKey = AppKey;
        this.CDKey = CDKey;
    }


    /**
     * A new map is built on every call, and any null field is stored as a null value.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("AppID", AppID);
        bodyMap.put("AppKey", AppKey);
        bodyMap.put("CDKey", CDKey);
        return bodyMap;
    }
}
