/*
 * Handles the update button of an app install window. It reports event 1710019 with a path joined
 * from "service_update_pop" and "update", swaps the install controls for the progress area, and
 * queues a download of the window's APK URL.
 */
package app.floatwindow.ui;

import android.view.View;

import app.sdk.util2.SdkLogger;
import app.net.http.DownloadHelper;
import app.net.http.SystemUtils;

import java.util.Objects;

public final class UpdateButtonListener implements View.OnClickListener {
    public final AppInstallWindow dialog;

    public UpdateButtonListener(AppInstallWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppInstallWindow dialog = this.dialog;
        Objects.requireNonNull(dialog);
        String domain_s = "service_update_pop";
        String domain_s2 = "update";
        String tag_s = SystemUtils.joinPaths(domain_s, domain_s2);
        SdkLogger.reportEvent(1710019L, tag_s);
        // Each container starts its animation before its visibility changes, so the hide and the
        // show are both animated.
        dialog.installContainer.startAnimation(dialog.slideInAnimation);
        dialog.installContainer.setVisibility(View.GONE);
        dialog.progressContainer.startAnimation(dialog.slideOutAnimation);
        dialog.progressContainer.setVisibility(View.VISIBLE);
        // The window's context, APK URL, app name and handler are passed to the download helper.
        DownloadHelper.enqueueDownload(dialog.getContext(), dialog.apkUrl, "", dialog.appName, dialog.handler);
    }
}
