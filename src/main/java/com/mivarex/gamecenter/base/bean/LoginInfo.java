/*
 * Holds the login result for one account as Gson-mapped fields with capitalised JSON keys:
 * credentials, profile, VIP and experience data, age, play and certification status. It also
 * implements Parcelable. writeToParcel and the Parcel constructor move 16 fields in the same fixed
 * order, and CREATOR rebuilds instances through that constructor. certStatus, isBlackVip,
 * loginTime, accountType, deleteState and tokenFileName are not written to the parcel, so a copy
 * rebuilt from one has their default values. isCertifyExpired derives a flag from certStatus.
 */
package com.mivarex.gamecenter.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivarex.gamecenter.sdk.protocol.AccountType;
import com.google.gson.annotations.SerializedName;

public class LoginInfo implements Parcelable {

    @SerializedName("CanLogin")
    private boolean canLogin;
    @SerializedName("AntiIndulgenceMsg")
    private String antiIndulgenceMsg;
    @SerializedName("Interval")
    private int interval;
    @SerializedName("HsID")
    private String hsID;
    @SerializedName("HeadImg")
    private String headImg;
    @SerializedName("Nickname")
    private String nickname;
    @SerializedName("UID")
    private String uid;
    @SerializedName("Session")
    private String session;
    @SerializedName("Token")
    private String token;
    @SerializedName("IsCertified")
    private boolean isCertified;
    @SerializedName("IsBlackvip")
    private boolean isBlackVip; // 是否是会员
    @SerializedName("VipLevel")
    private int vipLevel;
    @SerializedName("ExpCount")
    private int expCount;
    @SerializedName("NextLevelExp")
    private int nextLevelExp;
    @SerializedName("Age")
    private int age;
    // 当前登录状态 -1 未获取到数据 0 未试玩时间 1 可以玩 2 禁止玩游戏
    @SerializedName("PlayStatus")
    private int playStatus = -1;
    @SerializedName("CertificationType")
    private int certificationType;
    @SerializedName("CertStatus") // 实名认证状态 0:未认证，1:已认证，2:认证过期
    private int certStatus;
    /**
     * This field has no SerializedName annotation and is not parcelled, so it is set through
     * setLoginTime.
     */
    private long loginTime;  // 登陆开始的时间

    /**
     * Public, and also reachable through getAccountType and setAccountType; both routes touch the
     * same field.
     */
    public AccountType accountType;

    /**
     * Both fields are public and have no accessors, so callers read and write them directly.
     * Neither one is parcelled.
     */
    public boolean deleteState;
    public String tokenFileName;

    /**
     * Objects built through this constructor start with playStatus at -1, the "no data" value, and
     * every other field at its Java default.
     */
    public LoginInfo() {
    }

    /**
     * Reads must follow exactly the order used in writeToParcel. A Parcel has no field names, so
     * moving one line here without its partner there shifts every later value into the wrong
     * field.
     */
    public LoginInfo(Parcel in) {
        token = in.readString();
        uid = in.readString();
        session = in.readString();
        certificationType = in.readInt();
        // Booleans are written as single bytes 1 or 0, so any non-zero byte reads back as true.
        isCertified = in.readByte() != 0;
        canLogin = in.readByte() != 0;
        antiIndulgenceMsg = in.readString();
        interval = in.readInt();
        hsID = in.readString();
        headImg = in.readString();
        nickname = in.readString();
        vipLevel = in.readInt();
        expCount = in.readInt();
        nextLevelExp = in.readInt();
        age = in.readInt();
        // The parcelled value replaces the field's initial -1, so a LoginInfo rebuilt from a
        // parcel keeps whatever playStatus it was written with, including 0.
        playStatus = in.readInt();
    }

    /**
     * flags is not used. Adding a field means adding a write here and a read in the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(uid);
        dest.writeString(session);
        dest.writeInt(certificationType);
        dest.writeByte((byte) (isCertified ? 1 : 0));
        dest.writeByte((byte) (canLogin ? 1 : 0));
        dest.writeString(antiIndulgenceMsg);
        dest.writeInt(interval);
        dest.writeString(hsID);
        dest.writeString(headImg);
        dest.writeString(nickname);
        dest.writeInt(vipLevel);
        dest.writeInt(expCount);
        dest.writeInt(nextLevelExp);
        dest.writeInt(age);
        dest.writeInt(playStatus);
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static field with exactly this name. Android calls
     * createFromParcel to rebuild an instance from the parcel data.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            return new LoginInfo(in);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new LoginInfo[size];
        }
    };

    public String getHsID() {
        return hsID;
    }

    public void setHsID(String HsID) {
        this.hsID = HsID;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int CertificationType) {
        this.certificationType = CertificationType;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public void setCertified(boolean IsCertified) {
        this.isCertified = IsCertified;
    }

    public boolean isCanLogin() {
        return canLogin;
    }

    public void setCanLogin(boolean CanLogin) {
        this.canLogin = CanLogin;
    }

    public String getAntiIndulgenceMsg() {
        return antiIndulgenceMsg;
    }

    public void setAntiIndulgenceMsg(String AntiIndulgenceMsg) {
        this.antiIndulgenceMsg = AntiIndulgenceMsg;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int Interval) {
        this.interval = Interval;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String Token) {
        this.token = Token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String Session) {
        this.session = Session;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String Nickname) {
        this.nickname = Nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String HeadImg) {
        this.headImg = HeadImg;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int VipLevel) {
        this.vipLevel = VipLevel;
    }

    public int getExpCount() {
        return expCount;
    }

    public void setExpCount(int ExpCount) {
        this.expCount = ExpCount;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public void setNextLevelExp(int NextLevelExp) {
        this.nextLevelExp = NextLevelExp;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int Age) {
        this.age = Age;
    }

    public boolean isBlackVip() {
        return isBlackVip;
    }

    public void setBlackVip(boolean blackVip) {
        isBlackVip = blackVip;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    /**
     * true only when certStatus equals 2. For example, certStatus 1 (certified) or 0 (not
     * certified) both give false.
     */
    public boolean isCertifyExpired() {
        return certStatus == 2;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                ", session='" + session + '\'' +
                ", certificationType=" + certificationType +
                ", isCertified=" + isCertified +
                ", canLogin=" + canLogin +
                ", antiIndulgenceMsg='" + antiIndulgenceMsg + '\'' +
                ", interval=" + interval +
                ", hsID='" + hsID + '\'' +
                ", headImg='" + headImg + '\'' +
                ", nickname='" + nickname + '\'' +
                ", vipLevel=" + vipLevel +
                ", expCount=" + expCount +
                ", nextLevelExp=" + nextLevelExp +
                ", age=" + age +
                ", playStatus=" + playStatus +
                ", certStatus=" + certStatus +
                ", isBlackVip=" + isBlackVip +
                '}';
    }
}
