/*
 * Immutable value holder for one advertisement record, with its expiry and update times kept as
 * Long values.
 */
package com.mivarex.gamesdkapp.data

data class HugeAdvertiseInfo(
    val ID: Int,
    val HBanner: String,
    val VBanner: String,
    val LinkType: Int,
    val LinkContent: String,
    val ExpiredEnd: Long,
    val Rate: Int,
    val GameLink: String,
    val LinkTypeID: String,
    val LinkUrl: String,
    val UpdateAt: Long,
    val DeepLink: String,
    val DeepLinkPkgName: String
)
