/*
 * Click listener for the permission dialog's button: it dismisses the dialog, then passes the
 * clicked view to the owning receiver's callback through onDialogClick.
 */
package app.analytics;

import android.view.View;

import app.overlay.DraggableDialog;

public final class DialogButtonListener implements View.OnClickListener {
    public final ScreenshotPermissionReceiver owner;
    public final DraggableDialog dialog;

    public DialogButtonListener(ScreenshotPermissionReceiver owner, DraggableDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ScreenshotPermissionReceiver owner = this.owner;
        DraggableDialog dialog = this.dialog;
        // Dismissed first, so the dialog is already gone when the callback acts.
        dialog.dismiss();
        owner.callback.onDialogClick(view);
    }
}
