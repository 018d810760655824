/*
 * Immutable record holding a topic's name, icon, integer type and URL.
 */
package com.mivarex.gamesdkapp.data

data class Topics(
    val Name: String,
    val Icon: String,
    val Type: Int,
    val Url: String
)
