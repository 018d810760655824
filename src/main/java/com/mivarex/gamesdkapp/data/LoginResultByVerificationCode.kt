/*
 * Login result mapped by Gson from capitalized JSON keys; @Parcelize makes it Parcelable so it can
 * be passed between Android components.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field except hasPassword accepts null; profile alone is a var, so it can be replaced after
 * parsing.
 */
@Parcelize
data class LoginResultByVerificationCode(
    @SerializedName("SharkID")
    val sharkId: String?,
    @SerializedName("AccessToken")
    val accessToken: String?,
    @SerializedName("RefreshToken")
    val refreshToken: String?,
    @SerializedName("Expires")
    val expires: Long?,
    @SerializedName("IsFirst")
    val isFirst: Boolean?,
    @SerializedName("Profile")
    var profile: UserProfileService?,
    @SerializedName("HasPassword")
    val hasPassword: Boolean,
    @SerializedName("Proof")
    val proof : String? = null
): Parcelable
