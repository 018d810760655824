/*
 * Response type whose payload, EnjoyCouponList, holds BsEnjoyCouponBean entries.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean;
import com.mivarex.gamecenter.base.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class RespBsEnjoyCoupon extends HttpResult<RespBsEnjoyCoupon.EnjoyCouponList> {

    /**
     * EnjoyCouponList is a static nested class, so it can be created without a RespBsEnjoyCoupon
     * instance.
     */
    public static class EnjoyCouponList {
        private List<BsEnjoyCouponBean> Coupons;

        public EnjoyCouponList(List<BsEnjoyCouponBean> coupons) {
            Coupons = coupons;
        }

        public List<BsEnjoyCouponBean> getCoupons() {
            return Coupons;
        }

        /**
         * The constructor and getter use List, but this setter accepts only an ArrayList.
         */
        public void setCoupons(ArrayList<BsEnjoyCouponBean> coupons) {
            Coupons = coupons;
        }
    }
}
