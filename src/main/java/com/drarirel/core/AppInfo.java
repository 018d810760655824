/*
 * Holds per-app settings (factor id, game level, resolution, decoder and package name) that can be
 * copied, turned into JSON or passed across processes as a Parcelable. The parcel constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.drarirel.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.sdk.util.SdkUtils;

import org.json.JSONObject;

public class AppInfo implements Parcelable {
    public static final int RESOLUTION_NORMAL = 0;
    public static final int RESOLUTION_1080P = 1;
    public static final int DXVA = 1;
    public static final int DTMF = 2;
    public static final int GAME_LEVEL_LOW = 0;
    public static final int GAME_LEVEL_COMMON = 1;

    public long factorId = 0;
    public int gameLevel = GAME_LEVEL_LOW;
    public int resolution = RESOLUTION_NORMAL;
    public String packageName = "";
    public int decoder = 0;

    /**
     * Used by the Parcelable machinery and by IDrarirelListener.Stub to rebuild an AppInfo from a
     * received parcel.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    /**
     * Includes only gameLevel, resolution and decoder, leaving out factorId and packageName;
     * returns null if any put throws.
     */
    public JSONObject buildJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("gameLevel", gameLevel);
            object.put("resolution", resolution);
            object.put("decoder", decoder);
            return object;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return SdkUtils.newBuilderFromString("AppInfo[").append(factorId).append(",").append(gameLevel).append(",").append(resolution)
                .append(",").append(packageName).append(",").append(decoder).append("]").toString();
    }

    /**
     * Field-by-field copy; packageName shares the same String reference, and since String is
     * immutable the two objects stay independent.
     */
    public AppInfo(AppInfo ai) {
        factorId = ai.factorId;
        gameLevel = ai.gameLevel;
        resolution = ai.resolution;
        decoder = ai.decoder;
        packageName = ai.packageName;
    }

    public AppInfo() {

    }

    /**
     * Reads a long, three ints and a string, in the same order writeToParcel uses; changing one
     * side without the other misreads every later field.
     */
    public AppInfo(Parcel in) {
        factorId = in.readLong();
        gameLevel = in.readInt();
        resolution = in.readInt();
        decoder = in.readInt();
        packageName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(factorId);
        dest.writeInt(gameLevel);
        dest.writeInt(resolution);
        dest.writeInt(decoder);
        dest.writeString(packageName);
    }
}
