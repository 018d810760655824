/*
 * Describes one payment channel: a type, a display name and an optional bubble. Gson maps the
 * capitalized JSON keys onto the public fields. The Parcelable code writes and reads them as an
 * int, a string, then a nested BubbleInfo, always in that order.
 */
package com.mivarex.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 支付渠道信息
 */
public class PayChannelInfo implements Parcelable {

    @SerializedName("ChannelType")
    public int channelType;
    @SerializedName("ChannelName")
    public String channelName;
    @SerializedName("Bubble")
    public BubbleInfo bubble;

    public PayChannelInfo(Parcel in) {
        this.channelType = in.readInt();
        this.channelName = in.readString();
        // Needs BubbleInfo's class loader to rebuild the nested object; a bubble that was
        // parcelled as null comes back as null.
        this.bubble = in.readParcelable(BubbleInfo.class.getClassLoader());
    }

    public BubbleInfo getBubble() {
        return bubble;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setBubble(BubbleInfo bubble) {
        this.bubble = bubble;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.channelType);
        dest.writeString(this.channelName);
        // Passes the caller's flags on to the nested bubble, and must stay third to match the read
        // order in the parcel constructor.
        dest.writeParcelable(this.bubble, flags);
    }

    public static final Parcelable.Creator<PayChannelInfo> CREATOR = new Parcelable.Creator<PayChannelInfo>() {

        @Override
        public PayChannelInfo createFromParcel(Parcel source) {
            return new PayChannelInfo(source);
        }

        @Override
        public PayChannelInfo[] newArray(int size) {
            return new PayChannelInfo[size];
        }

    };
}
