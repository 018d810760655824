/*
 * Holds a login response that Gson fills through its SerializedName keys, and @Parcelize makes it
 * Parcelable so it can be passed in Bundles or Intents. profileService and hasPassword are var, so
 * they can change after parsing, and hasPassword defaults to false when the constructor is called
 * without it.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginResult(
    @SerializedName("SharkID")
    val sharkId: String,
    @SerializedName("AccessToken")
    val accessToken: String,
    @SerializedName("RefreshToken")
    val refreshToken: String,
    @SerializedName("Expires")
    val expires: Long,
    @SerializedName("IsFirst")
    val isFirst: Boolean,
    @SerializedName("Profile")
    var profileService: UserProfileService?,
    @SerializedName("HasPassword")
    var hasPassword: Boolean = false
) : Parcelable
