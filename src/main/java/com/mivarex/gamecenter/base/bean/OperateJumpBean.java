/*
 * Describes where a jump should lead. It holds a game link, a link type with its URL, the deep
 * link and its package, and a separate link type ID with link content. Every field is private and
 * is set through the constructor or a setter. Nothing here checks that the filled fields match
 * LinkType, so that rule rests with whoever builds or reads the object.
 */
package com.mivarex.gamecenter.base.bean;

public class OperateJumpBean {

    private String GameLink; // 跳转层次（顶层：packageName-className格式）

    /**
     * Unlike Linktype in OperateAdvBaseInfo, this is a primitive int, so it can never be null, and
     * 0 is both its default and a listed type.
     */
    private int LinkType;// 跳转链接的类型（0-WebView、1-系统浏览器、2-直接跳转）

    private String LinkUrl;// WebView或系统浏览器跳转链接地址

    private String DeepLink;//当【跳转链接的类型】为2-直接跳转时，填写此字段。若填写，则跳转至应用内部特定地址；若不填写，则跳转至应用市场的指定游戏。

    private String DeepLinkPkgName;// 当【跳转链接的类型】为2-直接跳转时，填写此字段。【直接跳转至游戏】时不填写；【直接跳转至游戏的指定地址】时填写。

    /**
     * Stored apart from LinkType, and nothing in this class ties the two together or checks one
     * against the other.
     */
    private int LinkTypeID;

    private String LinkContent;

    /**
     * Takes seven arguments, and linkType and linkTypeID are both ints, so passing them in swapped
     * order compiles without complaint; check argument order at call sites.
     */
    public OperateJumpBean(String gameLink, int linkType, String linkUrl, String deepLink, String deepLinkPkgName, int linkTypeID, String linkContent) {
        GameLink = gameLink;
        LinkType = linkType;
        LinkUrl = linkUrl;
        DeepLink = deepLink;
        DeepLinkPkgName = deepLinkPkgName;
        LinkTypeID = linkTypeID;
        LinkContent = linkContent;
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

    public String getLinkContent() {
        return LinkContent;
    }

    public int getLinkType() {
        return LinkType;
    }

    public int getLinkTypeID() {
        return LinkTypeID;
    }

    public String getLinkUrl() {
        return LinkUrl;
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

    public void setLinkContent(String linkContent) {
        LinkContent = linkContent;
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

    @Override
    public String toString() {
        // Lists the fields in declaration order, with strings quoted and the two ints bare, so a
        // null link field shows as the word null inside the quotes.
        return "OperateJumpBean{" +
                "GameLink='" + GameLink + '\'' +
                ", LinkType=" + LinkType +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", DeepLink='" + DeepLink + '\'' +
                ", DeepLinkPkgName='" + DeepLinkPkgName + '\'' +
                ", LinkTypeID=" + LinkTypeID +
                ", LinkContent='" + LinkContent + '\'' +
                '}';
    }
}
