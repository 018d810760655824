/*
 * Wraps a list of PayInfo orders in its single Orders field.
 */
package com.mivarex.gamesdkapp.data

data class PayList(val Orders: List<PayInfo>)
