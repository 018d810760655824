/*
 * Holds the auto-renewal signing state that RespSignUpInfo returns: a status code, a channel code,
 * a single renewal amount and the next renewal date. Status and channel are plain ints with no
 * constants here, and the date is kept as a String. Parsing the date and mapping the codes to
 * meaning happen wherever the values are read.
 */
package com.mivarex.floatwindow.bean;

public class PaySignUpInfo {

    /*自动续费签约状态*/
    private int SignStatus;
    /*签约渠道*/
    private int SignChannel;
    /*单次续费金额*/
    private int SingleAmount;
    /*下次续费日期*/
    private String NextExtDate;

    /**
     * Every field comes from this constructor, and the setters only replace single values
     * afterwards.
     */
    public PaySignUpInfo(int SignStatus, int SignChannel, int SingleAmount, String NextExtDate) {
        this.SignStatus = SignStatus;
        this.SignChannel = SignChannel;
        this.SingleAmount = SingleAmount;
        this.NextExtDate = NextExtDate;
    }

    public String getNextExtDate() {
        return NextExtDate;
    }

    public int getSignChannel() {
        return SignChannel;
    }

    public int getSignStatus() {
        return SignStatus;
    }

    public int getSingleAmount() {
        return SingleAmount;
    }

    public void setNextExtDate(String NextExtDate) {
        this.NextExtDate = NextExtDate;
    }

    public void setSignChannel(int SignChannel) {
        this.SignChannel = SignChannel;
    }

    public void setSignStatus(int SignStatus) {
        this.SignStatus = SignStatus;
    }

    public void setSingleAmount(int SingleAmount) {
        this.SingleAmount = SingleAmount;
    }

    @Override
    public String toString() {
        return "PaySignUpInfo{" +
                "SignStatus=" + SignStatus +
                ", SignChannel=" + SignChannel +
                ", SingleAmount=" + SingleAmount +
                ", NextExtDate='" + NextExtDate + '\'' +
                '}';
    }
}
