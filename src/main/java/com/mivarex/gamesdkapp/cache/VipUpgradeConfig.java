/*
 * Describes one entry of the upgrade configuration: an id, a level, an icon URL and an int named
 * openAuthR. It is read from JSON through the annotated keys or copied through a Parcel. The
 * parcel constructor reads three ints and a string in exactly the order writeToParcel writes them,
 * so a new field must be added to both at the same position. Instances travel inside
 * ServiceSystemConfigInfo's upgradeConf list.
 */
package com.mivarex.gamesdkapp.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipUpgradeConfig implements Parcelable {
    @SerializedName("Id")private int id;
    @SerializedName("Level")private int level;
    @SerializedName("IconUrl")private String iconUrl;
    @SerializedName("OpenAuthR")private int openAuthR;

    /**
     * Gson calls this constructor first, so any key absent from the JSON keeps 0 or the empty
     * string.
     */
    public VipUpgradeConfig() {
        this.id = 0;
        this.level = 0;
        this.iconUrl = "";
        this.openAuthR = 0;
    }

    /**
     * Returns the same static CREATOR, for callers that reach it through a method.
     */
    public static Parcelable.Creator<VipUpgradeConfig> getCREATOR() {
        return CREATOR;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getOpenAuthR() {
        return openAuthR;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOpenAuthR(int openAuthR) {
        this.openAuthR = openAuthR;
    }

    /**
     * With id 3, level 2, iconUrl "x" and openAuthR 1 the result is VipUpgradeConfig{id=3,
     * level=2, iconUrl='x', openAuthR=1}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("VipUpgradeConfig{id=");
        builder.append(this.id);
        builder.append(", level=");
        builder.append(this.level);
        builder.append(", iconUrl='");
        builder.append(this.iconUrl);
        builder.append('\'');
        builder.append(", openAuthR=");
        builder.append(this.openAuthR);
        builder.append('}');
        return builder.toString();
    }

    public VipUpgradeConfig(Parcel in) {
        id = in.readInt();
        level = in.readInt();
        iconUrl = in.readString();
        openAuthR = in.readInt();
    }

    public static final Creator<VipUpgradeConfig> CREATOR = new Creator<VipUpgradeConfig>() {
        @Override
        public VipUpgradeConfig createFromParcel(Parcel in) {
            return new VipUpgradeConfig(in);
        }

        @Override
        public VipUpgradeConfig[] newArray(int size) {
            return new VipUpgradeConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(level);
        dest.writeString(iconUrl);
        dest.writeInt(openAuthR);
    }
}
