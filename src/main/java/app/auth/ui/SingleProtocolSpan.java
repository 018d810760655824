/*
 * Link span holding one PrivacyDialog directly rather than a list: a click shows the dialog if it
 * exists and is not already showing, and drawing uses the configured link color without underline.
 */
package app.auth.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.config.SdkConfigManager;

public final class SingleProtocolSpan extends ClickableSpan {

    public final Context context;
    public final PrivacyDialog dialog;

    public SingleProtocolSpan(Context context, PrivacyDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View widget) {
        // A null dialog makes the click do nothing, and an open one is not shown again.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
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
