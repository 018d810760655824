/*
 * Adjusts a dialog's window once shown; the DialogInterface passed in must be a Dialog or the cast
 * fails.
 */
package app.net.http;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public void onShow(DialogInterface dialog) {
        // 8 = FLAG_NOT_FOCUSABLE，清除后对话框可获得焦点
        ((Dialog) dialog).getWindow().clearFlags(8);
    }
}
