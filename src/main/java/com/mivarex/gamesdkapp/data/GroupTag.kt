/*
 * Holds a single desc string and carries no other data.
 */
package com.mivarex.gamesdkapp.data

data class GroupTag(
    val desc: String
)
