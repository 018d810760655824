/*
 * Holds one game entry for the book list that RespBookInfo carries: a name, an icon string, a
 * count and a long time value. The constructor sets all four, setters replace them one at a time,
 * and toString prints every field for logging.
 */
package com.mivarex.floatwindow.bean;

public class BookGameInfo {
    private String AppName;
    private String AppIcon;
    /**
     * TotalCount and OnlineTime are stored exactly as given; nothing here checks ranges, so
     * negative or zero values pass through unchanged.
     */
    private int TotalCount;
    private long OnlineTime;

    public BookGameInfo(String AppName, String AppIcon, int TotalCount, long OnlineTime) {
        this.AppName = AppName;
        this.AppIcon = AppIcon;
        this.TotalCount = TotalCount;
        this.OnlineTime = OnlineTime;
    }

    public String getAppIcon() {
        return AppIcon;
    }

    public String getAppName() {
        return AppName;
    }

    public long getOnlineTime() {
        return OnlineTime;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setAppIcon(String AppIcon) {
        this.AppIcon = AppIcon;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public void setOnlineTime(long OnlineTime) {
        this.OnlineTime = OnlineTime;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    @Override
    public String toString() {
        return "BookGameInfo{" +
                "AppName='" + AppName + '\'' +
                ", AppIcon='" + AppIcon + '\'' +
                ", TotalCount=" + TotalCount +
                ", OnlineTime=" + OnlineTime +
                '}';
    }
}
