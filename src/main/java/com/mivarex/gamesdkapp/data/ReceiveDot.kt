/*
 * Carries only a DotType integer, with no other fields.
 */
package com.mivarex.gamesdkapp.data

data class ReceiveDot(val DotType: Int)
