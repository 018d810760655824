/*
 * Maps payment-type integer codes to constants; from returns the matching constant, e.g. 2 gives
 * WayWx, and any other code, including 0 or 9, gives WayError.
 */
package com.mivarex.gamesdkapp.pay;

public enum PayWay {
    WayError(0),
    WayAli(1),
    WayWx(2),
    WayPCredit(3);

    public int typeValue;

    PayWay(int type) {
        this.typeValue = type;
    }

    public static PayWay from(int type) {
        if (type == WayAli.typeValue) {
            return WayAli;
        } else if (type == WayWx.typeValue) {
            return WayWx;
        } else if (type == WayPCredit.typeValue) {
            return WayPCredit;
        } else {
            return WayError;
        }
    }
}
