/*
 * Wraps a list of SaleInfo coupons under the Coupons field.
 */
package com.mivarex.gamesdkapp.data

data class SaleList(val Coupons: List<SaleInfo>)
