/*
 * Holds the link settings of an operational advertisement. These are the kind of link, a deep link
 * with the package it needs, a game link with its own type, and a URL for a WebView or browser. It
 * extends WindowCallbackInfo, so it can go wherever that type is expected. The six fields are
 * public, so code can read or change them directly as well as through the getters and setters.
 */
package com.mivarex.gamecenter.base.bean;

import com.mivarex.gamesdkapp.data.WindowCallbackInfo;

public class OperateAdvBaseInfo extends WindowCallbackInfo {

    /**
     * A boxed Integer, like GameLinkType, so it holds null when the constructor receives null, and
     * unboxing that null into an int throws.
     */
    public Integer Linktype; //跳转链接的类型（0-WebView、1-系统浏览器、2-直接跳转）

    public String DeepLink; // 深度链接跳转URL

    public String DeepLinkPkgName;// 深度链接跳转游戏所需要的包名

    public String GameLink; // 跳转至游戏的链接地址

    public Integer GameLinkType; // 跳转至游戏的链接类型（1-专区、不影响分区游戏切换、2-专区、影响分区游戏切换、3-游戏市场）

    public String LinkUrl; // WebView或系统浏览器跳转链接地址


    /**
     * Takes all six values in field order. Nothing here checks them, so any may be null, and
     * Linktype need not agree with which link fields are filled.
     */
    public OperateAdvBaseInfo(Integer linktype, String deepLink, String deepLinkPkgName, String gameLink, Integer gameLinkType, String linkUrl) {
        Linktype = linktype;
        DeepLink = deepLink;
        DeepLinkPkgName = deepLinkPkgName;
        GameLink = gameLink;
        GameLinkType = gameLinkType;
        LinkUrl = linkUrl;
    }

    public String getDeepLink() {
        return DeepLink;
    }

    public String getDeepLinkPkgName() {
        return DeepLinkPkgName;
    }

    public String getGameLink() {
        return GameLink;
    }

    public Integer getGameLinkType() {
        return GameLinkType;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    /**
     * The getter keeps the field's lowercase t as getLinktype, so the bean property is linktype
     * and not linkType.
     */
    public Integer getLinktype() {
        return Linktype;
    }

    public void setDeepLink(String deepLink) {
        DeepLink = deepLink;
    }

    public void setDeepLinkPkgName(String deepLinkPkgName) {
        DeepLinkPkgName = deepLinkPkgName;
    }

    public void setGameLink(String gameLink) {
        GameLink = gameLink;
    }

    public void setGameLinkType(Integer gameLinkType) {
        GameLinkType = gameLinkType;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setLinktype(Integer linktype) {
        Linktype = linktype;
    }

    @Override
    public String toString() {
        // String fields are printed inside quotes and the two Integer fields without them; a null
        // prints as the word null in either case.
        return "OperateAdvBaseInfo{" +
                "Linktype=" + Linktype +
                ", DeepLink='" + DeepLink + '\'' +
                ", DeepLinkPkgName='" + DeepLinkPkgName + '\'' +
                ", GameLink='" + GameLink + '\'' +
                ", GameLinkType=" + GameLinkType +
                ", LinkUrl='" + LinkUrl + '\'' +
                '}';
    }
}
