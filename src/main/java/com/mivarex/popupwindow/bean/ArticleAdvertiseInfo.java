/*
 * Plain data holder for an article-style advertisement: a title, a list of text/value items, link
 * and deep-link strings, rate and source ints, and numeric fields such as ExpiredEnd and UpdateAt.
 * The object is filled through its all-arguments constructor and then read or changed through
 * getters and setters; it has no behaviour of its own.
 */
package com.mivarex.popupwindow.bean;

import java.util.List;

public class ArticleAdvertiseInfo {

    private long ExpiredEnd;
    private int Rate;
    private long UpdateAt;
    private String GameLink;
    private int ID;
    private int LinkType;
    private String LinkUrl;
    private String Title;
    private String DeepLink;
    private String DeepLinkPkgName;

    /**
     * Parameter order differs from field order: title, content and source come first. Both
     * expiredEnd and updateAt are longs and several Strings sit side by side, so swapped arguments
     * still compile.
     */
    public ArticleAdvertiseInfo(String title, List<ArticleItemInfo> content, int source, long expiredEnd, int rate, long updateAt, String gameLink, int ID, int linkType, String linkUrl, String deepLink, String deepLinkPkgName) {
        Source = source;
        ExpiredEnd = expiredEnd;
        Rate = rate;
        UpdateAt = updateAt;
        GameLink = gameLink;
        this.ID = ID;
        LinkType = linkType;
        LinkUrl = linkUrl;
        DeepLink = deepLink;
        DeepLinkPkgName = deepLinkPkgName;

        Title = title;
        Content = content;
    }

    /**
     * Declared after the constructor but assigned by it like the fields above; where a field is
     * declared here has no effect on the result.
     */
    private List<ArticleItemInfo> Content;
    private int Source;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    /**
     * One text/value pair of the article body; both strings are stored as given.
     */
    public static class ArticleItemInfo {

        private String Text;
        private String Value;

        public ArticleItemInfo(String text, String value) {
            Text = text;
            Value = value;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<ArticleItemInfo> getContent() {
        return Content;
    }

    /**
     * Keeps the caller's list reference; null is stored as is.
     */
    public void setContent(List<ArticleItemInfo> Content) {
        this.Content = Content;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int Source) {
        this.Source = Source;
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

    public long getUpdateAt() {
        return UpdateAt;
    }

    public void setUpdateAt(long UpdateAt) {
        this.UpdateAt = UpdateAt;
    }

    public String getGameLink() {
        return GameLink;
    }

    public void setGameLink(String GameLink) {
        this.GameLink = GameLink;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getLinkType() {
        return LinkType;
    }

    public void setLinkType(int LinkType) {
        this.LinkType = LinkType;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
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

}
