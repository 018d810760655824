/*
 * Holds a non-null CDKey alongside nullable AppID and AppKey strings.
 */
package com.mivarex.gamesdkapp.data

data class ExchangeSaleInfo(val AppID: String?, val AppKey: String?, val CDKey: String)
