/*
 * Holds a purchase order for an in-game item: app and product identity, price and quantity, order
 * id, user id, notify URL, time window, signature and an extra Bundle. Callers fill it through
 * setters and check it with isValid. It crosses processes as a Parcelable whose writer and reader
 * handle the fourteen fields in one fixed order, so any added field needs a matching line in both
 * places.
 */
package com.mivarex.gamecenter.sdk.entry;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 购买道具信息
 */
public class SharkBuyInfo implements Parcelable {

    /**
     * 构造函数
     */
    public SharkBuyInfo() {

    }

    public String getAppId() {
        return appId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getExtension() {
        return extension;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeExpire() {
        return timeExpire;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Requires appId, orderId and sign all to be non-null and non-empty by TextUtils.isEmpty, and
     * price to be at most 2000000. For example, price 2000000 passes while 2000001 fails even with
     * all three strings set. No other field, buyNum included, is checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(appId) & !TextUtils.isEmpty(orderId) & !TextUtils.isEmpty(sign) & price <= 2000000;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeExpire(String timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Lists every field, including sign and extraInfo, with string values wrapped in single
        // quotes and the bundle shown through its own toString.
        StringBuilder builder = new StringBuilder("SharkBuyInfo{appId='");
        builder.append(appId).append('\'').append(", productId='");
        builder.append(productId).append('\'').append(", productName='");
        builder.append(productName).append('\'').append(", productDesc='");
        builder.append(productDesc).append('\'').append(", price=").append(price);
        builder.append(", buyNum=").append(buyNum);
        builder.append(", orderId='").append(orderId).append('\'').append(", extension='");
        builder.append(extension).append('\'').append(", uid='");
        builder.append(uid).append('\'').append(", payNotifyUrl='");
        builder.append(payNotifyUrl).append('\'').append(", timeStart='");
        builder.append(timeStart).append('\'').append(", timeExpire='");
        builder.append(timeExpire).append('\'').append(", sign='");
        builder.append(sign).append('\'').append(", extraInfo=").append(extraInfo);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is appId, productId, productName, productDesc, price, buyNum, orderId,
        // extension, uid, payNotifyUrl, timeStart, timeExpire, sign, extraInfo. The parcel
        // constructor reads them back in exactly this sequence.
        dest.writeString(this.appId);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.productDesc);
        // price and buyNum are the only ints and sit between productDesc and orderId; moving them
        // would misalign every later read.
        dest.writeInt(this.price);
        dest.writeInt(this.buyNum);
        dest.writeString(this.orderId);
        dest.writeString(this.extension);
        dest.writeString(this.uid);
        dest.writeString(this.payNotifyUrl);
        dest.writeString(this.timeStart);
        dest.writeString(this.timeExpire);
        dest.writeString(this.sign);
        // writeBundle accepts a null bundle, and readBundle then returns null for it.
        dest.writeBundle(this.extraInfo);
    }

    /**
     * Assumes the exact layout written above; a parcel with another field order would put values
     * into the wrong fields or fail on a type mismatch.
     */
    public SharkBuyInfo(Parcel in) {
        this.appId = in.readString();
        this.productId = in.readString();
        this.productName = in.readString();
        this.productDesc = in.readString();
        this.price = in.readInt();
        this.buyNum = in.readInt();
        this.orderId = in.readString();
        this.extension = in.readString();
        this.uid = in.readString();
        this.payNotifyUrl = in.readString();
        this.timeStart = in.readString();
        this.timeExpire = in.readString();
        this.sign = in.readString();
        // Passes this class's loader so the bundle can later unmarshal any custom parcelable
        // values it holds.
        this.extraInfo = in.readBundle(SharkBuyInfo.class.getClassLoader());
    }

    /**
     * Builds instances through the parcel constructor, so the framework always uses the read
     * sequence above.
     */
    public static final Creator<SharkBuyInfo> CREATOR = new Creator<SharkBuyInfo>() {

        @Override
        public SharkBuyInfo createFromParcel(Parcel source) {
            return new SharkBuyInfo(source);
        }

        @Override
        public SharkBuyInfo[] newArray(int size) {
            return new SharkBuyInfo[size];
        }

    };

    // 应用id
    private String appId;

    // 商品id
    private String productId;

    // 商品名称
    private String productName;

    // 商品描述
    private String productDesc;

    // 价格
    private int price;

    // 购买的数量
    private int buyNum;

    // 交易订单号
    private String orderId;

    // 自定义参数
    @Deprecated
    private String extension;

    // 游戏的用户uid
    private String uid;

    // 支付结果通知回调
    private String payNotifyUrl;

    // 订单开始时间
    private String timeStart;

    // 订单结束时间
    private String timeExpire;

    // (必填) 订单签名，以此验证合法性
    private String sign;
    // 额外参数
    private Bundle extraInfo;
}
