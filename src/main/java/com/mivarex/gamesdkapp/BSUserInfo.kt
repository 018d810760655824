/*
 * Carries four nullable strings between Android components as a Parcelable. writeToParcel flattens
 * them into a Parcel, and the companion CREATOR rebuilds an instance from it through the private
 * Parcel constructor.
 */
package com.mivarex.gamesdkapp

import android.os.Parcel
import android.os.Parcelable

class BSUserInfo : Parcelable {
    var token: String? = null
    var appId: String? = null
    var appKey: String? = null
    var sharkId: String? = null

    constructor(token: String?, appId: String?, appKey: String?, sharkId: String) {
        this.token = token
        this.appId = appId
        this.appKey = appKey
        this.sharkId = sharkId
    }

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel stores values by position,
     * not by name; reordering only one side would put values into the wrong fields.
     */
    private constructor(parcel: Parcel) {
        token = parcel.readString()
        appId = parcel.readString()
        appKey = parcel.readString()
        sharkId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(appId)
        parcel.writeString(appKey)
        parcel.writeString(sharkId)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BSUserInfo> {
        override fun createFromParcel(parcel: Parcel): BSUserInfo {
            return BSUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<BSUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
