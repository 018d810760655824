/*
 * Plain data holder for a banner advertisement with two banner image strings, link and deep-link
 * fields, a rate, and ExpiredEnd and UpdateAt longs. It is filled through a constructor whose
 * parameters follow the field order exactly, then read or changed through getters and setters, and
 * toString dumps every field for logging.
 */
package com.mivarex.popupwindow.bean;

public class BannerAdvertiseInfo {

    private int ID;
    private String HBanner;
    private String VBanner;
    /**
     * LinkType is an int but LinkTypeID is a String here, unlike MarqueeInfo where both are ints;
     * code moving values between the two classes must convert.
     */
    private int LinkType;
    private String LinkContent;
    private long ExpiredEnd;
    private int Rate;
    private String GameLink;
    private String LinkTypeID;
    private String LinkUrl;
    private long UpdateAt;
    private String DeepLink;
    private String DeepLinkPkgName;

    /**
     * Thirteen positional arguments in field order; GameLink, LinkTypeID and LinkUrl are adjacent
     * Strings, so swapping them compiles without complaint.
     */
    public BannerAdvertiseInfo(int ID, String HBanner, String VBanner, int LinkType, String LinkContent, long ExpiredEnd, int Rate, String GameLink, String LinkTypeID, String LinkUrl, long UpdateAt, String DeepLink, String DeepLinkPkgName) {
        this.ID = ID;
        this.HBanner = HBanner;
        this.VBanner = VBanner;
        this.LinkType = LinkType;
        this.LinkContent = LinkContent;
        this.ExpiredEnd = ExpiredEnd;
        this.Rate = Rate;
        this.GameLink = GameLink;
        this.LinkTypeID = LinkTypeID;
        this.LinkUrl = LinkUrl;
        this.UpdateAt = UpdateAt;
        this.DeepLink = DeepLink;
        this.DeepLinkPkgName = DeepLinkPkgName;
    }

    /**
     * Accessors return and store values as given, with no null or range checks.
     */
    public String getHBanner() {
        return HBanner;
    }

    public void setHBanner(String HBanner) {
        this.HBanner = HBanner;
    }

    public String getVBanner() {
        return VBanner;
    }

    public void setVBanner(String VBanner) {
        this.VBanner = VBanner;
    }

    public int getLinkType() {
        return LinkType;
    }

    public void setLinkType(int LinkType) {
        this.LinkType = LinkType;
    }

    public String getLinkContent() {
        return LinkContent;
    }

    public void setLinkContent(String LinkContent) {
        this.LinkContent = LinkContent;
    }

    public long getExpiredEnd() {
        return ExpiredEnd;
    }

    public void setExpiredEnd(long ExpiredEnd) {
        this.ExpiredEnd = ExpiredEnd;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int Rate) {
        this.Rate = Rate;
    }

    public String getGameLink() {
        return GameLink;
    }

    public void setGameLink(String GameLink) {
        this.GameLink = GameLink;
    }

    public String getLinkTypeID() {
        return LinkTypeID;
    }

    public void setLinkTypeID(String LinkTypeID) {
        this.LinkTypeID = LinkTypeID;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public long getUpdateAt() {
        return UpdateAt;
    }

    public void setUpdateAt(long UpdateAt) {
        this.UpdateAt = UpdateAt;
    }

    public String getDeepLink() {
        return DeepLink;
    }

    public void setDeepLink(String deepLink) {
        this.DeepLink = deepLink;
    }

    public String getDeepLinkPkgName() {
        return DeepLinkPkgName;
    }

    public void setDeepLinkPkgName(String deepLinkPkgName) {
        this.DeepLinkPkgName = deepLinkPkgName;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Lists all thirteen fields; Strings are single-quoted and a null one prints as 'null'. The
     * output is labelled HugeAdvertiseInfo, so log searches must look for that label rather than
     * the class name.
     */
    @Override
    public String toString() {
        return "HugeAdvertiseInfo{" +
                "ID=" + ID +
                ", HBanner='" + HBanner + '\'' +
                ", VBanner='" + VBanner + '\'' +
                ", LinkType=" + LinkType +
                ", LinkContent='" + LinkContent + '\'' +
                ", ExpiredEnd=" + ExpiredEnd +
                ", Rate=" + Rate +
                ", GameLink='" + GameLink + '\'' +
                ", LinkTypeID='" + LinkTypeID + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", UpdateAt=" + UpdateAt +
                ", DeepLink='" + DeepLink + '\'' +
                ", DeepLinkPkgName='" + DeepLinkPkgName + '\'' +
                '}';
    }
}
