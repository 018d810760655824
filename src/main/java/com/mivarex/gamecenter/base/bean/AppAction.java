package com.mivarex.gamecenter.base.bean;

/**
 * The app an action is meant for, passed as JSON between the coupon page and the component call.
 */
public class AppAction {
    private String appId;
    private String appKey;

    public AppAction(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
