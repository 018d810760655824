/*
 * Link span for the second term in the privacy text: a click shows the PrivacyDialog at index 1 of
 * the shared list, and drawing uses the configured link color without underline.
 */
package app.auth.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;

import app.config.SdkConfigManager;

public final class SecondProtocolSpan extends ClickableSpan {

    public final Context context;
    public final ArrayList dialogs;

    public SecondProtocolSpan(Context context, ArrayList dialogs) {
        this.context = context;
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(View widget) {
        // The list needs at least two entries or get throws; a null or already showing dialog is
        // left alone.
        if (this.dialogs.get(1) != null && !((PrivacyDialog)this.dialogs.get(1)).isShowing()) {
            ((PrivacyDialog)this.dialogs.get(1)).show();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        try {
            ds.setColor(SdkConfigManager.getInstance(context).getAuthPageConfig().privacyLinkColor);
        } catch (Exception e) {
            // Same as the builder's default privacyLinkColor, used when the config lookup throws.
            ds.setColor(0xff0bbe06);
        }
    }
}
