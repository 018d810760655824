package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 7. The code is assigned before close() is called.
 */
public final class CleanDataClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.resultCode = 7;
        this.window.close();
    }

    public CleanDataClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
