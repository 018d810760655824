/*
 * Reports a click on a gift option to the adapter's listener. An empty or null link asks to get
 * the gift at the stored index; otherwise the link is passed on for copying.
 */
package app.coupon.gift.adapter;

import android.text.TextUtils;
import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final CouponGiftAdapter adapter;
    public final int index;
    public final String link;

    public OptionClickListener(CouponGiftAdapter giftPopupAdapter, String link, int index) {
        this.adapter = giftPopupAdapter;
        this.link = link;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click is ignored instead of failing.
        if (this.adapter.listener != null) {
            if (TextUtils.isEmpty(this.link)) {
                this.adapter.listener.onGetGift(this.index);
            } else {
                this.adapter.listener.onCopyCode(this.link);
            }
        }
    }
}
