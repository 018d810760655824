/*
 * Handles the cancel action of an exit promotion dialog. It finishes the activity held as the
 * dialog's callback, with leaving set to false, onExit called with false and 1, and result code 3.
 * The callback must be a BsBaseExitActivity, or the cast throws.
 */
package app.floatwindow.ui;

import android.view.View;

import com.mivarex.floatwindow.view.BsBaseExitActivity;

import app.core.SdkWindowManager;

public final class CancelClickListener implements View.OnClickListener {
    public final PromoteDialog dialog;

    @Override
    public final void onClick(View clickView) {
        BsBaseExitActivity activity = (BsBaseExitActivity) (dialog.callback);
        activity.leaving = false;
        SdkWindowManager.getInstance().onExit(activity.exitView, false, 1, activity.pid);
        activity.setResult(3);
        activity.finish();
    }

    public CancelClickListener(PromoteDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
