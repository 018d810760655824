package app.coupon.gift.adapter;

import android.text.TextUtils;
import android.view.View;

import app.popup4.RebateCallback;

public final class ItemClickListener implements View.OnClickListener {
    public final GiftPopupAdapter adapter;
    public final int index;
    public final String link;

    public ItemClickListener(GiftPopupAdapter giftPopupAdapter, String link, int index) {
        this.adapter = giftPopupAdapter;
        this.link = link;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty link reports the item index; otherwise the link is reported. The
        // listener must be a non-null RebateCallback here.
        if (TextUtils.isEmpty(this.link)) {
            ((RebateCallback) this.adapter.listener).onItemClick(this.index);
        } else {
            ((RebateCallback) this.adapter.listener).onLinkClick(this.link);
        }
    }
}
