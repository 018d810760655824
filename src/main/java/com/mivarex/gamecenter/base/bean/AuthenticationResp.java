/*
 * HTTP response type whose payload is an AuthenticationInfo holding a certified flag, age and
 * certification status, parsed by Gson and passed on as a Parcelable. The payload is written to
 * and read from the parcel in one fixed order: certified flag, age, status.
 */
package com.mivarex.gamecenter.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthenticationResp extends HttpResult<AuthenticationResp.AuthenticationInfo> {

    public static class AuthenticationInfo implements Parcelable {
        @SerializedName("IsCertified")
        private boolean isCertified;

        @SerializedName("Age")
        private int age;

        @SerializedName("CertStatus")
        private int certStatus;

        public int getAge() {
            return age;
        }
        public int getCertStatus() {
            return certStatus;
        }
        public boolean isCertified() {
            return isCertified;
        }

        /**
         * Only certStatus 2 counts as expired; for example, a status of 0 or 1 returns false here
         * whatever isCertified holds.
         */
        public boolean isCertifyExpired(){
            return certStatus == 2;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCertStatus(int certStatus) {
            this.certStatus = certStatus;
        }

        public void setCertified(boolean certified) {
            isCertified = certified;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeBoolean and readBoolean exist from API level 29; the Parcel constructor
            // must read the three values in exactly this order.
            dest.writeBoolean(this.isCertified);
            dest.writeInt(this.age);
            dest.writeInt(this.certStatus);
        }

        public AuthenticationInfo(Parcel in) {
            this.isCertified = in.readBoolean();
            this.age = in.readInt();
            this.certStatus = in.readInt();
        }

        /**
         * Android looks up this CREATOR field to rebuild AuthenticationInfo from a Parcel; it
         * delegates to the Parcel constructor.
         */
        public static final Creator<AuthenticationInfo> CREATOR = new Creator<AuthenticationInfo>() {
            @Override
            public AuthenticationInfo createFromParcel(Parcel source) {
                return new AuthenticationInfo(source);
            }

            @Override
            public AuthenticationInfo[] newArray(int size) {
                return new AuthenticationInfo[size];
            }
        };
    }
}
