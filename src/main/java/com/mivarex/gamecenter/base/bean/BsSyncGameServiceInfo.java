/*
 * Sync payload that adds overlay permission state and user-protocol consent to the inherited
 * identity fields; the constructor sets only these two, and inherited fields still need their
 * setters.
 */
package com.mivarex.gamecenter.base.bean;

public class BsSyncGameServiceInfo extends BaseSyncActionBean {

    /**
     * Codes for agreeUserProtocol: 1 agree, 2 disagree; the constructor and setter accept any int,
     * so 0 or other values pass through unchanged.
     */
    public static int AGREE_USER_PROTOCOL = 1;
    public static int DISAGREE_USER_PROTOCOL = 2;

    private boolean canDrawOverlays;

    private int agreeUserProtocol;

    public BsSyncGameServiceInfo(boolean canDrawOverlays, int agreeUserProtocol) {
        this.canDrawOverlays = canDrawOverlays;
        this.agreeUserProtocol = agreeUserProtocol;
    }

    public int getAgreeUserProtocol() {
        return agreeUserProtocol;
    }

    public boolean isCanDrawOverlays() {
        return canDrawOverlays;
    }

    public void setAgreeUserProtocol(int agreeUserProtocol) {
        this.agreeUserProtocol = agreeUserProtocol;
    }

    public void setCanDrawOverlays(boolean canDrawOverlays) {
        this.canDrawOverlays = canDrawOverlays;
    }
}
