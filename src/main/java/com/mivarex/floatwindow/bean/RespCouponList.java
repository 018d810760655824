/*
 * Response type whose payload, CouponList, holds an ArrayList of CouponInfo. CouponList is a
 * static nested class and shares its simple name with RespCoupon.CouponList, so imports must pick
 * the right one.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.base.bean.HttpResult;

import java.util.ArrayList;

public class RespCouponList extends HttpResult<RespCouponList.CouponList> {

    public static class CouponList {
        private ArrayList<CouponInfo> Coupons;

        public CouponList(ArrayList<CouponInfo> Coupons) {
            this.Coupons = Coupons;
        }

        public ArrayList<CouponInfo> getCoupons() {
            return Coupons;
        }

        public void setCoupons(ArrayList<CouponInfo> Coupons) {
            this.Coupons = Coupons;
        }
    }
}
