/*
 * Stores the identifiers and display settings for one game session: app id and key, pid, channel,
 * a night-mode integer, and three mode and visibility fields that start with fixed defaults. All
 * state is plain mutable fields behind getters and setters.
 */
package com.mivarex.gamecenter.base.bean;

public class GameInfo {
    private String appId;
    private String appKey;
    private int pid;
    private String bsChannel;
    private int isNightMode;
    /**
     * Starts at -1, and the constructor leaves it alone, so -1 is what getCurrentMode returns
     * until setCurrentMode is called.
     */
    private int currentMode = -1;
    private boolean modeSwitch = false;
    private boolean gamesVisible = true;

    /**
     * Only the first five fields are set here; currentMode, modeSwitch and gamesVisible keep their
     * initial values -1, false and true.
     */
    public GameInfo(String appId, String appKey, int pid, String bsChannel, int isNightMode) {
        this.appId = appId;
        this.appKey = appKey;
        this.pid = pid;
        this.bsChannel = bsChannel;
        this.isNightMode = isNightMode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getBsChannel() {
        return bsChannel;
    }

    public void setBsChannel(String bsChannel) {
        this.bsChannel = bsChannel;
    }

    public int isNightMode() {
        return isNightMode;
    }

    public void setNightMode(int nightMode) {
        isNightMode = nightMode;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public boolean isModeSwitch() {
        return modeSwitch;
    }

    public void setModeSwitch(boolean modeSwitch) {
        this.modeSwitch = modeSwitch;
    }

    public boolean isGamesVisible() {
        return gamesVisible;
    }

    public void setGamesVisible(boolean gamesVisible) {
        this.gamesVisible = gamesVisible;
    }

    /**
     * Prints only the five constructor fields, so changes to currentMode, modeSwitch or
     * gamesVisible do not show in this text.
     */
    @Override
    public String toString() {
        return "GameInfo{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", pid=" + pid +
                ", bsChannel='" + bsChannel + '\'' +
                ", isNightMode=" + isNightMode +
                '}';
    }
}
