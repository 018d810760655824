package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 7. The code is assigned before exit() is called.
 */
public final class CleanDataClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.exitAction = 7;
        this.window.exit();
    }

    public CleanDataClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
