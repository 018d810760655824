/*
 * Holds the coupon window for the pager's exchange callback and defines no methods.
 */
package app.coupon.view;

public final class ClaimCallback implements CouponPagerView.CouponExchangeCallback {
    public final CouponWindow owner;

    public ClaimCallback(CouponWindow box) {
        this.owner = box;
    }
}
