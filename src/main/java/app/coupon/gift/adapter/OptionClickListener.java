package app.coupon.gift.adapter;

import android.text.TextUtils;
import android.view.View;

import app.popup4.RebateCallback;

public final class OptionClickListener implements View.OnClickListener {
    public final GiftPopupAdapter adapter;
    public final int index;
    public final String link;

    public OptionClickListener(GiftPopupAdapter giftPopupAdapter, String link, int index) {
        this.adapter = giftPopupAdapter;
        this.link = link;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Unlike ItemClickListener, a missing listener makes the click a no-op. A null or empty
        // link reports the index; otherwise the link is reported.
        if (this.adapter.listener != null) {
            if (TextUtils.isEmpty(this.link)) {
                ((RebateCallback) this.adapter.listener).onItemClick(this.index);
            } else {
                ((RebateCallback) this.adapter.listener).onLinkClick(this.link);
            }
        }
    }
}
