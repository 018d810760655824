package app.bookinfo.ui;

import android.view.View;

/**
 * Handler for the row whose exit code is 10. The code is assigned before close() is called.
 */
public final class ChildPrivacyClickListener implements View.OnClickListener {
    public final PrivacySettingWindow window;

    @Override
    public final void onClick(View view) {
        // record the chosen entry, then exit
        this.window.resultCode = 10;
        this.window.close();
    }

    public ChildPrivacyClickListener(PrivacySettingWindow privacySettingWindow) {
        this.window = privacySettingWindow;
    }
}
