/*
 * Describes a game session for the SDK: app key and id, package name and label, account, channel,
 * SDK version, uid and pid, two binder callbacks, hsID, a login code and a gravity value. One
 * constructor fills the basic fields from a SharkGameInfo, and the rest come through setters. The
 * Parcelable code moves every field except gravity across processes, carrying the callbacks as
 * binders, and the writer and the parcel constructor must keep the same field order.
 */
package com.mivarex.gamecenter.sdk.entry;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivarex.gamecenter.sdk.IServiceCallback;
import com.mivarex.gamesdkapp.CodeCallbackInterface;

/**
 * 游戏信息描述符
 */
public class SharkGameEntry implements Parcelable {
    public SharkGameEntry(Parcel in) {
        this.appKey = in.readString();
        this.appId = in.readString();
        this.pkgName = in.readString();
        this.pkgLabel = in.readString();
        // The account is nested as a parcelable in fifth position, after the four strings, and
        // comes back null if it was written as null.
        this.accountInfo = in.readParcelable(SharkGameEntry.class.getClassLoader());
        this.sharkChannel = in.readString();
        this.sdkVersionCode = in.readLong();
        this.sdkVersionName = in.readString();
        this.uid = in.readInt();
        this.pid = in.readInt();
        // If turning the binder into a CodeCallbackInterface throws, the exception is swallowed,
        // callback stays null and reading continues with hsID; a null binder also yields null.
        try {
            this.callback = CodeCallbackInterface.Stub.asInterface(in.readStrongBinder());
        } catch (Exception ignored) {
        }
        this.hsID = in.readString();
        try {
            // The service callback is handled the same way: on an exception the field stays null
            // and loginCode is still read.
            this.serviceCallback = IServiceCallback.Stub.asInterface(in.readStrongBinder());
        } catch (Exception ignored) {
        }
        loginCode = in.readString();
    }

    /**
     * Sets gravity to S_TOP_RIGHT and copies the app key, app id, account, channel and SDK version
     * from info. uid, pid, pkgLabel, hsID, loginCode and both callbacks stay 0 or null until their
     * setters are called.
     */
    public SharkGameEntry(SharkGameInfo info) {
        this.gravity = SharkGravity.S_TOP_RIGHT;
        this.appKey = info.getAppKey();
        this.appId = info.getAppId();
        Context cxt = info.getContext();
        // Without a context the package name stays null instead of the call failing.
        if (cxt != null) this.pkgName = cxt.getPackageName();
        this.accountInfo = info.getAccount();
        this.sharkChannel = info.getSharkChannel();
        this.sdkVersionCode = info.getSdkVersionCode();
        this.sdkVersionName = info.getSdkVersionName();
    }

    private String appKey;
    private String appId;
    private String pkgName;
    private String pkgLabel;
    private SharkAccountInfo accountInfo;
    private String sharkChannel;
    private long sdkVersionCode;
    private String sdkVersionName;
    private int uid;
    private int pid;
    private CodeCallbackInterface callback;
    private String hsID;

    public SharkAccountInfo getAccountInfo() {
        return accountInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public CodeCallbackInterface getCallback() {
        return callback;
    }

    public SharkGravity getGravity() {
        return gravity;
    }

    public String getHsID() {
        return hsID;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public int getPid() {
        return pid;
    }

    public String getPkgLabel() {
        return pkgLabel;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public IServiceCallback getServiceCallback() {
        return serviceCallback;
    }

    public String getSharkChannel() {
        return sharkChannel;
    }

    public int getUid() {
        return uid;
    }

    public void setAccountInfo(SharkAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCallback(CodeCallbackInterface callback) {
        this.callback = callback;
    }

    public void setGravity(SharkGravity gravity) {
        this.gravity = gravity;
    }

    public void setHsID(String hsID) {
        this.hsID = hsID;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPkgLabel(String pkgLabel) {
        this.pkgLabel = pkgLabel;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSdkVersionCode(long sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public void setServiceCallback(IServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    public void setSharkChannel(String sharkChannel) {
        this.sharkChannel = sharkChannel;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appKey);
        dest.writeString(this.appId);
        dest.writeString(this.pkgName);
        dest.writeString(this.pkgLabel);
        // The account goes out with flags 0 and may be null; the reader then gets null.
        dest.writeParcelable(this.accountInfo, 0);
        dest.writeString(this.sharkChannel);
        dest.writeLong(this.sdkVersionCode);
        dest.writeString(this.sdkVersionName);
        dest.writeInt(this.uid);
        dest.writeInt(this.pid);
        // writeStrongInterface writes the callback's binder, or null when the callback is null, so
        // the reading side can rebuild a proxy in its own process.
        dest.writeStrongInterface(callback);
        dest.writeString(this.hsID);
        dest.writeStrongInterface(this.serviceCallback);
        dest.writeString(this.loginCode);
    }

    public static final Parcelable.Creator<SharkGameEntry> CREATOR = new Parcelable.Creator<SharkGameEntry>() {

        @Override
        public SharkGameEntry createFromParcel(Parcel source) {
            return new SharkGameEntry(source);
        }

        @Override
        public SharkGameEntry[] newArray(int size) {
            return new SharkGameEntry[size];
        }

    };

    /**
     * gravity is not written by writeToParcel, so an entry rebuilt from a parcel has a null
     * gravity until setGravity is called.
     */
    private SharkGravity gravity;
    private IServiceCallback serviceCallback;
    private String loginCode;

}
