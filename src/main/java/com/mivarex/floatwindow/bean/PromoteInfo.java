/*
 * Describes a promotion with a list of Images entries plus Type, Rate, UpdatedAt and an int field
 * ID, and it can be passed as a Parcelable. writeToParcel writes the four scalars and then the
 * image list, and the Parcel constructor reads them back in exactly that order. A new field must
 * be added at the same position in both methods. The class extends HttpResult typed with itself,
 * and only the fields declared here travel through the parcel.
 */
package com.mivarex.floatwindow.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivarex.gamecenter.base.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class PromoteInfo extends HttpResult<PromoteInfo> implements Parcelable {

    private List<Images> Images;
    private int Type;
    public int Rate;
    public long UpdatedAt;
    public int ID;


    public PromoteInfo(Parcel parcel) {
        this.Type = parcel.readInt();
        this.Rate = parcel.readInt();
        this.UpdatedAt = parcel.readLong();
        this.ID = parcel.readInt();
        // Images has no initializer, so it is still null at this point and a new list is always
        // created; readTypedList fills a list handed to it and needs one to exist.
        if (this.Images == null) {
            this.Images = new ArrayList<>();
        }
        // qualified because the field Images hides the class name here
        parcel.readTypedList(this.Images, com.mivarex.floatwindow.bean.Images.CREATOR);
    }

    public int getID() {
        return ID;
    }

    public List<Images> getImages() {
        return Images;
    }

    public int getRate() {
        return Rate;
    }

    public int getType() {
        return Type;
    }

    public long getUpdatedAt() {
        return UpdatedAt;
    }

    @Override
    public String toString() {
        return "PromoteInfo{" +
                "Images=" + Images +
                ", Type=" + Type +
                ", Rate=" + Rate +
                ", UpdatedAt=" + UpdatedAt +
                ", ID=" + ID +
                '}';
    }

    public static final Creator<PromoteInfo> CREATOR = new Creator<PromoteInfo>() {
        @Override
        public PromoteInfo createFromParcel(Parcel source) {
            return new PromoteInfo(source);
        }

        @Override
        public PromoteInfo[] newArray(int size) {
            return new PromoteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Type);
        dest.writeInt(this.Rate);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.ID);
        dest.writeTypedList(this.Images);
    }
}
