/*
 * Holds accelerator settings that Gson fills through JSON field names and that pass between
 * components as a Parcel. writeToParcel and the Parcel constructor use the same field order:
 * switch byte, deep link, H5 URL. CREATOR connects that constructor to Android's unparceling.
 */
package com.mivarex.gamecenter.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AcceleratorConfig implements Parcelable {

    /**
     * Gson maps the JSON keys Switch, DownloadDeeplink and H5DownloadUrl onto these fields; absent
     * keys keep the defaults false and empty string, because Gson runs the no-arg constructor when
     * there is one.
     */
    @SerializedName("Switch")
    private boolean monitorSwitch = false;
    @SerializedName("DownloadDeeplink")
    private String downloadDeepLink = "";
    @SerializedName("H5DownloadUrl")
    private String h5DownloadUrl = "";

    public String getDownloadDeepLink() {
        return downloadDeepLink;
    }

    public String getH5DownloadUrl() {
        return h5DownloadUrl;
    }

    public boolean isMonitorSwitch() {
        return monitorSwitch;
    }

    public void setDownloadDeepLink(String downloadDeepLink) {
        this.downloadDeepLink = downloadDeepLink;
    }

    public void setH5DownloadUrl(String h5DownloadUrl) {
        this.h5DownloadUrl = h5DownloadUrl;
    }

    public void setMonitorSwitch(boolean monitorSwitch) {
        this.monitorSwitch = monitorSwitch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back with != 0.
        dest.writeByte((byte) (this.monitorSwitch ? 1 : 0));
        dest.writeString(this.downloadDeepLink);
        dest.writeString(this.h5DownloadUrl);
    }

    public AcceleratorConfig() {
    }

    public AcceleratorConfig(Parcel in) {
        this.monitorSwitch = in.readByte() != 0;
        // readString returns null when null was written, so a null set through a setter survives
        // the round trip instead of becoming the empty default.
        this.downloadDeepLink = in.readString();
        this.h5DownloadUrl = in.readString();
    }

    public static final Creator<AcceleratorConfig> CREATOR = new Creator<AcceleratorConfig>() {
        @Override
        public AcceleratorConfig createFromParcel(Parcel source) {
            return new AcceleratorConfig(source);
        }

        @Override
        public AcceleratorConfig[] newArray(int size) {
            return new AcceleratorConfig[size];
        }
    };
}
