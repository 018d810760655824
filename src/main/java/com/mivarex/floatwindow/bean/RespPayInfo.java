/*
 * Response type whose payload, RespPayInfoList, holds the ArrayList of PayInfo orders, stored and
 * returned as the same reference.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

import java.util.ArrayList;

public class RespPayInfo extends HttpResult<RespPayInfo.RespPayInfoList> {

    /**
     * RespPayInfoList is a static nested class, so it needs no enclosing instance.
     */
    public static class RespPayInfoList {
        private ArrayList<PayInfo> Orders;

        public RespPayInfoList(ArrayList<PayInfo> orders) {
            Orders = orders;
        }

        public ArrayList<PayInfo> getOrders() {
            return Orders;
        }

        public void setOrders(ArrayList<PayInfo> orders) {
            Orders = orders;
        }
    }
}
