package app.vip.pay

import com.mivarex.gamesdkapp.data.BlackVip
import com.google.gson.annotations.SerializedName

/**
 *
 * 网页黑卡购买参数
 * @param appId 接入方 appId
 * @param productId 商品id
 * @param productDesc 商品描述
 * @param price 金额
 * @param buyNum 购买数量
 * @param uid  订单uid
 * @param payNotifyUrl 支付成功回调地址
 * @param onlyBlackVip 是否单独购买黑卡
 * @param blackVip 组合购买黑卡
 */
data class WebVipSet constructor(
    @SerializedName("appId") val appId: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("productName") val productName: String,
    @SerializedName("productDesc") val productDesc: String,
    @SerializedName("price") val price:Int,
    @SerializedName("buyNum") val buyNum: Int,
    @SerializedName("uid")val uid:String,
    @SerializedName("payNotifyUrl")val payNotifyUrl:String,
    @SerializedName("onlyBlackVip") val onlyBlackVip: Boolean,
    @SerializedName("blackvip") val blackVip: BlackVip?,
    @SerializedName("from") var from:String?,
    @SerializedName("orderId") var orderId:String?
)
