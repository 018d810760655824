/*
 * Carries a game's setup values (app id, app key, channel, SDK version code and name, and an
 * account object) so they can be passed between components as a Parcelable. The setters fill the
 * fields, writeToParcel flattens them, and the Parcel constructor, reached through CREATOR, reads
 * them back.
 */
package com.mivarex.gamecenter.sdk.entry;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class SharkGameInfo implements Parcelable {

    /**
     * Kept only in memory: writeToParcel does not write it, so an instance rebuilt from a Parcel
     * has a null context.
     */
    private Context ctx;

    private String appId;

    private String appKey;

    private String sharkChannel;

    private   long sdkVersionCode;

    /**
     * Static, so one value is shared by every instance in the process; it is not written to the
     * parcel either.
     */
    public  static long sServiceVerCode;

    private String sdkVersionName;

    private SharkAccountInfo account;


    public SharkGameInfo() {
    }

    public SharkAccountInfo getAccount() {
        return account;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Context getContext() {
        return ctx;
    }

    public  long getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public String getSharkChannel() {
        return sharkChannel;
    }

    public void setAccount(SharkAccountInfo account) {
        this.account = account;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Stores into sharkChannel, the field returned by getSharkChannel.
     */
    public void setChannel(String channel) {
        this.sharkChannel = channel;
    }

    public void setContext(Context ctx) {
        this.ctx = ctx;
    }

    public void setSdkVersionCode(long sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public static final Creator<SharkGameInfo> CREATOR = new Creator<SharkGameInfo>() {

        public SharkGameInfo createFromParcel(Parcel source) {
            return new SharkGameInfo(source);
        }

        public SharkGameInfo[] newArray(int size) {
            return new SharkGameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Write order is the contract with the Parcel constructor: three strings, a long, a string,
     * then the account. Reordering either side shifts every later read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appKey);
        dest.writeString(sharkChannel);
        dest.writeLong(sdkVersionCode);
        dest.writeString(sdkVersionName);
        // A null account is accepted; Parcel records the null and readParcelable returns null for
        // it.
        dest.writeParcelable(account, 0);
    }


    public SharkGameInfo(Parcel source) {
         appId = source.readString();
        appKey = source.readString();
        sharkChannel = source.readString();
        sdkVersionCode = source.readLong();
        sdkVersionName = source.readString();
        // The account's concrete class is looked up through this class's loader while reading.
        ClassLoader classLoader = SharkGameInfo.class.getClassLoader();
        account =source.readParcelable(classLoader);

    }
}
