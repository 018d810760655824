package app.coupon.gift.adapter;

import android.text.TextUtils;
import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final CouponGiftAdapter adapter;
    public final int index;
    public final String link;

    public ItemClickListener(CouponGiftAdapter giftPopupAdapter, String link, int index) {
        this.adapter = giftPopupAdapter;
        this.link = link;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty link reports the item index; otherwise the link is reported. The
        // listener must be non-null here.
        if (TextUtils.isEmpty(this.link)) {
            this.adapter.listener.onGetGift(this.index);
        } else {
            this.adapter.listener.onCopyCode(this.link);
        }
    }
}
