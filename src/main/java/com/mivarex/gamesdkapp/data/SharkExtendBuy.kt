/*
 * Holds a purchase order for data binding, copied field by field from an SDK SharkBuyInfo with
 * null strings turned into empty ones. Extra bundle entries supply the package name, the app name
 * and the black-VIP options. The blackVip and coupon setters notify bound views, and realBuyPrice
 * combines the black-VIP discount price with realPrice.
 */
package com.mivarex.gamesdkapp.data

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamesdkapp.BR

class SharkExtendBuy() : BaseObservable() {
    var appId: String = ""
    var productId: String = ""
    var productName: String = ""
    var productDesc: String = ""
    var price: Int = 0
    var buyNum: Int = 0
    var orderId: String = ""
    var extension: String = ""
    var uid: String = ""
    var payNotifyUrl: String = ""
    var timeStart: String = ""
    var timeExpire: String = ""
    var sign: String = ""
    var pkgName: String = ""
    var appName: String = ""
    var onlyBlackVip: Boolean = false

    @get:Bindable
    var blackVip: BlackVip? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.blackVip)
        }

    @get:Bindable
    var coupon: Coupon? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.coupon)
        }

    var realPrice: Int = 0
    var defaultPayType: Int = 0
    var useEnjoyCoupon: Boolean = false

    /**
     * Requires appId, orderId and sign to be non-empty and price to be at most 2000000; no other
     * field is checked.
     */
    fun isValid(): Boolean {
        return (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(sign)
                && price <= 2000000)
    }

    /**
     * When blackVip is set, onlyBlackVip returns its discountPrice alone and otherwise returns
     * discountPrice plus realPrice, so 300 and 1000 give 1300; without blackVip it is realPrice.
     */
    val realBuyPrice: Int
        get() = blackVip?.run {
            if (onlyBlackVip) {
                discountPrice
            } else {
                discountPrice + realPrice
            }
        } ?: realPrice

    constructor(buyInfo: SharkBuyInfo) : this() {
        appId = buyInfo.appId ?: ""
        productId = buyInfo.productId ?: ""
        productName = buyInfo.productName ?: ""
        productDesc = buyInfo.productDesc ?: ""
        price = buyInfo.price
        buyNum = buyInfo.buyNum
        orderId = buyInfo.orderId ?: ""
        extension = buyInfo.extension ?: ""
        uid = buyInfo.uid ?: ""
        payNotifyUrl = buyInfo.payNotifyUrl ?: ""
        timeStart = buyInfo.timeStart ?: ""
        timeExpire = buyInfo.timeExpire ?: ""
        sign = buyInfo.sign ?: ""
        // A null extraInfo leaves pkgName, appName, onlyBlackVip and blackVip at their defaults,
        // and a missing only_black_vip key reads as false.
        buyInfo.extraInfo?.run {
            pkgName = getString("pkgName") ?: ""
            appName = getString("appName") ?: ""
            onlyBlackVip = getBoolean("only_black_vip")
            blackVip = getParcelable("black_vip_set") as BlackVip?
        }
    }
}
