/*
 * Response type whose payload, CouponList, wraps one CouponInfo under Data.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.base.bean.HttpResult;

public class RespCoupon extends HttpResult<RespCoupon.CouponList> {
    /**
     * CouponList is a non-static inner class, so creating one in code needs an enclosing
     * RespCoupon instance.
     */
    public class CouponList {
        private CouponInfo Data;

        public CouponList(CouponInfo Data) {
            this.Data = Data;
        }

        public CouponInfo getData() {
            return Data;
        }

        public void setData(CouponInfo Data) {
            this.Data = Data;
        }
    }
}
