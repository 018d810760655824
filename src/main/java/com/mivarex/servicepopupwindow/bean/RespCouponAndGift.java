/*
 * Response type for coupon and gift data. It fixes HttpResult's type argument to the nested
 * CouponAndGift holder, which keeps three lists: coupons, gifts and offline gifts. The lists are
 * read and written through plain accessors, with no copying or null checks.
 */
package com.mivarex.servicepopupwindow.bean;

import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.base.bean.HttpResult;

import java.util.List;

public class RespCouponAndGift extends HttpResult<RespCouponAndGift.CouponAndGift> {


    /**
     * Gifts and OfflineGifts share the GiftInfo element type, so only the field they sit in tells
     * them apart.
     */
    public static class CouponAndGift {
        private List<CouponInfo> Coupons;
        private List<GiftInfo> Gifts;
        private List<GiftInfo> OfflineGifts;

        public List<CouponInfo> getCoupons() {
            return Coupons;
        }

        public List<GiftInfo> getGifts() {
            return Gifts;
        }

        public List<GiftInfo> getOfflineGifts() {
            return OfflineGifts;
        }

        public void setCoupons(List<CouponInfo> coupons) {
            Coupons = coupons;
        }

        public void setGifts(List<GiftInfo> gifts) {
            Gifts = gifts;
        }

        public void setOfflineGifts(List<GiftInfo> offlineGifts) {
            OfflineGifts = offlineGifts;
        }

        @Override
        public String toString() {
            return "CouponAndGift{" +
                    "Coupons=" + Coupons +
                    ", Gifts=" + Gifts +
                    ", OfflineGifts=" + OfflineGifts +
                    '}';
        }
    }
}
