/*
 * Holds one user's session and profile values and lets them cross component or process boundaries
 * as an Android Parcelable. The constructor and getters give read-only access, and writeToParcel
 * and the Parcel constructor must list the fields in the same order.
 */
package com.mivarex.gamesdkapp;

import android.os.Parcel;
import android.os.Parcelable;

public class BSUserInfo implements Parcelable {

    private String appId;
    private String appKey;
    private String token;
    private String sharkId;
    private String  avatar;
    private String  nickName;
    private String  gamePackage;
    private int  vipLevel;
    private int  expCount;
    private int  nextLevelExp;



    /**
     * The parameter order starts with token and differs from the field declaration order, so
     * callers must pass token first, then appId, appKey and the rest.
     */
    public BSUserInfo(String token,String appId,String appKey,String sharkId,String avatar,String  nickName,String  gamePackage,int  vipLevel,int  expCount,int  nextLevelExp) {
        super();
        this.token = token;
        this.appId = appId;
        this.appKey = appKey;
        this.sharkId = sharkId;
        this.avatar =  avatar;
        this.nickName = nickName;
        this.gamePackage = gamePackage;
        this.vipLevel = vipLevel;
        this.expCount = expCount;
        this.nextLevelExp = nextLevelExp;

    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getExpCount() {
        return expCount;
    }

    public String getGamePackage() {
        return gamePackage;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSharkId() {
        return sharkId;
    }

    public String getToken() {
        return token;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven strings and then three ints; the Parcel constructor reads them back in
        // exactly this order, so adding or reordering a field means changing both places, or
        // values land in the wrong fields.
        dest.writeString(token);
        dest.writeString(appId);
        dest.writeString(appKey);
        dest.writeString(sharkId);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeString(gamePackage);
        dest.writeInt(vipLevel);
        dest.writeInt(expCount);
        dest.writeInt(nextLevelExp);

    }

    /**
     * The Parcelable contract rebuilds instances through this static CREATOR field; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<BSUserInfo> CREATOR = new Creator<BSUserInfo>() {
        @Override
        public BSUserInfo createFromParcel(Parcel in) {
            return new BSUserInfo(in);
        }

        @Override
        public BSUserInfo[] newArray(int size) {
            return new BSUserInfo[size];
        }
    };


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel wrote. A string written as null is read back as null,
     * so null fields survive the round trip.
     */
    public BSUserInfo(Parcel in) {
        token = in.readString();
        appId = in.readString();
        appKey = in.readString();
        sharkId = in.readString();
        avatar = in.readString();
        nickName = in.readString();
        gamePackage = in.readString();
        vipLevel = in.readInt();
        expCount = in.readInt();
        nextLevelExp = in.readInt();
    }
}
