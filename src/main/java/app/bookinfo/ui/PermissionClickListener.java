package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 13. The code is assigned before close() is called.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.resultCode = 13;
        this.window.close();
    }

    public PermissionClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
