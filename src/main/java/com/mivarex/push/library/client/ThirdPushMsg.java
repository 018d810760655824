/*
 * Holds a push message's pass-through payload and message ID, and can be passed between components
 * either as a Parcel or through Java serialization.
 */
package com.mivarex.push.library.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ThirdPushMsg implements Serializable, Parcelable {

    private static final long serialVersionUID = 2545229565794502520L;

    public String mPassThroughData;

    public boolean mReplay;

    public String mMsgID;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings in the same order the Parcel constructor reads them back; mReplay is
     * not written, so after a parcel round trip it is always false.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mPassThroughData);
        parcel.writeString(mMsgID);
    }

    public static final Creator<ThirdPushMsg> CREATOR = new Creator<ThirdPushMsg>() {
        @Override
        public ThirdPushMsg createFromParcel(Parcel source) {
            return new ThirdPushMsg(source);
        }

        @Override
        public ThirdPushMsg[] newArray(int size) {
            return new ThirdPushMsg[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel is read by position,
     * not by name.
     */
    public ThirdPushMsg(Parcel parcel) {
        mPassThroughData = parcel.readString();
        mMsgID = parcel.readString();
    }

    public ThirdPushMsg() {
    }
}
