/*
 * Carries what a web page screen needs: the address, a token and a title, plus the logged-in
 * user's details, app identifiers and a flag for showing the title bar. Because it is Parcelable,
 * it can be put into an Intent or Bundle and rebuilt on the other side. writeToParcel and the
 * Parcel constructor exchange the ten values strictly by position, so the two must list the fields
 * in the same order. Setters let a caller fill the object piece by piece after using the empty
 * constructor.
 */
package com.mivarex.gamecenter.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewInfo implements Parcelable {
    private String url;
    private String token;
    private String title;

    //用于附加登录用户信息
    private String uid;
    private String nickName;
    private String appId;
    private String headImg;
    private String hsID;
    private String appKey;

    /**
     * Starts as true for both the empty and the nine-argument constructor, since neither sets it;
     * only setShowTitle or a parcel can make it false.
     */
    private boolean showTitle = true;

    public WebViewInfo() {
    }

    public WebViewInfo(String url, String token, String title, String uid, String nickName, String appId, String headImg,String hsID,String appKey) {
        this.url = url;
        this.token = token;
        this.title = title;
        this.uid = uid;
        this.nickName = nickName;
        this.appId = appId;
        this.headImg = headImg;
        this.hsID = hsID;
        this.appKey = appKey;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding or moving a field in
     * only one of the two shifts every later value into the wrong field.
     */
    public WebViewInfo(Parcel in) {
        url = in.readString();
        token = in.readString();
        title = in.readString();
        uid = in.readString();
        nickName = in.readString();
        appId = in.readString();
        headImg = in.readString();
        hsID = in.readString();
        appKey = in.readString();
        // The flag travels as a byte, and any nonzero byte reads back as true.
        showTitle = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel; newArray
     * supplies a typed array for parcelled arrays of this class.
     */
    public static final Creator<WebViewInfo> CREATOR = new Creator<WebViewInfo>() {
        @Override
        public WebViewInfo createFromParcel(Parcel in) {
            return new WebViewInfo(in);
        }

        @Override
        public WebViewInfo[] newArray(int size) {
            return new WebViewInfo[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHsID() {
        return hsID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() { return url; }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHsID(String hsID) {
        this.hsID = hsID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Every field is printed, including token and appKey, with string values quoted and
        // showTitle unquoted.
        StringBuilder string=new StringBuilder("WebViewInfo{");
        string.append("url='").append(url);
        string.append("\', token=\'").append(token);
        string.append("\', title=\'").append(title);
        string.append("\', uid=\'").append(uid);
        string.append("\', nickName=\'").append(nickName);
        string.append("\', appId=\'").append(appId);
        string.append("\', headImg=\'").append(headImg);
        string.append("\', hsID=\'").append(hsID);
        string.append("\', appKey=\'").append(appKey);
        string.append("\', showTitle=").append(showTitle);
        string.append("}");
        return string.toString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(token);
        dest.writeString(title);
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(appId);
        dest.writeString(headImg);
        dest.writeString(hsID);
        dest.writeString(appKey);
        // Writes 1 for true and 0 for false, matching the nonzero test on the read side.
        dest.writeByte((byte) (showTitle ? 1 : 0));
    }

}
