/*
 * Describes one coupon: its title, validity window, amount or discount rules, the games it applies
 * to, and changeable received, used and in-package flags.
 */
package com.mivarex.gamesdkapp.data

data class SaleInfo(
    val ID: Int,
    val CouponTitle: String,
    val ExpiredStart: Long,
    val ExpiredEnd: Long,
    val CouponUseType: Int,
    val CouponRuleType: Int,
    val CouponAmount: Int,
    val CouponDiscount: Int,
    val CouponScopeType: Int,
    var IsReceived: Boolean,
    var Used: Boolean,
    var InPackage: Boolean = false,
    val Games: List<GameInfo>
)
