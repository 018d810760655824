/*
 * Holds a small configuration of a minimum level, a URL and a status. Gson reads it from JSON
 * using the keys given in SerializedName, and it travels between Android components as a
 * Parcelable. The parcel constructor must read the fields in exactly the order writeToParcel
 * writes them: int, string, int.
 */
package com.mivarex.gamecenter.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrivateLineConfig implements Parcelable {


    @SerializedName("MinLevel")
    private int minLevel = -1 ;

    @SerializedName("BriefUrl")
    private String briefUrl = "";

    @SerializedName("Status")
    private int status = 0;

    public PrivateLineConfig() {
    }

    public String getBriefUrl() {
        return briefUrl;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setBriefUrl(String briefUrl) {
        this.briefUrl = briefUrl;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only two ints and a string, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as read by PrivateLineConfig(Parcel)
        dest.writeInt(minLevel);
        // writeString accepts null, so a null briefUrl set through the setter is written and later
        // read back as null.
        dest.writeString(briefUrl);
        dest.writeInt(status);
    }

    public static final Creator<PrivateLineConfig> CREATOR = new Creator<PrivateLineConfig>() {
        @Override
        public PrivateLineConfig createFromParcel(Parcel in) {
            return new PrivateLineConfig(in);
        }

        @Override
        public PrivateLineConfig[] newArray(int size) {
            return new PrivateLineConfig[size];
        }
    };

    /**
     * A parceled null briefUrl comes back as null, not as the empty-string default, since
     * readString returns what was written.
     */
    public PrivateLineConfig(Parcel in) {
        minLevel = in.readInt();
        briefUrl = in.readString();
        status = in.readInt();
    }

}
