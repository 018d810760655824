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
        // The caller's handler runs first. Then the button is disabled and the progress view shown
        // until finish resets it.
        listener.onClick(view);
        dialog.setRetrying(true);
    }
}
