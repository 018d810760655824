/*
 * Holds the two pre-sign strings, WXPreEntrustwebId and AliBizContent, that RespSignUp carries as
 * its payload. Both are set by the constructor and can be replaced by setters.
 */
package com.mivarex.floatwindow.bean;

public class PaySignUp {

    private String WXPreEntrustwebId;
    /*支付宝预签协议AliBizContent*/
    private String AliBizContent;

    public PaySignUp(String WXPreEntrustwebId, String AliBizContent) {
        this.WXPreEntrustwebId = WXPreEntrustwebId;
        this.AliBizContent = AliBizContent;
    }

    public String getAliBizContent() {
        return AliBizContent;
    }

    public String getWXPreEntrustwebId() {
        return WXPreEntrustwebId;
    }

    public void setAliBizContent(String AliBizContent) {
        this.AliBizContent = AliBizContent;
    }

    public void setWXPreEntrustwebId(String WXPreEntrustwebId) {
        this.WXPreEntrustwebId = WXPreEntrustwebId;
    }

    /**
     * The printed label is PaySignInfo rather than the class name, and both strings are printed in
     * full.
     */
    @Override
    public String toString() {
        return "PaySignInfo{" +
                "WXPreEntrustwebId='" + WXPreEntrustwebId + '\'' +
                ", AliBizContent='" + AliBizContent + '\'' +
                '}';
    }
}
