/*
 * Holds one paid order for the order list in RespPayInfo: the order number, total amount, product
 * text, success time, and the app's icon and name. The constructor fills every field, setters
 * replace them one at a time, and toString formats them for logging.
 */
package com.mivarex.floatwindow.bean;

public class PayInfo {
    /*支付订单号*/
    private String PayOrderNo;
    /*总金额*/
    private int TotalAmount;
    /*商品描述*/
    private String ProductBody;
    /*支付成功时间，时间戳*/
    private long PaySuccTime;
    /*APP图标*/
    private String AppIcon;
    /*APP名称*/
    private String AppName;

    /**
     * TotalAmount is an int and PaySuccTime a long, and both are stored exactly as passed, with no
     * unit conversion or validation.
     */
    public PayInfo(String PayOrderNo, int TotalAmount, String ProductBody, long PaySuccTime, String AppIcon, String AppName) {
        this.PayOrderNo = PayOrderNo;
        this.TotalAmount = TotalAmount;
        this.ProductBody = ProductBody;
        this.PaySuccTime = PaySuccTime;
        this.AppIcon = AppIcon;
        this.AppName = AppName;
    }

    public String getAppIcon() {
        return AppIcon;
    }

    public String getAppName() {
        return AppName;
    }

    public String getPayOrderNo() {
        return PayOrderNo;
    }

    public long getPaySuccTime() {
        return PaySuccTime;
    }

    public String getProductBody() {
        return ProductBody;
    }

    /**
     * The amount comes back as the stored int, so formatting it for display is left to the caller.
     */
    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setAppIcon(String AppIcon) {
        this.AppIcon = AppIcon;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public void setPayOrderNo(String PayOrderNo) {
        this.PayOrderNo = PayOrderNo;
    }

    public void setPaySuccTime(long PaySuccTime) {
        this.PaySuccTime = PaySuccTime;
    }

    public void setProductBody(String ProductBody) {
        this.ProductBody = ProductBody;
    }

    public void setTotalAmount(int TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    /**
     * The output leaves out AppName and prints PaySuccTime under the key PaySuccessTime, so log
     * searches should use that key.
     */
    @Override
    public String toString() {
        return "PayInfo{" +
                "PayOrderNo='" + PayOrderNo + '\'' +
                ", TotalAmount=" + TotalAmount +
                ", ProductBody='" + ProductBody + '\'' +
                ", PaySuccessTime=" + PaySuccTime +
                ", AppIcon='" + AppIcon + '\'' +
                '}';
    }
}
