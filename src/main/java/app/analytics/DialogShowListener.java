/*
 * On show, clears flag value 8 from the dialog's window; the DialogInterface passed in must be a
 * Dialog, or the cast fails.
 */
package app.analytics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public DialogShowListener() {}

    @Override
    public void onShow(DialogInterface dialog) {
        Dialog dlg = (Dialog) dialog;
        Window win = dlg.getWindow();
        win.clearFlags(8);
    }
}
