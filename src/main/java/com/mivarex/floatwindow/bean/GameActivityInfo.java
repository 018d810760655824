/*
 * Describes one game activity entry, the element type of RespGameActivityList's list: an id, a
 * title, two background strings, an expiry value, a game link and an int link type. The
 * constructor sets all seven fields together, each setter replaces one, and toString prints them
 * all.
 */
package com.mivarex.floatwindow.bean;

/**
 * 游戏活动
 */

public class GameActivityInfo {

    private int FeedID;
    private String Title;
    private String BigBg;
    private String MidBg;
    /**
     * ExpiredEnd is a long stored as given; this class never compares it with the current time, so
     * callers decide whether an entry has expired.
     */
    private long ExpiredEnd;
    /**
     * 游戏链接
     */
    private String GameLink;
    /**
     * LinkType is a plain int with no named constants here, so its meaning is decided wherever it
     * is read.
     */
    private int LinkType;

    public GameActivityInfo(int FeedID, String Title, String BigBg, String MidBg, long ExpiredEnd, String GameLink, int LinkType) {
        this.FeedID = FeedID;
        this.Title = Title;
        this.BigBg = BigBg;
        this.MidBg = MidBg;
        this.ExpiredEnd = ExpiredEnd;
        this.GameLink = GameLink;
        this.LinkType = LinkType;
    }

    public String getBigBg() {
        return BigBg;
    }

    public long getExpiredEnd() {
        return ExpiredEnd;
    }

    public int getFeedID() {
        return FeedID;
    }

    public String getGameLink() {
        return GameLink;
    }

    public int getLinkType() {
        return LinkType;
    }

    public String getMidBg() {
        return MidBg;
    }

    public String getTitle() {
        return Title;
    }

    public void setBigBg(String BigBg) {
        this.BigBg = BigBg;
    }

    public void setExpiredEnd(long ExpiredEnd) {
        this.ExpiredEnd = ExpiredEnd;
    }

    public void setFeedID(int FeedID) {
        this.FeedID = FeedID;
    }

    public void setGameLink(String GameLink) {
        this.GameLink = GameLink;
    }

    public void setLinkType(int LinkType) {
        this.LinkType = LinkType;
    }

    public void setMidBg(String MidBg) {
        this.MidBg = MidBg;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * The printed label is ActivityInfo rather than the class name, so log searches should use
     * that prefix.
     */
    @Override
    public String toString() {
        return "ActivityInfo{" +
                "FeedID=" + FeedID +
                ", Title='" + Title + '\'' +
                ", BigBg='" + BigBg + '\'' +
                ", MidBg='" + MidBg + '\'' +
                ", ExpiredEnd=" + ExpiredEnd +
                ", GameLink='" + GameLink + '\'' +
                ", LinkType=" + LinkType +
                '}';
    }
}
