/*
 * Holds one coupon record as plain mutable state: its title, validity window, amount and discount,
 * type codes, receive and use flags, stock counts and the games it lists. Each field has a getter
 * and a setter. A single 24-argument constructor fills every field except Condition. A nested
 * static GameInfo class carries each listed game's name and icon. Nothing here checks or derives a
 * value, and toString prints the whole record, including each entry in Games.
 */
package com.mivarex.gamecenter.base.bean;

import java.util.List;

public class CouponInfo {

    private int ID;
    private String CouponTitle;
    private long ExpiredStart;
    private long ExpiredEnd;
    private int CouponUseType;
    private int CouponRuleType;
    private int CouponAmount;
    private int CouponDiscount;
    private int CouponScopeType;
    private boolean IsReceived; // 当前账号是否领取过
    private boolean Used;
    private String CouponDesc;
    private int RxType;
    private int CouponExpType; // 有效期类型
    private int UseCycle; // 领取后多少天可用
    private int CouponCount;
    private int CouponAvailableCount; // 发放总次数计算
    private long ReceivableCountdowns; // 领取倒计时
    private long ReceivableStartTime;
    /**
     * Inside this class the name GameInfo resolves to the nested CouponInfo.GameInfo declared
     * below, not to the top-level GameInfo in the same package, because a member type shadows a
     * package-level type of the same name throughout the class body.
     */
    private List<GameInfo> Games;
    private int FilterLevel; // 过滤等级
    private int ReceiveType; // 领劵类型
    /**
     * The constructor does not take this value, so it stays null until setCondition is called.
     */
    private String Condition;
    private int AvailableCount; // 实时库存

    /**
     * Arguments are positional, and many neighbours share a type, such as the runs of int and long
     * values. Swapping two of them, for example couponAmount and couponDiscount, still compiles
     * but silently stores each value in the other field. The 24 arguments cover every field except
     * Condition.
     */
    public CouponInfo(int ID, String couponTitle, long expiredStart, long expiredEnd, int couponUseType, int couponRuleType, int couponAmount, int couponDiscount, int couponScopeType, boolean isReceived, boolean used, boolean inPackage, String couponDesc, int rxType, int couponExpType, int useCycle, int couponCount, int couponAvailableCount, long receivableCountdowns, long receivableStartTime, List<GameInfo> games, int filterLevel, int receiveType, int availableCount) {
        this.ID = ID;
        CouponTitle = couponTitle;
        ExpiredStart = expiredStart;
        ExpiredEnd = expiredEnd;
        CouponUseType = couponUseType;
        CouponRuleType = couponRuleType;
        CouponAmount = couponAmount;
        CouponDiscount = couponDiscount;
        CouponScopeType = couponScopeType;
        IsReceived = isReceived;
        Used = used;
        // InPackage is declared further down with the initializer false. Java runs field
        // initializers before the constructor body, so the value passed here is the one the object
        // ends up with.
        InPackage = inPackage;
        CouponDesc = couponDesc;
        RxType = rxType;
        CouponExpType = couponExpType;
        UseCycle = useCycle;
        CouponCount = couponCount;
        CouponAvailableCount = couponAvailableCount;
        ReceivableCountdowns = receivableCountdowns;
        ReceivableStartTime = receivableStartTime;
        // Only the list reference is stored, so later changes the caller makes to that same list
        // show up through getGames.
        Games = games;
        FilterLevel = filterLevel;
        ReceiveType = receiveType;
        AvailableCount = availableCount;
    }

    /**
     * This is the only way to change InPackage after construction, and it is what isInPackage
     * later returns.
     */
    public void setInPackage(boolean inPackage) {
        InPackage = inPackage;
    }

    private boolean InPackage = false; // 是否已经打包到卡券库

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCouponTitle() {
        return CouponTitle;
    }

    public void setCouponTitle(String CouponTitle) {
        this.CouponTitle = CouponTitle;
    }

    public long getExpiredStart() {
        return ExpiredStart;
    }

    public void setExpiredStart(long ExpiredStart) {
        this.ExpiredStart = ExpiredStart;
    }

    public long getExpiredEnd() {
        return ExpiredEnd;
    }

    public void setExpiredEnd(long ExpiredEnd) {
        this.ExpiredEnd = ExpiredEnd;
    }

    public int getCouponUseType() {
        return CouponUseType;
    }

    public void setCouponUseType(int CouponUseType) {
        this.CouponUseType = CouponUseType;
    }

    public int getCouponRuleType() {
        return CouponRuleType;
    }

    public void setCouponRuleType(int CouponRuleType) {
        this.CouponRuleType = CouponRuleType;
    }

    public int getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.CouponAmount = couponAmount;
    }

    public int getCouponDiscount() {
        return CouponDiscount;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.CouponDiscount = couponDiscount;
    }

    public int getCouponScopeType() {
        return CouponScopeType;
    }

    public void setCouponScopeType(int CouponScopeType) {
        this.CouponScopeType = CouponScopeType;
    }

    /**
     * This bean-style pair reads and writes the IsReceived field; the leading "is" is dropped from
     * the setter name.
     */
    public boolean isReceived() {
        return IsReceived;
    }

    public void setReceived(boolean received) {
        IsReceived = received;
    }

    public boolean isUsed() {
        return Used;
    }

    public void setUsed(boolean Used) {
        this.Used = Used;
    }

    public String getCouponDesc() {
        return CouponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        CouponDesc = couponDesc;
    }

    public int getRxType() {
        return RxType;
    }

    public void setRxType(int RxType) {
        this.RxType = RxType;
    }

    public int getCouponExpType() {
        return CouponExpType;
    }

    public void setCouponExpType(int couponExpType) {
        CouponExpType = couponExpType;
    }

    public int getUseCycle() {
        return UseCycle;
    }

    public void setUseCycle(int UseCycle) {
        this.UseCycle = UseCycle;
    }

    public List<GameInfo> getGames() {
        return Games;
    }

    /**
     * This replaces the whole list reference rather than merging entries, and passing null leaves
     * Games null.
     */
    public void setGames(List<GameInfo> Games) {
        this.Games = Games;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(int couponCount) {
        CouponCount = couponCount;
    }

    public int getCouponAvailableCount() {
        return CouponAvailableCount;
    }

    public void setCouponAvailableCount(int couponAvailableCount) {
        CouponAvailableCount = couponAvailableCount;
    }

    public long getReceivableCountdowns() {
        return ReceivableCountdowns;
    }

    public void setReceivableCountdowns(long receivableCountdowns) {
        ReceivableCountdowns = receivableCountdowns;
    }

    public long getReceivableStartTime() {
        return ReceivableStartTime;
    }

    public void setReceivableStartTime(long receivableStartTime) {
        ReceivableStartTime = receivableStartTime;
    }

    public int getFilterLevel() {
        return FilterLevel;
    }

    public void setFilterLevel(int filterLevel) {
        FilterLevel = filterLevel;
    }

    public int getReceiveType() {
        return ReceiveType;
    }

    public void setReceiveType(int receiveType) {
        ReceiveType = receiveType;
    }

    public String getCondition() {
        return Condition;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public int getAvailableCount() {
        return AvailableCount;
    }

    public void setAvailableCount(int availableCount) {
        AvailableCount = availableCount;
    }

    public boolean isInPackage() {
        return InPackage;
    }

    /**
     * Every field, InPackage and Condition included, is concatenated in declaration order. Games
     * is printed through the list's own toString, and the nested GameInfo has no toString of its
     * own, so each entry prints as Object's default class name and hash.
     */
    @Override
    public String toString() {
        return "CouponInfo{" +
                "ID=" + ID +
                ", CouponTitle='" + CouponTitle + '\'' +
                ", ExpiredStart=" + ExpiredStart +
                ", ExpiredEnd=" + ExpiredEnd +
                ", CouponUseType=" + CouponUseType +
                ", CouponRuleType=" + CouponRuleType +
                ", CouponAmount=" + CouponAmount +
                ", CouponDiscount=" + CouponDiscount +
                ", CouponScopeType=" + CouponScopeType +
                ", IsReceived=" + IsReceived +
                ", Used=" + Used +
                ", InPackage=" + InPackage +
                ", CouponDesc='" + CouponDesc + '\'' +
                ", RxType=" + RxType +
                ", CouponExpType=" + CouponExpType +
                ", UseCycle=" + UseCycle +
                ", CouponCount=" + CouponCount +
                ", CouponAvailableCount=" + CouponAvailableCount +
                ", ReceivableCountdowns=" + ReceivableCountdowns +
                ", ReceivableStartTime=" + ReceivableStartTime +
                ", Games=" + Games +
                ", FilterLevel=" + FilterLevel +
                ", ReceiveType=" + ReceiveType +
                ", Condition=" + Condition +
                ", AvailableCount=" + AvailableCount +
                '}';
    }

    /**
     * Static nested class, so instances can be created without an enclosing CouponInfo. Each one
     * is a single element of the Games list, holding two strings that the constructor stores as
     * given.
     */
    public static class GameInfo {

        private String AppName;
        private String AppIcon;

        public GameInfo(String appName, String appIcon) {
            AppName = appName;
            AppIcon = appIcon;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        public String getAppIcon() {
            return AppIcon;
        }

        public void setAppIcon(String AppIcon) {
            this.AppIcon = AppIcon;
        }
    }

}
