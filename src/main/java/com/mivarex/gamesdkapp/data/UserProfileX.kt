/*
 * Holds a user's profile parsed from JSON with Gson, where each property reads the capitalized
 * JSON key given in its @SerializedName annotation, covering identity, avatar, nickname, VIP
 * level, experience progress and two account flags.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

/**
 * The annotation string, not the property name, decides which JSON key is read, so a property can
 * be renamed freely.
 */
data class UserProfileX(
    @SerializedName("UID")
    val uid: String,
    @SerializedName("HsID")
    val hsId: String,
    @SerializedName("HeadImg")
    val headImg: String,
    @SerializedName("Nickname")
    val nickName: String,
    @SerializedName("VipLevel")
    val vipLevel: Int,
    @SerializedName("ExpCount")
    val expCount: Int,
    @SerializedName("NextLevelExp")
    val nextLevelExp: Int,
    @SerializedName("IsBlackvip")
    val isBlackVip: Boolean,
    @SerializedName("CertStatus")
    val certStatus: Int,
    @SerializedName("IsAffinityAccount")
    val isAffinityAccount: Boolean
)
