/*
 * Holds one paid order's number, amount, product text, success time and icon.
 */
package com.mivarex.gamesdkapp.data

data class PayInfo(
        val PayOrderNo: String,
        val TotalAmount: Int,
        val ProductBody: String,
        val PaySuccTime: Long,
        val AppIcon: String
)
