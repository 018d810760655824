/*
 * Mutable holder for the fields of one push notification: a user id (sharkId), channel name and
 * id, an int action, title, description, package name and a link. Each field has a plain getter
 * and setter with no checks, so any value, including null, is stored as given. toString lists all
 * eight fields and quotes the strings, and subclasses build on that output.
 */
package com.mivarex.gamesdkapp.data;

public class BasePushMsgBean {
    private String sharkId;//用户ID
    private String channelName;
    private String channelId;
    /**
     * An int that defaults to 0 when never set, so an unset action cannot be told apart from an
     * explicit 0.
     */
    private int action; // 动作
    private String title;//推送标题
    private String desc;//推送描述
    private String pkg; //包名
    private String url;  // 跳转链接

    public int getAction() {
        return action;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDesc() {
        return desc;
    }

    public String getPkg() {
        return pkg;
    }

    public String getSharkId() {
        return sharkId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


    public void setAction(int action) {
        this.action = action;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setSharkId(String sharkId) {
        this.sharkId = sharkId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // NotifyPushMsgBean.SVipAuditPushMsgBean puts this text in front of its own, so a change
        // to this format also changes that output.
        return "BasePushMsgBean{" +
                "sharkId='" + sharkId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", action=" + action +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", pkg='" + pkg + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
