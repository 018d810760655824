/*
 * On dismissal, passes the dialog's retried flag, as left by the last finish call, to the caller's
 * listener together with the dismissed dialog.
 */
package app.overlay;

import android.content.DialogInterface;

public class RetryDismissListener implements DialogInterface.OnDismissListener {

    public final RetryDialog.RetryDialogListener listener;
    public final RetryDialog dialog;

    public RetryDismissListener(RetryDialog dialog, RetryDialog.RetryDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        listener.onDismiss(dialog.retried, dialogInterface);
    }
}
