package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 11. The code is assigned before close() is called.
 */
public final class ChildInfoClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.resultCode = 11;
        this.window.close();
    }

    public ChildInfoClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
