/*
 * Holds one immutable marquee entry: its text, display settings, expiry and update timestamps, and
 * several deep-link or URL targets.
 */
package com.mivarex.gamesdkapp.data

data class MarqueeInfo(val ID: Int,
						val Content: String,
						val CanLink: Boolean,
						val ShowTime: Int,
						val ExpiredEnd: Long,
						val DeepLink: String,
						val DeepLinkPkgName: String,
						val Rate: Int,
						val LinkType: Int,
						val LinkTypeID: Int,
						val LinkUrl: String,
						val UpdateAt: Long,
						val GameLink:String)
