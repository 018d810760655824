package app.overlay;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final RetryDialog dialog;
    public final RetryDialog.RetryDialogListener listener;

    public RetryClickListener(RetryDialog dialog, RetryDialog.RetryDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled and the progress view shown before the caller's handler runs, so a
        // finish that handler calls at once resets them.
        dialog.setRetrying(true);
        listener.onClick(view);
    }
}
