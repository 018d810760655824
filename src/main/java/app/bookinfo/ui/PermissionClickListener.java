package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 13. The code is assigned before exit() is called.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.exitAction = 13;
        this.window.exit();
    }

    public PermissionClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
