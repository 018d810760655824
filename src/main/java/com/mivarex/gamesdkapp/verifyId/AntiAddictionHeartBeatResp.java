/*
 * Gson-mapped response whose payload type is the nested heartbeat record, carried through the
 * generic parameter of HttpResult. The record's fields take their values from the capitalized JSON
 * keys named in each @SerializedName, and the same record can travel between Android components as
 * a Parcelable. Parceling writes and reads four fields in one fixed order, so the write method and
 * the Parcel constructor must change together.
 */
package com.mivarex.gamesdkapp.verifyId;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivarex.gamecenter.base.bean.HttpResult;

import com.google.gson.annotations.SerializedName;

public class AntiAddictionHeartBeatResp extends HttpResult<AntiAddictionHeartBeatResp.AntiAddictionHeartBeatInfo> {

    public static class AntiAddictionHeartBeatInfo
            implements Parcelable {
        @SerializedName(value = "CanLogin")
        public boolean canLogin;
        @SerializedName(value = "DayDuration")
        public int dayDuration;
        @SerializedName(value = "Msg")
        public String msg;
        /**
         * Starts at -1; Gson builds the record through the no-argument constructor, so when a
         * response lacks PlayStatus the field keeps -1 rather than 0.
         */
        @SerializedName(value = "PlayStatus")
        public int playStatus = -1;

        public AntiAddictionHeartBeatInfo() {}

        /**
         * Reads in the order writeToParcel writes: the login flag as a byte where any nonzero
         * value means true, then day duration, message and play status.
         */
        public AntiAddictionHeartBeatInfo(Parcel in) {
            canLogin = in.readByte() != 0;
            dayDuration = in.readInt();
            msg = in.readString();
            playStatus = in.readInt();
        }

        /**
         * Required by Parcelable; each record is rebuilt through the Parcel constructor, so it
         * inherits that constructor's read order.
         */
        public static final Creator<AntiAddictionHeartBeatInfo> CREATOR =
                new Creator<AntiAddictionHeartBeatInfo>() {
                    @Override
                    public AntiAddictionHeartBeatInfo createFromParcel(Parcel in) {
                        return new AntiAddictionHeartBeatInfo(in);
                    }

                    @Override
                    public AntiAddictionHeartBeatInfo[] newArray(int size) {
                        return new AntiAddictionHeartBeatInfo[size];
                    }
                };

        public int getDayDuration() {
            return dayDuration;
        }

        public String getMsg() {
            return msg;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public boolean isCanLogin() {
            return canLogin;
        }

        public void setCanLogin(boolean canLogin) {
            this.canLogin = canLogin;
        }

        public void setDayDuration(int dayDuration) {
            this.dayDuration = dayDuration;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must match the Parcel constructor; adding a field to only one of the two
            // shifts every later read.
            dest.writeByte((byte) (canLogin ? 1 : 0));
            dest.writeInt(dayDuration);
            dest.writeString(msg);
            dest.writeInt(playStatus);
        }
    }
}
