/*
 * Builds the request body for exchanging an enjoy coupon, either by key (type 2) or by coupon id
 * (type 1), depending on which constructor is used.
 */
package com.mivarex.floatwindow.bean;

import java.util.HashMap;
import java.util.Map;

public class ReqExchangeEnjoyCouponInfo {
    private int type;
    private String appId;
    private String key = "";
    private int couponId;

    public ReqExchangeEnjoyCouponInfo(String appId, String key) {
        this.appId = appId;
        this.type = 2;
        this.key = key;
    }

    public ReqExchangeEnjoyCouponInfo(String appId, int couponId) {
        this.appId = appId;
        this.type = 1;
        this.couponId = couponId;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getAppId() {
        return appId;
    }

    public int getCouponId() {
        return couponId;
    }

    /**
     * appId is not put into the map. For example, new ReqExchangeEnjoyCouponInfo("a", 7).toMap()
     * gives type 1, coupon_id 7, and key with its field default.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("type", type);
        bodyMap.put("key", key);
        bodyMap.put("coupon_id", couponId);
        return bodyMap;
    }
}
