/*
 * Identifies a user by uid, session and nickname, parcelled as nickname, session, uid in that
 * order in both directions. Equality and hashing rest on uid, with session as a further check only
 * when both sides carry one.
 */
package com.mivarex.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class SharkAccountInfo implements Parcelable {
    public SharkAccountInfo() {
    }

    public SharkAccountInfo(String uid, String session, String nickName) {
        this.uid = uid;
        this.session = session;
        this.nickName = nickName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SharkAccountInfo)) return false;
        SharkAccountInfo other = (SharkAccountInfo) obj;
        // Example: uid u with session s1 equals uid u with no session, but not uid u with session
        // s2. nickName never takes part, and an object whose uid is null equals nothing, not even
        // itself.
        boolean result = this.uid != null && this.uid.equals(other.uid);
        // the session only takes part when both sides have one
        if (this.session != null && other.session != null) result &= this.session.equals(other.session);
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes only uid, which every pair of equal objects shares, so hashing stays consistent
        // with equals; a null uid hashes to 0.
        return uid == null ? 0 : uid.hashCode();
    }

    private String uid;
    private String session;
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public String getSession() {
        return session;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.session);
        dest.writeString(this.uid);
    }

    public SharkAccountInfo(Parcel in) {
        this.nickName = in.readString();
        this.session = in.readString();
        this.uid = in.readString();
    }

    public static final Creator<SharkAccountInfo> CREATOR = new Creator<SharkAccountInfo>() {

        @Override
        public SharkAccountInfo createFromParcel(Parcel source) {
            return new SharkAccountInfo(source);
        }

        @Override
        public SharkAccountInfo[] newArray(int size) {
            return new SharkAccountInfo[size];
        }

    };
}
