/*
 * One gift entry; only CDKey is a var, so it can be reassigned after the object is created.
 */
package com.mivarex.gamesdkapp.data

data class GiftInfo(
    val GiftLimit: Int,
    val ID: Int,
    val Title: String,
    val Content: String,
    val Remainder: Boolean,
    var CDKey: String,
    val AppIcon: String,
    val ExpiredEnd: Long,
    val GiftType: Int
)
