/*
 * Opens the VIP page when the user taps the upgrade prompt, which uncollected VIP rows show while
 * the user's level is below the gift's required level.
 */
package app.coupon.ui;

import android.view.View;

import app.core.SdkWindowManager;

public final class VipUpgradeClickListener implements View.OnClickListener {
    public final static VipUpgradeClickListener INSTANCE;

    @Override
    public final void onClick(View v) {
        int initialIndex = GiftAdapter.UncollectedViewHolder.INITIAL_INDEX;
        SdkWindowManager.getInstance().openVip();
    }

    static {
        INSTANCE = new VipUpgradeClickListener();
    }
}
