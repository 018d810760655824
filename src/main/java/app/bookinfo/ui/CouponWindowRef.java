package app.bookinfo.ui;

/**
 * Back-reference to the coupon list window, handed to its adapter.
 */
public final class CouponWindowRef
{
    public final CouponListWindow host;

    public CouponWindowRef(CouponListWindow host)
    {
        this.host = host;
    }
}
