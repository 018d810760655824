package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 5. The code is assigned before close() is called.
 */
public final class UsePolicyClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.resultCode = 5;
        this.window.close();
    }

    public UsePolicyClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
