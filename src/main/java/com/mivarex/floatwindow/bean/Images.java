/*
 * Carries one promotion image entry as a Parcelable, and PromoteInfo writes and reads a typed list
 * of these through CREATOR. writeToParcel and the Parcel constructor must use the same field
 * order: Image, AppName, Url, GameLink, then LinkType. If the two orders differ, values land in
 * the wrong fields.
 */
package com.mivarex.floatwindow.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Images implements Parcelable {
    public String Image;
    public String AppName;
    public String Url;
    public String GameLink;
    public int LinkType;

    /**
     * The only constructor reads from a Parcel, so instances come from CREATOR or an existing
     * parcel rather than from separate field values.
     */
    public Images(Parcel in) {
        this.Image = in.readString();
        this.AppName = in.readString();
        this.Url = in.readString();
        this.GameLink = in.readString();
        this.LinkType = in.readInt();
    }

    public String getAppName() {
        return AppName;
    }

    public String getGameLink() {
        return GameLink;
    }

    public String getImage() {
        return Image;
    }

    public int getLinkType() {
        return LinkType;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public String toString() {
        return "Images{" +
                "Image='" + Image + '\'' +
                ", AppName='" + AppName + '\'' +
                ", Url='" + Url + '\'' +
                ", GameLink='" + GameLink + '\'' +
                ", LinkType=" + LinkType +
                '}';
    }

    public static final Creator<Images> CREATOR = new Creator<Images>() {
        @Override
        public Images createFromParcel(Parcel in) {
            return new Images(in);
        }

        @Override
        public Images[] newArray(int size) {
            return new Images[size];
        }
    };

    /**
     * Returns 0 because writeToParcel writes only strings and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Image);
        dest.writeString(AppName);
        dest.writeString(Url);
        dest.writeString(GameLink);
        dest.writeInt(LinkType);
    }
}
