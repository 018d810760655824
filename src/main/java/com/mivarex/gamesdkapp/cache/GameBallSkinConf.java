/*
 * Holds one skin entry, made of a name, a URL and an integer resource type. Gson fills it from the
 * JSON keys in the annotations, or it is rebuilt from a Parcel. The parcel constructor reads the
 * two strings and the int in the same order writeToParcel writes them, so the two must change
 * together.
 */
package com.mivarex.gamesdkapp.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameBallSkinConf implements Parcelable {
    @SerializedName("Name")public String name;
    @SerializedName("Url")public String url;
    @SerializedName("ResourceType")public int resourceType;

    /**
     * Gson uses this no-argument constructor first, so keys missing from the JSON leave empty
     * strings and 0 rather than null.
     */
    public GameBallSkinConf() {
        this.name = "";
        this.url = "";
        this.resourceType = 0;
    }

    public String getName() {
        return name;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * For name "a", url "b" and type 2 this gives GameBallSkinConf{name='a', url='b',
     * resourceType=2}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("GameBallSkinConf{name='");
        builder.append(this.name);
        builder.append('\'');
        builder.append(", url='");
        builder.append(this.url);
        builder.append('\'');
        builder.append(", resourceType=");
        builder.append(this.resourceType);
        builder.append('}');
        return builder.toString();
    }

    public GameBallSkinConf(Parcel parcel) {
        this.name = parcel.readString();
        this.url = parcel.readString();
        this.resourceType = parcel.readInt();
    }

    /**
     * Lets Android rebuild single instances through the Parcel constructor and allocate arrays of
     * this type when reading a parcel.
     */
    public static final Creator<GameBallSkinConf> CREATOR = new Creator() {
        public Object createFromParcel(Parcel parcel) {
            return new GameBallSkinConf(parcel);
        }

        public Object[] newArray(int i) {
            return new GameBallSkinConf[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.url);
        parcel.writeInt(this.resourceType);
    }
}
