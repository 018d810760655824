/*
 * Plain data holder for one marquee message: its content, a ShowTime int, link and deep-link
 * fields, a CanLink flag, a rate, and ExpiredEnd and UpdateAt longs. It is filled through a
 * constructor whose parameters follow the field order, exposed through getters grouped ahead of
 * the setters, and printed field by field by toString.
 */
package com.mivarex.popupwindow.bean;

public class MarqueeInfo {
    private int ID;
    private String Content;
    private int ShowTime;
    private long ExpiredEnd;
    private String DeepLink;
    private String DeepLinkPkgName;
    private int Rate;
    private int LinkType;
    /**
     * LinkTypeID is an int here, while BannerAdvertiseInfo keeps it as a String.
     */
    private int LinkTypeID;
    private String LinkUrl;
    private long UpdateAt;
    private boolean CanLink;

    /**
     * Twelve positional arguments in field order; deepLink and deepLinkPkgName are adjacent
     * Strings and rate, linkType and linkTypeID adjacent ints, so a swap among them still
     * compiles.
     */
    public MarqueeInfo(int ID, String content, int showTime, long expiredEnd, String deepLink, String deepLinkPkgName, int rate, int linkType, int linkTypeID, String linkUrl, long updateAt, boolean canLink) {
        this.ID = ID;
        Content = content;
        ShowTime = showTime;
        ExpiredEnd = expiredEnd;
        DeepLink = deepLink;
        DeepLinkPkgName = deepLinkPkgName;
        Rate = rate;
        LinkType = linkType;
        LinkTypeID = linkTypeID;
        LinkUrl = linkUrl;
        UpdateAt = updateAt;
        CanLink = canLink;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Reports the CanLink value as stored; nothing in the class derives it from LinkUrl or
     * DeepLink.
     */
    public boolean isCanLink() {
        return CanLink;
    }

    public int getShowTime() {
        return ShowTime;
    }

    public int getLinkType() {
        return LinkType;
    }

    public int getID() {
        return ID;
    }

    public int getLinkTypeID() {
        return LinkTypeID;
    }

    public int getRate() {
        return Rate;
    }

    public long getExpiredEnd() {
        return ExpiredEnd;
    }

    public long getUpdateAt() {
        return UpdateAt;
    }

    public String getDeepLink() {
        return DeepLink;
    }

    public String getDeepLinkPkgName() {
        return DeepLinkPkgName;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    /**
     * Setters replace fields one at a time with no cross-checks, so CanLink can stay true after
     * LinkUrl is set to null.
     */
    public void setCanLink(boolean canLink) {
        CanLink = canLink;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDeepLink(String deepLink) {
        DeepLink = deepLink;
    }

    public void setDeepLinkPkgName(String deepLinkPkgName) {
        DeepLinkPkgName = deepLinkPkgName;
    }

    public void setExpiredEnd(long expiredEnd) {
        ExpiredEnd = expiredEnd;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }

    public void setLinkTypeID(int linkTypeID) {
        LinkTypeID = linkTypeID;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    public void setShowTime(int showTime) {
        ShowTime = showTime;
    }

    public void setUpdateAt(long updateAt) {
        UpdateAt = updateAt;
    }

    /**
     * Every field appears; String values are single-quoted, so a null one shows as 'null' in
     * quotes, while CanLink prints as true or false.
     */
    @Override
    public String toString() {
        return "MarqueeInfo{" +
                "ID=" + ID +
                ", Content='" + Content + '\'' +
                ", ShowTime=" + ShowTime +
                ", ExpiredEnd=" + ExpiredEnd +
                ", DeepLink='" + DeepLink + '\'' +
                ", DeepLinkPkgName='" + DeepLinkPkgName + '\'' +
                ", Rate=" + Rate +
                ", LinkType=" + LinkType +
                ", LinkTypeID=" + LinkTypeID +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", UpdateAt=" + UpdateAt +
                ", CanLink=" + CanLink +
                '}';
    }
}
