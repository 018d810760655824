package app.coupon.view;

import android.view.View;

public final class CouponExchangeClick implements View.OnClickListener {

    public final CouponPagerView pager;

    public CouponExchangeClick(CouponPagerView pagerView) {
        this.pager = pagerView;
    }

    @Override
    public final void onClick(View v) {

        CouponPagerView.CouponExchangeCallback callback = this.pager.exchangeCallback;
        // With no callback the click does nothing; a set callback must be a ClaimCallback
        // because of the cast.
        if(callback != null) {
            ((ClaimCallback) callback).owner.showExchangePanel(2);
        }
    }
}
