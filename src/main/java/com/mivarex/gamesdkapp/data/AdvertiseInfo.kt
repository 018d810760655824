/*
 * An advertisement record. Content is the only var, so its article list can be replaced after
 * construction, and DeepLink is the only nullable field.
 */
package com.mivarex.gamesdkapp.data

data class AdvertiseInfo(
        val Title: String,
        var Content: List<ArticleInfo>,
        val Source: Int,
        val ExpiredEnd: Long,
        val Rate: Int,
        val UpdateAt: Long,
        val GameLink: String,
        val ID: Int,
        val LinkType: Int,
        val LinkUrl: String,
        val DeepLink: String?,
        val DeepLinkPkgName: String
)
