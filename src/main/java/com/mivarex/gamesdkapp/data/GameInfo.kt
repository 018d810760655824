/*
 * Holds the same name-and-icon pair as Game, but without annotations or Parcelable support.
 */
package com.mivarex.gamesdkapp.data

data class GameInfo(
    val AppName: String,
    val AppIcon: String
)
