/*
 * Lists three launch states and parcels each as its index, which equals its declaration position,
 * so the creator turns the integer it reads straight back into a constant through values().
 */
package com.mivarex.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动状态
 */
public enum LifeState implements Parcelable {
    ON_CREATE(0),
    ON_RESUME(1),
    ON_NEW_INTENT(2);

    LifeState(int value) {
        index = value;
    }

    private final int index;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
    }

    LifeState(Parcel in) {
        index = in.readInt();
    }

    public final static Parcelable.Creator<LifeState> CREATOR = new Creator<LifeState>() {
        @Override
        public LifeState createFromParcel(Parcel source) {
            int value = source.readInt();
            // This works only while each index equals its ordinal. Reordering or renumbering the
            // constants would decode the wrong state, and an out-of-range value throws.
            return values()[value];
        }

        @Override
        public LifeState[] newArray(int size) {
            return new LifeState[size];
        }
    };
}
