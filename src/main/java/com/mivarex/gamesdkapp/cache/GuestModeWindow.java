package com.mivarex.gamesdkapp.cache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 免登录信息, the "GuestModeWindow" entry of ServiceSystemConfigInfo. No code reads anything from it,
 * so it holds no fields and its Parcel form is empty.
 */
public class GuestModeWindow implements Parcelable {

    public GuestModeWindow() {
    }

    public GuestModeWindow(Parcel in) {
    }

    public static final Creator<GuestModeWindow> CREATOR = new Creator<GuestModeWindow>() {
        @Override
        public GuestModeWindow createFromParcel(Parcel in) {
            return new GuestModeWindow(in);
        }

        @Override
        public GuestModeWindow[] newArray(int size) {
            return new GuestModeWindow[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
