/*
 * Immutable record pairing an image and app name with link details.
 */
package com.mivarex.gamesdkapp.data

data class Images(
    val Image: String,
    val AppName: String,
    val Url: String,
    val GameLink: String,
    val LinkType: Int
)
