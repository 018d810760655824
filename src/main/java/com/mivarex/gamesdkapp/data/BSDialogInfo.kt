/*
 * Carries a dialog type and optional text through Android Parcels; the Parcel constructor must
 * read the fields in the same order writeToParcel writes them, the int first and then the string.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcel
import android.os.Parcelable

data class BSDialogInfo(val type: Int, val content: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Android framework can find it when it rebuilds
     * this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BSDialogInfo> {
        override fun createFromParcel(parcel: Parcel): BSDialogInfo {
            return BSDialogInfo(parcel)
        }

        override fun newArray(size: Int): Array<BSDialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
