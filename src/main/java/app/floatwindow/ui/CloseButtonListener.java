/*
 * Handles the close button of an app install window. It reports event 1710019 with a path joined
 * from "service_update_pop" and "close", then closes the window. When the window is set to auto
 * install, it also ends the app's own process.
 */
package app.floatwindow.ui;

import android.os.Process;
import android.view.View;

import app.sdk.util2.SdkLogger;
import app.net.http.SystemUtils;

import java.util.Objects;

public final class CloseButtonListener implements View.OnClickListener {
    public final AppInstallWindow dialog;

    public CloseButtonListener(AppInstallWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        AppInstallWindow dialog = this.dialog;
        Objects.requireNonNull(dialog);
        String tag_s = "service_update_pop";
        String domain_s = "close";
        String path = SystemUtils.joinPaths(tag_s, domain_s);
        SdkLogger.reportEvent(1710019L, path);
        dialog.close();
        // killProcess on this process's own pid ends the whole app process, not just the window.
        if (dialog.autoInstall) {
            Process.killProcess(Process.myPid());
        }
    }
}
