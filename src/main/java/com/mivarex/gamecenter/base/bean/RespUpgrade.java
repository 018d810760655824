/*
 * Carries version information for two separate components, the game center and the game service.
 * Each has a download URL, a version code, a version name and a force-update flag, and the service
 * side also has update text. Gson fills the camelCase fields from the capitalised JSON keys named
 * in SerializedName. The class holds no logic, so comparing the codes with installed versions and
 * acting on the force flags is left to callers.
 */
package com.mivarex.gamecenter.base.bean;

import com.google.gson.annotations.SerializedName;

public class RespUpgrade {

    /**
     * SerializedName ties each field to its JSON key, so renaming a Java field keeps parsing
     * intact, but changing an annotation string stops that key from being read.
     */
    @SerializedName("GameCenterDownloadUrl")
    private String gameCenterDownloadUrl;
    @SerializedName("GameCenterVersionCode")
    private int gameCenterVersionCode;
    @SerializedName("GameCenterVersionName")
    private String gameCenterVersionName;
    @SerializedName("GameCenterForceUpdate")
    private boolean gameCenterForceUpdate;

    @SerializedName("GameServiceDownloadUrl")
    private String gameServiceDownloadUrl;
    @SerializedName("GameServiceVersionCode")
    private int gameServiceVersionCode;
    @SerializedName("GameServiceVersionName")
    private String gameServiceVersionName;
    @SerializedName("GameServiceForceUpdate")
    private boolean gameServiceForceUpdate;
    /**
     * Only the game service has update notes; the game center half has no matching field.
     */
    @SerializedName("GameServiceUpdateContent")
    private String gameServiceUpdateContent; // 更新内容

    /**
     * Takes nine arguments, four game-center values then five game-service values. The halves
     * share the types String, int, String and boolean in the same order, so passing one half's
     * values in the other's place still compiles.
     */
    public RespUpgrade(String gameCenterDownloadUrl, int gameCenterVersionCode, String gameCenterVersionName, boolean gameCenterForceUpdate, String gameServiceDownloadUrl, int gameServiceVersionCode, String gameServiceVersionName, boolean gameServiceForceUpdate, String gameServiceUpdateContent) {
        this.gameCenterDownloadUrl = gameCenterDownloadUrl;
        this.gameCenterVersionCode = gameCenterVersionCode;
        this.gameCenterVersionName = gameCenterVersionName;
        this.gameCenterForceUpdate = gameCenterForceUpdate;
        this.gameServiceDownloadUrl = gameServiceDownloadUrl;
        this.gameServiceVersionCode = gameServiceVersionCode;
        this.gameServiceVersionName = gameServiceVersionName;
        this.gameServiceForceUpdate = gameServiceForceUpdate;
        this.gameServiceUpdateContent = gameServiceUpdateContent;
    }

    public String getGameCenterDownloadUrl() {
        return gameCenterDownloadUrl;
    }

    public int getGameCenterVersionCode() {
        return gameCenterVersionCode;
    }

    public String getGameCenterVersionName() {
        return gameCenterVersionName;
    }

    public String getGameServiceDownloadUrl() {
        return gameServiceDownloadUrl;
    }

    public String getGameServiceUpdateContent() {
        return gameServiceUpdateContent;
    }

    public int getGameServiceVersionCode() {
        return gameServiceVersionCode;
    }

    public String getGameServiceVersionName() {
        return gameServiceVersionName;
    }

    public boolean isGameCenterForceUpdate() {
        return gameCenterForceUpdate;
    }

    public boolean isGameServiceForceUpdate() {
        return gameServiceForceUpdate;
    }

    public void setGameCenterDownloadUrl(String gameCenterDownloadUrl) {
        this.gameCenterDownloadUrl = gameCenterDownloadUrl;
    }

    public void setGameCenterForceUpdate(boolean gameCenterForceUpdate) {
        this.gameCenterForceUpdate = gameCenterForceUpdate;
    }

    public void setGameCenterVersionCode(int gameCenterVersionCode) {
        this.gameCenterVersionCode = gameCenterVersionCode;
    }

    public void setGameCenterVersionName(String gameCenterVersionName) {
        this.gameCenterVersionName = gameCenterVersionName;
    }

    public void setGameServiceDownloadUrl(String gameServiceDownloadUrl) {
        this.gameServiceDownloadUrl = gameServiceDownloadUrl;
    }

    public void setGameServiceForceUpdate(boolean gameServiceForceUpdate) {
        this.gameServiceForceUpdate = gameServiceForceUpdate;
    }

    public void setGameServiceUpdateContent(String gameServiceUpdateContent) {
        this.gameServiceUpdateContent = gameServiceUpdateContent;
    }

    public void setGameServiceVersionCode(int gameServiceVersionCode) {
        this.gameServiceVersionCode = gameServiceVersionCode;
    }

    public void setGameServiceVersionName(String gameServiceVersionName) {
        this.gameServiceVersionName = gameServiceVersionName;
    }

    @Override
    public String toString() {
        // Prints gameServiceUpdateContent before gameServiceForceUpdate, which is not the order
        // the fields are declared in.
        return "RespUpgrade{" +
                "gameCenterDownloadUrl='" + gameCenterDownloadUrl + '\'' +
                ", gameCenterVersionCode=" + gameCenterVersionCode +
                ", gameCenterVersionName='" + gameCenterVersionName + '\'' +
                ", gameCenterForceUpdate=" + gameCenterForceUpdate +
                ", gameServiceDownloadUrl='" + gameServiceDownloadUrl + '\'' +
                ", gameServiceVersionCode=" + gameServiceVersionCode +
                ", gameServiceVersionName='" + gameServiceVersionName + '\'' +
                ", gameServiceUpdateContent='" + gameServiceUpdateContent + '\'' +
                ", gameServiceForceUpdate=" + gameServiceForceUpdate +
                '}';
    }
}
