/*
 * Holds one gift pack record: its limit, id, title and content, a remainder flag, the CD key,
 * icon, expiry, type, instructions, remaining count and filter level. A 12-argument constructor
 * sets every field. Getters and setters read and replace the fields one at a time, with no checks
 * or derived values, and toString prints them all in declaration order.
 */
package com.mivarex.gamecenter.base.bean;

/**
 * 礼包
 */
public class GiftInfo {

    private int GiftLimit;
    private int ID;
    private String Title;
    private String Content;
    private boolean Remainder;
    private String CDKey;
    private String AppIcon;
    private long ExpiredEnd;
    private int GiftType;
    private String Instruction;
    /**
     * The constructor sets this from giftCount on its own; it is not derived from GiftLimit or
     * from the Remainder flag.
     */
    private int GiftCount; // 礼包剩余个数
    private int FilterLevel; // 过滤等级

    /**
     * Arguments are positional, and several neighbours share a type, such as giftLimit and ID, or
     * title and content. Passing two of them in the wrong order compiles but fills the wrong
     * fields.
     */
    public GiftInfo(int giftLimit, int ID, String title, String content, boolean remainder, String CDKey, String appIcon, long expiredEnd, int giftType, String instruction, int giftCount, int filterLevel) {
        GiftLimit = giftLimit;
        // Here "this." is required because the parameter ID has the same name as the field.
        // Without it the parameter would be assigned to itself and the field would stay 0.
        this.ID = ID;
        Title = title;
        Content = content;
        Remainder = remainder;
        // For the same reason, the parameter CDKey shadows the field, so "this." is what makes the
        // field receive the value.
        this.CDKey = CDKey;
        AppIcon = appIcon;
        ExpiredEnd = expiredEnd;
        GiftType = giftType;
        Instruction = instruction;
        GiftCount = giftCount;
        FilterLevel = filterLevel;
    }

    public int getGiftLimit() {
        return GiftLimit;
    }

    public void setGiftLimit(int GiftLimit) {
        this.GiftLimit = GiftLimit;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public boolean isRemainder() {
        return Remainder;
    }

    public void setRemainder(boolean Remainder) {
        this.Remainder = Remainder;
    }

    public String getCDKey() {
        return CDKey;
    }

    public void setCDKey(String CDKey) {
        this.CDKey = CDKey;
    }

    public String getAppIcon() {
        return AppIcon;
    }

    public void setAppIcon(String AppIcon) {
        this.AppIcon = AppIcon;
    }

    public long getExpiredEnd() {
        return ExpiredEnd;
    }

    public void setExpiredEnd(long ExpiredEnd) {
        this.ExpiredEnd = ExpiredEnd;
    }

    public int getGiftType() {
        return GiftType;
    }

    public void setGiftType(int GiftType) {
        this.GiftType = GiftType;
    }

    public String getInstruction() {
        return Instruction;
    }

    public void setInstruction(String Instruction) {
        this.Instruction = Instruction;
    }

    public int getGiftCount() {
        return GiftCount;
    }

    public void setGiftCount(int giftCount) {
        GiftCount = giftCount;
    }

    public int getFilterLevel() {
        return FilterLevel;
    }

    public void setFilterLevel(int filterLevel) {
        FilterLevel = filterLevel;
    }

    /**
     * Every field is printed, and the six string fields are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "GiftInfo{" +
                "GiftLimit=" + GiftLimit +
                ", ID=" + ID +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", Remainder=" + Remainder +
                ", CDKey='" + CDKey + '\'' +
                ", AppIcon='" + AppIcon + '\'' +
                ", ExpiredEnd=" + ExpiredEnd +
                ", GiftType=" + GiftType +
                ", Instruction='" + Instruction + '\'' +
                ", GiftCount=" + GiftCount +
                ", FilterLevel=" + FilterLevel +
                '}';
    }
}
