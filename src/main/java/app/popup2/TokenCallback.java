/*
 * Receives the timed ticks from LooperTaskManager for PopupManager. With a non-empty token, the
 * ten-minute tick shows a NotifyWindow and the hourly tick shows an OverlayRankPopup.
 */
package app.popup2;

import android.text.TextUtils;

import app.popup3.NotifyWindow;
import app.popup3.OverlayRankPopup;
import app.popup.looper.LooperTaskManager;
import app.util.SdkUtils;

public class TokenCallback implements LooperTaskManager.TimedTaskListener {
    public final PopupManager manager;

    public TokenCallback(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTenMinutes() {
        // The notify window is shown only with a non-empty token. Otherwise this callback's entry,
        // added under PopupManager.TAG, is dropped from LooperTaskManager.tasksByTag.
        if (this.manager.getToken() != null && !TextUtils.isEmpty(this.manager.getToken().getToken())) {
            new NotifyWindow(this.manager.context, this.manager.windowManager, null, this.manager.popupConfig).run();
            return;
        }
        SdkUtils.logDebugPopUp("half token is empty");
        LooperTaskManager.INSTANCE.getTasksByTag().remove(PopupManager.TAG);
    }

    @Override
    public void onHour() {
        // getToken is null-checked before its text is read. A null token and an empty token are
        // treated the same.
        if (this.manager.getToken() != null && !TextUtils.isEmpty(this.manager.getToken().getToken())) {
            new OverlayRankPopup(this.manager.context, this.manager.windowManager, null, this.manager.popupConfig).run();
            return;
        }
        SdkUtils.logDebugPopUp("token is empty");
        // This removes the same PopupManager.TAG entry as onTenMinutes, so an empty token in
        // either tick drops it.
        LooperTaskManager.INSTANCE.getTasksByTag().remove(PopupManager.TAG);
    }
}
