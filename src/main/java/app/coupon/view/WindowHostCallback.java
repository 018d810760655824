/*
 * Holds the coupon window for the tabs view's exchange listener and defines no methods.
 */
package app.coupon.view;

public final class WindowHostCallback implements CouponTabsView.CouponExchangeListener {
    public final CouponWindow owner;

    public WindowHostCallback(CouponWindow box) {
        this.owner = box;
    }
}
