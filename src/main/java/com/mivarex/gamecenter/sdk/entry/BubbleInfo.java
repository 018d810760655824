/*
 * Holds one text value for a payment bubble. Gson fills it from the "Text" key, and it crosses
 * processes as a Parcelable whose only content is that string.
 */
package com.mivarex.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 支付充值气泡信息实体
 */
public class BubbleInfo implements Parcelable {

    @SerializedName("Text")
    public String text;

    /**
     * Reads back the single string written by writeToParcel, so the two methods must change
     * together if a field is added.
     */
    public BubbleInfo(Parcel in) {
        this.text = in.readString();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    public static final Parcelable.Creator<BubbleInfo> CREATOR = new Parcelable.Creator<BubbleInfo>() {

        @Override
        public BubbleInfo createFromParcel(Parcel source) {
            return new BubbleInfo(source);
        }

        @Override
        public BubbleInfo[] newArray(int size) {
            return new BubbleInfo[size];
        }

    };

}
