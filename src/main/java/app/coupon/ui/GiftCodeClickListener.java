/*
 * Handles a tap on a collected gift's action button: a null or empty code sends the bound position
 * to onGiftClick, and any other code is passed to onCodeCopy.
 */
package app.coupon.ui;

import android.text.TextUtils;
import android.view.View;

public final class GiftCodeClickListener implements View.OnClickListener {
    public final int position;

    public final String code;

    public final GiftAdapter.GiftViewHolder holder;

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(code)) {
            holder.adapter.listener.onGiftClick(position);
        } else {
            holder.adapter.listener.onCodeCopy(code);
        }
    }

    public GiftCodeClickListener(GiftAdapter.GiftViewHolder holder, String code, int position) {
        this.holder = holder;
        this.code = code;
        this.position = position;
    }
}
