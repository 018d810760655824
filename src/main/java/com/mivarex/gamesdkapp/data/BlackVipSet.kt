/*
 * Maps one purchasable set from Gson JSON and derives setPrice, the amount to show. itemSelected
 * is transient selection state that Gson never reads or writes.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class BlackVipSet(
    @SerializedName("SetId")
    val setId:Int,
    @SerializedName("SetTitle")
    val setTitle:String,
    @SerializedName("SetType")
    val setType:Int,
    @SerializedName("Price")
    val price:Int,
    /**
     * 优惠后的价格
     */
    @SerializedName("DiscountPrice")
    val discountPrice:Int,
    /**
     * 优惠金额
     */
    @SerializedName("DiscountAmount")
    val discountAmount:Int,
    @SerializedName("AvgMonthPrice")
    val avgMonthPrice:Int,
    @SerializedName("DiscountType")
    val discountType:Int,
    @SerializedName("DiscountCountdowns")
    var discountCountdowns:Int,
    @Transient
    var itemSelected: Boolean = false,
){
    //如果DiscountType为2且DiscountCountdowns <= 0, 使用原价(DiscountPrice+DiscountAmount)
    val setPrice:Int
    get() {
        // An expired countdown on a type-2 discount restores the original price: discountPrice 80
        // plus discountAmount 20 gives 100, otherwise 80.
        if(discountType == 2 && discountCountdowns <= 0){
            return discountPrice + discountAmount
        }
        return discountPrice
    }
}
