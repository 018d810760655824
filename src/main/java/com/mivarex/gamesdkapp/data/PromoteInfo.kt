/*
 * Describes one promotion by type, rate, update time and ID, with a list of Images.
 */
package com.mivarex.gamesdkapp.data

data class PromoteInfo(
    val Images: List<Images>,
    val Type: Int,
    val Rate: Int,
    val UpdatedAt: Long,
    val ID: Int
)
