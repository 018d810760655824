/*
 * Back-button handler for PrivacyDialog: stops the page load, then steps back in web history or
 * closes the dialog.
 */
package app.auth.ui;

import android.view.View;

public class DialogCloseListener implements View.OnClickListener{


    public final PrivacyDialog dialog;

    public DialogCloseListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.webView.stopLoading();
        dialog.goBackOrDismiss();
    }


}
