/*
 * Forwards the show event to the caller's listener. Only the listener is kept from the
 * constructor's arguments.
 */
package app.overlay;

import android.content.DialogInterface;

public class RetryShowListener implements DialogInterface.OnShowListener{

    public final RetryDialog.RetryDialogListener listener;

    public RetryShowListener(RetryDialog dialog, RetryDialog.RetryDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        listener.onShow(dialogInterface);
    }
}
