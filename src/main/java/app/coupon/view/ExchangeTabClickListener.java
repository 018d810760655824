/*
 * Turns a click on a CouponTabsView's exchange button into a request for its window to open the
 * exchange panel as type 1.
 */
package app.coupon.view;

import android.view.View;

/**
 * 兑换按钮点击事件，用于切换到兑换界面
 */
public final class ExchangeTabClickListener implements View.OnClickListener {
    public final CouponTabsView couponTabsView;

    public ExchangeTabClickListener(CouponTabsView couponTabsView) {
        this.couponTabsView = couponTabsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Does nothing until a listener is set; the listener is cast to WindowHostCallback.
        CouponTabsView.CouponExchangeListener couponExchangeListener = this.couponTabsView.exchangeListener;
        if (couponExchangeListener != null) {
            ((WindowHostCallback) couponExchangeListener).owner.showExchangePanel(1);
        }
    }
}
