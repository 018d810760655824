/*
 * Handles the confirm action of an exit promotion dialog. The dialog's callback, which must be a
 * BsBaseExitActivity, is marked as leaving, the window manager gets onExit with true and 0, and
 * the activity finishes with result code 2.
 */
package app.floatwindow.ui;

import android.view.View;

import com.mivarex.floatwindow.view.BsBaseExitActivity;

import app.core.SdkWindowManager;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PromoteDialog dialog;

    @Override
    public final void onClick(View clickView) {
        BsBaseExitActivity activity = (BsBaseExitActivity) (this.dialog.callback);
        activity.leaving = true;
        SdkWindowManager.getInstance().onExit(activity.exitView, true, 0, activity.pid);
        activity.setResult(2);
        activity.finish();
    }

    public ConfirmClickListener(PromoteDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
