package app.coupon.ui;

import android.view.View;

import app.core.SdkWindowManager;

/**
 * Stateless, so the one shared instance serves every exit tap and opens the VIP page.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final static ExitClickListener INSTANCE = new ExitClickListener();

    @Override
    public final void onClick(View v) {
        SdkWindowManager.getInstance().openVip();
    }
}
