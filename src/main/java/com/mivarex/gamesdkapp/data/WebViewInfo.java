/*
 * Immutable url, token and title triple that implements Parcelable so it can be passed through a
 * Parcel. writeToParcel and the Parcel constructor must handle the three strings in the same
 * order.
 */
package com.mivarex.gamesdkapp.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewInfo implements Parcelable {
    private final String url;
    private final String token;
    private final String title;

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<WebViewInfo> CREATOR=new Creator<WebViewInfo>() {
        @Override
        public WebViewInfo createFromParcel(Parcel in) {
            return new WebViewInfo(in);
        }

        @Override
        public WebViewInfo[] newArray(int size) {
            return new WebViewInfo[size];
        }
    };

    public WebViewInfo(String url, String token, String title) {
        this.url = url;
        this.token = token;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }
    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a null field comes back as null.
        dest.writeString(url);
        dest.writeString(token);
        dest.writeString(title);
    }

    public WebViewInfo(Parcel in){
        // Reads url, token and title in the order writeToParcel wrote them; swapping any two would
        // mix up the fields without raising an error.
        this.url = in.readString();
        this.token = in.readString();
        this.title = in.readString();
    }
}
