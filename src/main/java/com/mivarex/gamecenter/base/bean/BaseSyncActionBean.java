/*
 * Plain holder of identity and session values (uid, pid, app id and key, version, login info,
 * token and two info strings) that sync action payloads inherit. It has no constructor logic:
 * every field starts as 0 or null and is filled only through the setters.
 */
package com.mivarex.gamecenter.base.bean;

public class BaseSyncActionBean {

    /**
     * uid and pid are ints, so unset values read back as 0 rather than null.
     */
    private int uid;
    private int pid;
    private String appId;
    private String appKey;

    /**
     * versionCode and versionName are set independently; nothing here keeps them consistent with
     * each other.
     */
    private int versionCode;
    private String versionName;

    //登录信息
    private String loginInfo;
    /**
     * The token and the info strings are stored and returned unchanged; this class never parses
     * them.
     */
    private String serviceToken;
   private String sharkGameEntryInfo;

   private String systemConfigInfo;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public int getPid() {
        return pid;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String getSharkGameEntryInfo() {
        return sharkGameEntryInfo;
    }

    public String getSystemConfigInfo() {
        return systemConfigInfo;
    }

    public int getUid() {
        return uid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setSharkGameEntryInfo(String sharkGameEntryInfo) {
        this.sharkGameEntryInfo = sharkGameEntryInfo;
    }

    public void setSystemConfigInfo(String systemConfigInfo) {
        this.systemConfigInfo = systemConfigInfo;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
