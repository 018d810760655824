package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 8. The code is assigned before exit() is called.
 */
public final class UnregisterClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.exitAction = 8;
        this.window.exit();
    }

    public UnregisterClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
