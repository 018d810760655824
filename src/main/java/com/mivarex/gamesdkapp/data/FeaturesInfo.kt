/*
 * Pairs a list of Topics with a list of MessageDots.
 */
package com.mivarex.gamesdkapp.data

data class FeaturesInfo(
    val Topics: List<Topics>,
    val MessageDots: List<MessageDots>
)
