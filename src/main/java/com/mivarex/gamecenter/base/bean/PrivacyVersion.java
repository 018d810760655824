/*
 * Carries one compliance statement as returned by a query. It holds the identifiers to send back
 * on confirmation, the title, body, user agreement and privacy policy text, a jump URL, and two
 * flags. The class only stores these values. It does not act on IsUpdated or IsUserAgree itself,
 * so the confirm-then-jump flow belongs to its callers.
 */
package com.mivarex.gamecenter.base.bean;

/**
 * 查询合规性声明信息的结构体
 */
public class PrivacyVersion {

    /**
     * Setters exist for Id, Type and Version too, so any holder of this object can change what is
     * later sent back; keep them as received if the confirmation must match the statement shown.
     */
    private int Id;  //声明的ID，用来在确认时回传
    private int Type; //声明的类型，用来在确认时回传
    private int Version; //声明的版本，用来在确认时回传

    private String JumpUrl; //跳转链接地址
    private boolean IsUpdated; //标识是否更新，为true时点击确认，然后跳转到跳转链接
    private String Title; //合规性声明的标题
    private String Content; //合规性声明的内容
    private String Agreement; //《用户协议》的内容
    private String Policy; //《隐私政策》的内容
    private boolean IsUserAgree; //服务器关于用户之前是否同意过此同意书的描述

    /**
     * Takes ten arguments. The four strings title, content, agreement and policy are adjacent, and
     * isUpdated and isUserAgree are both booleans, so a swap among them compiles and only shows up
     * as wrong text or a wrong flag at runtime.
     */
    public PrivacyVersion(int id, int type, int version, String jumpUrl, boolean isUpdated, String title, String content, String agreement, String policy, boolean isUserAgree) {
        Id = id;
        Type = type;
        Version = version;
        JumpUrl = jumpUrl;
        IsUpdated = isUpdated;
        Title = title;
        Content = content;
        Agreement = agreement;
        Policy = policy;
        IsUserAgree = isUserAgree;
    }

    public String getAgreement() {
        return Agreement;
    }

    public String getContent() {
        return Content;
    }

    public int getId() {
        return Id;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public String getPolicy() {
        return Policy;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public int getVersion() {
        return Version;
    }

    /**
     * The getter is isUpdated and the setter setUpdated, so the Java bean property is named
     * updated, not IsUpdated.
     */
    public boolean isUpdated() {
        return IsUpdated;
    }

    public boolean isUserAgree() {
        return IsUserAgree;
    }

    public void setAgreement(String agreement) {
        Agreement = agreement;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public void setPolicy(String policy) {
        Policy = policy;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUpdated(boolean updated) {
        IsUpdated = updated;
    }

    public void setUserAgree(boolean userAgree) {
        IsUserAgree = userAgree;
    }

    public void setVersion(int version) {
        Version = version;
    }

    @Override
    public String toString() {
        // Includes the full agreement and policy text, so the result can be very long.
        return "PrivacyVersion{" +
                "Id=" + Id +
                ", Type=" + Type +
                ", Version=" + Version +
                ", JumpUrl='" + JumpUrl + '\'' +
                ", IsUpdated=" + IsUpdated +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", Agreement='" + Agreement + '\'' +
                ", Policy='" + Policy + '\'' +
                ", IsUserAgree=" + IsUserAgree +
                '}';
    }
}
