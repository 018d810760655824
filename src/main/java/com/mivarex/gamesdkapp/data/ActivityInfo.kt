/*
 * An immutable record for one activity feed entry, with its images, expiry and game link.
 */
package com.mivarex.gamesdkapp.data

data class ActivityInfo(
        val FeedID: Int,
        val Title: String,
        val BigBg: String,
        val MidBg: String,
        val ExpiredEnd: Long,
        val GameLink: String,
        val LinkType: Int
)
