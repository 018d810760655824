package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 8. The code is assigned before close() is called.
 */
public final class UnregisterClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.resultCode = 8;
        this.window.close();
    }

    public UnregisterClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
