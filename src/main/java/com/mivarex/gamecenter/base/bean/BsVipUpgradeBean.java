/*
 * Holds VIP upgrade display data: two URLs, a level, an icon URL and a canAudit int, all set by
 * the constructor and changeable through setters.
 */
package com.mivarex.gamecenter.base.bean;

public class BsVipUpgradeBean {

    private String vipUrl;
    private String sVipUrl;
    private int vipLevel;
    private String vipIconUrl;
    /**
     * An int rather than a boolean; no code here limits its values.
     */
    private int canAudit;

    /**
     * vipUrl and sVipUrl are adjacent String parameters, so swapping them compiles without error.
     */
    public BsVipUpgradeBean(String vipUrl, String sVipUrl, int vipLevel, String vipIconUrl,
            int canAudit) {
        this.vipUrl = vipUrl;
        this.sVipUrl = sVipUrl;
        this.vipLevel = vipLevel;
        this.vipIconUrl = vipIconUrl;
        this.canAudit = canAudit;
    }

    public int getCanAudit() {
        return canAudit;
    }

    public String getVipIconUrl() {
        return vipIconUrl;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    /**
     * The getter and setter for sVipUrl are named getsVipUrl and setsVipUrl.
     */
    public String getsVipUrl() {
        return sVipUrl;
    }

    public void setCanAudit(int canAudit) {
        this.canAudit = canAudit;
    }

    public void setVipIconUrl(String vipIconUrl) {
        this.vipIconUrl = vipIconUrl;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public void setsVipUrl(String sVipUrl) {
        this.sVipUrl = sVipUrl;
    }
}
