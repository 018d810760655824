package com.mivarex.gamecenter.base.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of the enjoy-coupon list request. type 1 asks for the coupons not yet collected, 2 for the
 * collected ones; appId goes into the headers, not the body.
 */
public class ReqEnjoyCouponInfo {
    private int type;
    private String appId;

    public ReqEnjoyCouponInfo(int type, String appId) {
        this.type = type;
        this.appId = appId;
    }

    public int getType() {
        return type;
    }

    public String getAppId() {
        return appId;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("type", type);
        return bodyMap;
    }

    @Override
    public String toString() {
        return "ReqEnjoyCouponInfo{type=" + type + ", appId='" + appId + "'}";
    }
}
