/*
 * Returns the coupon window from its exchange panel to the coupon list. The coupon layout slides
 * in and becomes visible while the exchange layout slides out and is hidden, and each animation
 * starts before its visibility change.
 */
package app.coupon.view;

import android.view.View;

public final class CouponRevealClick implements View.OnClickListener {

    public final CouponWindow window;

    public CouponRevealClick(CouponWindow couponWindow) {
        this.window = couponWindow;
    }

    @Override
    public final void onClick(View v) {

        CouponWindow theCouponWindow = this.window;

        theCouponWindow.couponLayout.startAnimation(theCouponWindow.leftToLeftInAnim);
        theCouponWindow.couponLayout.setVisibility(View.VISIBLE);
        theCouponWindow.exchangeLayout.startAnimation(theCouponWindow.leftToRightAnim);
        theCouponWindow.exchangeLayout.setVisibility(View.GONE);
    }
}
