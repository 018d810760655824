/*
 * Coupon record: a 23-argument constructor fills the coupon fields, separate setters add Amount
 * and Balance, and toString renders every field for logging. The Games list holds
 * CouponInfo.GameInfo entries, while the nested GameInfo class here is a separate two-string type
 * that no field of this class uses.
 */
package com.mivarex.gamecenter.base.bean;

import app.sdk.util.SdkUtils;

import java.util.List;

public class BsEnjoyCouponBean {
    /**
     * Assigned through this.ID in the constructor and setter because the parameter has the same
     * name.
     */
    private int ID;
    private String CouponName;
    /**
     * ExpiredStart and ExpiredEnd pass through unchanged; no method here compares them with each
     * other or with the current time.
     */
    private long ExpiredStart;
    private long ExpiredEnd;
    /**
     * The type fields and FilterLevel are raw ints; no code here checks their ranges.
     */
    private int CouponUseType;
    private int CouponRuleType;
    /**
     * CouponAmount and CouponDiscount are both kept whatever the rule type, and toString prints
     * both.
     */
    private int CouponAmount;
    private int CouponDiscount;
    private int CouponScopeType;
    /**
     * IsReceived, Used and InPackage are read through isReceived, isUsed and isInPackage and
     * written through setReceived, setUsed and setInPackage.
     */
    private boolean IsReceived;
    private boolean Used;
    /**
     * The false initializer runs first, but the constructor always overwrites it with isInPackage.
     */
    private boolean InPackage = false;
    private String CouponDesc;
    private int RxType;
    private int CouponExpType;
    private int UseCycle;
    private int CouponCount;//发券总张数
    private int CouponAvailableCount; //可用张数
    private long ReceivableCountdowns; //可领取倒计时
    private long ReceivableStartTime; //可领取时间
    /**
     * Holds the caller's list reference; getGames returns that same list, so changes made through
     * either side are shared.
     */
    private List<CouponInfo.GameInfo> Games;
    private int FilterLevel;
    private int ReceiveType;
    /**
     * Amount and Balance are not constructor arguments and stay 0 until setAmount and setBalance
     * are called.
     */
    private int Amount;
    private int Balance;

    /**
     * Arguments follow the field order from ID through ReceiveType; neighbours such as
     * couponAmount and couponDiscount, or receivableCountdowns and receivableStartTime, share a
     * type, so swapping them still compiles.
     */
    public BsEnjoyCouponBean(int ID, String couponName, long expiredStart, long expiredEnd, int couponUseType, int couponRuleType,
                           int couponAmount, int couponDiscount, int couponScopeType, boolean IsReceived,
                           boolean isUsed, boolean isInPackage, String couponDesc, int rxType, int couponExpType, int useCycle,
                           int couponCount, int couponAvailableCount, long receivableCountdowns, long receivableStartTime,
                           List<CouponInfo.GameInfo> games, int filterLevel, int receiveType) {
        this.ID = ID;
        CouponName = couponName;
        ExpiredStart = expiredStart;
        ExpiredEnd = expiredEnd;
        CouponUseType = couponUseType;
        CouponRuleType = couponRuleType;
        CouponAmount = couponAmount;
        CouponDiscount = couponDiscount;
        CouponScopeType = couponScopeType;
        // this. is required because the parameter IsReceived has exactly the field's name; without
        // it the parameter would be assigned to itself and the field would stay false.
        this.IsReceived = IsReceived;
        Used = isUsed;
        InPackage = isInPackage;
        CouponDesc = couponDesc;
        RxType = rxType;
        CouponExpType = couponExpType;
        UseCycle = useCycle;
        CouponCount = couponCount;
        CouponAvailableCount = couponAvailableCount;
        ReceivableCountdowns = receivableCountdowns;
        ReceivableStartTime = receivableStartTime;
        // No copy is made, and a null games argument stays null.
        Games = games;
        FilterLevel = filterLevel;
        ReceiveType = receiveType;
    }

    public int getAmount() {
        return Amount;
    }

    public int getBalance() {
        return Balance;
    }

    public int getCouponAmount() {
        return CouponAmount;
    }

    public int getCouponAvailableCount() {
        return CouponAvailableCount;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public String getCouponDesc() {
        return CouponDesc;
    }

    public int getCouponDiscount() {
        return CouponDiscount;
    }

    public int getCouponExpType() {
        return CouponExpType;
    }

    public String getCouponName() {
        return CouponName;
    }

    public int getCouponRuleType() {
        return CouponRuleType;
    }

    public int getCouponScopeType() {
        return CouponScopeType;
    }

    public int getCouponUseType() {
        return CouponUseType;
    }

    public long getExpiredEnd() {
        return ExpiredEnd;
    }

    public long getExpiredStart() {
        return ExpiredStart;
    }

    public int getFilterLevel() {
        return FilterLevel;
    }

    public List<CouponInfo.GameInfo> getGames() {
        return Games;
    }

    public int getID() {
        return ID;
    }

    public long getReceivableCountdowns() {
        return ReceivableCountdowns;
    }

    public long getReceivableStartTime() {
        return ReceivableStartTime;
    }

    public int getReceiveType() {
        return ReceiveType;
    }

    public int getRxType() {
        return RxType;
    }

    public int getUseCycle() {
        return UseCycle;
    }

    public boolean isInPackage() {
        return InPackage;
    }

    public boolean isReceived() {
        return IsReceived;
    }

    public boolean isUsed() {
        return Used;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public void setBalance(int balance) {
        Balance = balance;
    }

    public void setCouponAmount(int couponAmount) {
        CouponAmount = couponAmount;
    }

    public void setCouponAvailableCount(int couponAvailableCount) {
        CouponAvailableCount = couponAvailableCount;
    }

    public void setCouponCount(int couponCount) {
        CouponCount = couponCount;
    }

    public void setCouponDesc(String couponDesc) {
        CouponDesc = couponDesc;
    }

    public void setCouponDiscount(int couponDiscount) {
        CouponDiscount = couponDiscount;
    }

    public void setCouponExpType(int couponExpType) {
        CouponExpType = couponExpType;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public void setCouponRuleType(int couponRuleType) {
        CouponRuleType = couponRuleType;
    }

    public void setCouponScopeType(int couponScopeType) {
        CouponScopeType = couponScopeType;
    }

    public void setCouponUseType(int couponUseType) {
        CouponUseType = couponUseType;
    }

    public void setExpiredEnd(long expiredEnd) {
        ExpiredEnd = expiredEnd;
    }

    public void setExpiredStart(long expiredStart) {
        ExpiredStart = expiredStart;
    }

    public void setFilterLevel(int filterLevel) {
        FilterLevel = filterLevel;
    }

    public void setGames(List<CouponInfo.GameInfo> games) {
        Games = games;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setInPackage(boolean inPackage) {
        InPackage = inPackage;
    }

    public void setReceivableCountdowns(long receivableCountdowns) {
        ReceivableCountdowns = receivableCountdowns;
    }

    public void setReceivableStartTime(long receivableStartTime) {
        ReceivableStartTime = receivableStartTime;
    }

    public void setReceiveType(int receiveType) {
        ReceiveType = receiveType;
    }

    /**
     * Writes IsReceived, the same field that isReceived returns.
     */
    public void setReceived(boolean received) {
        IsReceived = received;
    }

    public void setRxType(int rxType) {
        RxType = rxType;
    }

    public void setUseCycle(int useCycle) {
        UseCycle = useCycle;
    }

    public void setUsed(boolean used) {
        Used = used;
    }

    /**
     * Output starts with CouponInfo{ and labels CouponName as CouponTitle; for example, ID 7 with
     * name Spring begins CouponInfo{ID=7, CouponTitle='Spring'.
     */
    @Override
    public String toString() {
        final StringBuilder double_single = SdkUtils.newBuilderFromString("CouponInfo{");
        double_single.append("ID=").append(ID);
        double_single.append(", CouponTitle='").append(CouponName).append('\'');
        double_single.append(", ExpiredStart=").append(ExpiredStart);
        double_single.append(", ExpiredEnd=").append(ExpiredEnd);
        double_single.append(", CouponUseType=").append(CouponUseType);
        double_single.append(", CouponRuleType=").append(CouponRuleType);
        double_single.append(", CouponAmount=").append(CouponAmount);
        double_single.append(", CouponDiscount=").append(CouponDiscount);
        double_single.append(", CouponScopeType=").append(CouponScopeType);
        double_single.append(", IsReceived=").append(IsReceived);
        double_single.append(", Used=").append(Used);
        double_single.append(", InPackage=").append(InPackage);
        // CouponName and CouponDesc are wrapped in single quotes, and a null value prints as
        // 'null'.
        double_single.append(", CouponDesc='").append(CouponDesc).append('\'');
        double_single.append(", RxType=").append(RxType);
        double_single.append(", CouponExpType=").append(CouponExpType);
        double_single.append(", UseCycle=").append(UseCycle);
        double_single.append(", CouponCount=").append(CouponCount);
        double_single.append(", CouponAvailableCount=").append(CouponAvailableCount);
        double_single.append(", ReceivableCountdowns=").append(ReceivableCountdowns);
        double_single.append(", ReceivableStartTime=").append(ReceivableStartTime);
        // The list is appended through String.valueOf, so a null Games prints as null.
        double_single.append(", Games=").append(Games);
        double_single.append(", FilterLevel=").append(FilterLevel);
        double_single.append(", ReceiveType=").append(ReceiveType);
        double_single.append(", Amount=").append(Amount);
        // Balance and the closing brace are passed to SdkUtils.appendIntChar, whose return value
        // is this method's result.
        double_single.append(", Balance=");
        return SdkUtils.appendIntChar(double_single, Balance, '}');
    }

    /**
     * Name and icon pair; it is not the CouponInfo.GameInfo type that Games holds, so its
     * instances cannot go into that list.
     */
    public static class GameInfo{
        private String AppName;

        private String AppIcon;

        public GameInfo(String appName, String appIcon) {
            AppName = appName;
            AppIcon = appIcon;
        }

        public String getAppIcon() {
            return AppIcon;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppIcon(String appIcon) {
            AppIcon = appIcon;
        }

        public void setAppName(String appName) {
            AppName = appName;
        }
    }
}
