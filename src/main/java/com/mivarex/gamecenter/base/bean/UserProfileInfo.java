/*
 * Holds one user's profile snapshot: identifiers, avatar reference, nickname, VIP level with
 * experience progress, a certification status code and three account flags. Values arrive through
 * the all-arguments constructor and can be replaced one at a time through setters. No field is
 * checked or derived from another, so keeping ExpCount and NextLevelExp consistent with VipLevel
 * is left to whoever fills the object. toString renders every field in declaration order for
 * logging.
 */
package com.mivarex.gamecenter.base.bean;

public class UserProfileInfo {

    private String UID;
    private String HsID;
    private String HeadImg;
    private String Nickname;
    private int VipLevel;
    private int ExpCount;
    private int NextLevelExp;
    private boolean IsBlackvip;
    private int CertStatus;
    private boolean IsAffinityAccount;
    private boolean IsVipUpgrade;

    /**
     * Arguments are stored in the same order as the fields are declared, so callers must pass the
     * eleven values positionally in that order.
     */
    public UserProfileInfo(String UID, String hsID, String headImg, String nickname, int vipLevel, int expCount, int nextLevelExp, boolean isBlackvip, int certStatus, boolean isAffinityAccount, boolean isVipUpgrade) {
        // The prefix is needed because the parameter UID has the same name as the field and would
        // otherwise assign to itself; the other parameters are lower-cased and do not shadow.
        this.UID = UID;
        this.HsID = hsID;
        this.HeadImg = headImg;
        this.Nickname = nickname;
        this.VipLevel = vipLevel;
        this.ExpCount = expCount;
        this.NextLevelExp = nextLevelExp;
        this.IsBlackvip = isBlackvip;
        this.CertStatus = certStatus;
        this.IsAffinityAccount = isAffinityAccount;
        this.IsVipUpgrade = isVipUpgrade;
    }

    public int getCertStatus() {
        return CertStatus;
    }

    public int getExpCount() {
        return ExpCount;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getHsID() {
        return HsID;
    }

    public int getNextLevelExp() {
        return NextLevelExp;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getUID() {
        return UID;
    }

    public int getVipLevel() {
        return VipLevel;
    }

    public boolean isAffinityAccount() {
        return IsAffinityAccount;
    }

    public boolean isBlackvip() {
        return IsBlackvip;
    }

    public boolean isVipUpgrade() {
        return IsVipUpgrade;
    }

    public void setAffinityAccount(boolean affinityAccount) {
        IsAffinityAccount = affinityAccount;
    }

    public void setBlackvip(boolean blackvip) {
        IsBlackvip = blackvip;
    }

    public void setCertStatus(int certStatus) {
        CertStatus = certStatus;
    }

    public void setExpCount(int expCount) {
        ExpCount = expCount;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public void setHsID(String hsID) {
        HsID = hsID;
    }

    public void setNextLevelExp(int nextLevelExp) {
        NextLevelExp = nextLevelExp;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    /**
     * As in the constructor, the parameter shadows the field, so dropping the prefix would leave
     * the field unchanged.
     */
    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setVipLevel(int vipLevel) {
        VipLevel = vipLevel;
    }

    public void setVipUpgrade(boolean vipUpgrade) {
        IsVipUpgrade = vipUpgrade;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers and booleans are not, and a null
        // String appends the text null; for example Nickname "Ann" and VipLevel 3 give
        // "Nickname='Ann', VipLevel=3".
        StringBuilder string=new StringBuilder("UserProfileInfo{");
        string.append("UID='").append(UID);
        // Each escaped quote first closes the previous quoted value and then opens the next one,
        // so the quoting of adjacent fields depends on this chain staying intact.
        string.append("\', HsID=\'").append(HsID);
        string.append("\', HeadImg=\'").append(HeadImg);
        string.append("\', Nickname=\'").append(Nickname);
        string.append("\', VipLevel=").append(VipLevel);
        string.append(", ExpCount=").append(ExpCount);
        string.append(", NextLevelExp=").append(NextLevelExp);
        string.append(", IsBlackvip=").append(IsBlackvip);
        string.append(", CertStatus=").append(CertStatus);
        string.append(", IsAffinityAccount=").append(IsAffinityAccount);
        string.append(", IsVipUpgrade=").append(IsVipUpgrade);
        string.append("}");
        return string.toString();
    }
}
