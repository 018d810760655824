package app.coupon.ui;

import android.view.View;

import app.core.SdkWindowManager;

/**
 * Stateless, so the one shared instance serves every close tap and opens the VIP page.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final static CloseClickListener INSTANCE = new CloseClickListener();

    @Override
    public final void onClick(View v) {
        SdkWindowManager.getInstance().openVip();
    }
}
