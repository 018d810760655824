/*
 * Carries a game login outcome across processes. The error code and account always travel, and a
 * writeExtent flag decides whether the rest of the profile follows in the parcel: token,
 * anti-addiction, certification and VIP data. writeToParcel and the parcel constructor walk the
 * same fields in the same order, so any change to one must be mirrored in the other. On the
 * receiving side, fields that were not parcelled stay at Java defaults.
 */
package com.mivarex.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏登录结果
 */
public class LoginResult implements Parcelable {
    private int errCode;
    private SharkAccountInfo account;
    /**
     * Defaults to false. Unless setWriteExtent(true) is called before parcelling, only errCode and
     * account reach the receiver, and uid, token, canLogin and every other extended field read
     * back as null, 0 or false.
     */
    private boolean writeExtent = false;
    private String uid;
    private int accountType;
    private String headUrl;
    private String token;
    //游戏防沉迷判断字段
    private int certificationType;
    private boolean isCertified;
    private boolean canLogin;
    private String antiIndulgenceMsg;
    private int interval;

    /**
     * 游戏登录结果
     */
    public LoginResult(int errcode, SharkAccountInfo account) {
        // Sets only these two fields; writeExtent stays false and all profile fields keep their
        // defaults until their setters run.
        errCode = errcode;
        this.account = account;
    }

    public SharkAccountInfo getAccount() {
        return account;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getAge() {
        return age;
    }

    public String getAntiIndulgenceMsg() {
        return antiIndulgenceMsg;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getExpCount() {
        return expCount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHsID() {
        return hsID;
    }

    public int getInterval() {
        return interval;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public String getPsSession() {
        return psSession;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isBlackVip() {
        return isBlackVip;
    }

    public boolean isCanLogin() {
        return canLogin;
    }

    public boolean isCertified() {
        return isCertified;
    }

    /**
     * Only a certStatus of exactly 2 counts as expired; any other value, including the default 0,
     * returns false.
     */
    public boolean isCertifyExpired() {
        return certStatus == 2;
    }

    public boolean isWriteExtent() {
        return writeExtent;
    }

    public void setAccount(SharkAccountInfo account) {
        this.account = account;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAntiIndulgenceMsg(String antiIndulgenceMsg) {
        this.antiIndulgenceMsg = antiIndulgenceMsg;
    }

    public void setBlackVip(boolean blackVip) {
        isBlackVip = blackVip;
    }

    public void setCanLogin(boolean canLogin) {
        this.canLogin = canLogin;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public void setCertified(boolean certified) {
        isCertified = certified;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setExpCount(int expCount) {
        this.expCount = expCount;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHsID(String hsID) {
        this.hsID = hsID;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setPsSession(String psSession) {
        this.psSession = psSession;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWriteExtent(boolean writeExtent) {
        this.writeExtent = writeExtent;
    }

    @Override
    public String toString() {
        // Prints only part of the state; token, uid, anti-addiction, certification and VIP fields
        // are left out.
        StringBuilder builder = new StringBuilder("LoginResult{errcode=");
        builder.append(errCode).append(", account=").append(account);
        builder.append(", writeExtent=").append(writeExtent);
        builder.append(", headUrl='").append(headUrl);
        builder.append(", accountType='").append(accountType);
        builder.append(", age='").append(age).append('\'').append('}');
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errCode);
        // account may be null, in which case writeParcelable writes a null marker and
        // readParcelable returns null on the other side.
        dest.writeParcelable(account, 0);
        // The flag goes out as 1 or 0 ahead of the optional block so the reader knows whether to
        // consume it. For example, with writeExtent false the parcel holds just errCode, the
        // account and a 0, and reading stops there.
        dest.writeInt(writeExtent ? 1 : 0);
        if (writeExtent) {
            dest.writeString(uid);
            dest.writeInt(accountType);
            dest.writeString(headUrl);
            dest.writeString(token);
            dest.writeInt(certificationType);
            // Booleans are encoded as 1 or 0 and decoded with != 0, so any nonzero int reads back
            // as true.
            dest.writeInt(isCertified ? 1 : 0);
            dest.writeInt(canLogin ? 1 : 0);
            dest.writeString(antiIndulgenceMsg);
            dest.writeInt(interval);
            dest.writeString(hsID);
            dest.writeInt(vipLevel);
            dest.writeInt(expCount);
            dest.writeInt(nextLevelExp);
            dest.writeString(psSession);
            dest.writeInt(age);
            dest.writeInt(playStatus);
            dest.writeInt(certStatus);
            dest.writeInt(isBlackVip ? 1 : 0);
        }
    }

    public LoginResult(Parcel in) {
        this.errCode = in.readInt();
        // Uses SharkAccountInfo's class loader so the nested parcelable's class can be found while
        // unmarshalling.
        this.account = in.readParcelable(SharkAccountInfo.class.getClassLoader());
        this.writeExtent = in.readInt() != 0;
        // Mirrors the writer's branch. Reading the block when it was not written, or skipping it
        // when it was, would shift every later value read from this parcel.
        if (this.writeExtent) {
            this.uid = in.readString();
            this.accountType = in.readInt();
            this.headUrl = in.readString();
            this.token = in.readString();
            this.certificationType = in.readInt();
            this.isCertified = in.readInt() != 0;
            this.canLogin = in.readInt() != 0;
            this.antiIndulgenceMsg = in.readString();
            this.interval = in.readInt();
            this.hsID = in.readString();
            this.vipLevel = in.readInt();
            this.expCount = in.readInt();
            this.nextLevelExp = in.readInt();
            this.psSession = in.readString();
            this.age = in.readInt();
            this.playStatus = in.readInt();
            this.certStatus = in.readInt();
            this.isBlackVip = in.readInt() != 0;
        }
    }

    /**
     * Delegates to the parcel constructor, so the framework rebuilds instances through the same
     * read sequence.
     */
    public static final Parcelable.Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

    /**
     * Although declared after CREATOR, these fields are still parcelled inside the extended block,
     * after interval, from hsID through isBlackVip.
     */
    private int age;
    private int playStatus;

    private String psSession;
    private String hsID;
    private int certStatus;

    private int vipLevel;    // 黑鲨vip等级
    private int expCount;    // 黑鲨vip经验值
    private int nextLevelExp;// 距离下一等级需要的经验值
    private boolean isBlackVip;  // 是否是黑鲨vip

}
