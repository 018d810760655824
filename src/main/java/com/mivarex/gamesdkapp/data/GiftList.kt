/*
 * Wraps the list of GiftInfo entries, held under the property Gifts.
 */
package com.mivarex.gamesdkapp.data

data class GiftList(
    val Gifts: List<GiftInfo>
)
