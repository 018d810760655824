/*
 * Pairs two non-null strings, Text and Value.
 */
package com.mivarex.gamesdkapp.data

data class ArticleInfo(val Text: String, val Value: String)
