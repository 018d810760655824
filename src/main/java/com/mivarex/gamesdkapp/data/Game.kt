/*
 * Game name and icon read from JSON keys AppName and AppIcon; @Parcelize generates the Parcelable
 * code.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Game(
    @SerializedName("AppName")
    val appName: String,
    @SerializedName("AppIcon")
    val appIcon: String
) : Parcelable
