/*
 * Parcelable snapshot of a previous login holding player id, nickname and session copied from a
 * LoginInfo, plus a login time carried only through the parcel.
 */
package com.mivarex.gamesdkapp.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivarex.gamecenter.base.bean.LoginInfo;

public class GameLastLoginInfo implements Parcelable {
    private String lastPlayedId;
    private String lastPlayedName;
    private String session;
    private long lastLoginTime;

    public GameLastLoginInfo(LoginInfo loginInfo){
        // A null LoginInfo leaves every field at its default: strings null and time 0.
        if (loginInfo != null) {
            this.lastPlayedId = loginInfo.getUid();
            this.lastPlayedName = loginInfo.getNickname();
            this.session = loginInfo.getSession();
        }
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLastPlayedId() {
        return lastPlayedId;
    }

    public String getLastPlayedName() {
        return lastPlayedName;
    }

    public String getSession() {
        return session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order: three strings, then the
        // long.
        dest.writeString(this.lastPlayedId);
        dest.writeString(this.lastPlayedName);
        dest.writeString(this.session);
        dest.writeLong(this.lastLoginTime);
    }

    /**
     * This is the only place lastLoginTime is assigned; objects built from a LoginInfo keep it at
     * 0.
     */
    public GameLastLoginInfo(Parcel in) {
        this.lastPlayedId = in.readString();
        this.lastPlayedName = in.readString();
        this.session = in.readString();
        this.lastLoginTime = in.readLong();
    }

    /**
     * Lets the framework rebuild single instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<GameLastLoginInfo> CREATOR = new Parcelable.Creator<GameLastLoginInfo>() {
        @Override
        public GameLastLoginInfo createFromParcel(Parcel source) {
            return new GameLastLoginInfo(source);
        }

        @Override
        public GameLastLoginInfo[] newArray(int size) {
            return new GameLastLoginInfo[size];
        }
    };
}
