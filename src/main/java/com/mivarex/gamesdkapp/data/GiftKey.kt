/*
 * Wraps a single CDKey string, the same value that GiftInfo carries.
 */
package com.mivarex.gamesdkapp.data

data class GiftKey(
    val CDKey: String
)
