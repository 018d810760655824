/*
 * A bottom retry prompt that is neither draggable nor cancelable, kept one per Context through
 * getInstance. finish(retry) hides the progress view and restores the button, records the outcome
 * in retried, and closes the dialog only when retry is true. Otherwise the dialog stays open for
 * another attempt. onStop removes the dialog's own registry entry, so the next getInstance for
 * that Context builds a new dialog.
 */
package app.overlay;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.util.SdkUtils;

public class RetryDialog extends DraggableDialog {

    /**
     * One dialog per Context, keyed by Context equality. An entry is dropped when its dialog
     * is dismissed.
     */
    public static final Map<Context, RetryDialog> instances = new HashMap<>();

    /**
     * Set by finish and read by RetryDismissListener when the dialog closes. It stays false if the
     * close button dismissed the dialog.
     */
    public boolean retried = false;

    public final Button retryButton;
    public final TextView hintView;
    public final LinearLayout retryingView;

    /**
     * The Context this dialog was registered under, kept so that onStop can remove that entry.
     */
    private final Context key;

    public RetryDialog(Context context) {
        super(context, SdkUtils.getLayoutId(context, "sharkgc_layout_retry_failed"), Gravity.BOTTOM);
        key = context;

        setCancelable(false);
        autoDismiss = false;
        draggable = false;

        setCanceledOnTouchOutside(false);
        retryButton = findView(SdkUtils.getIdId(context, "btn_retry"));
        hintView = findView(SdkUtils.getIdId(context, "tv_retry_hint"));
        retryingView = findView(SdkUtils.getIdId(context, "ll_retrying"));

        // The close button dismisses without changing retried.
        findView(SdkUtils.getIdId(context, "iv_close")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public static RetryDialog getInstance(Context context) {
        // double check locking
        RetryDialog instance = instances.get(context);
        if (instance == null) {
            synchronized (RetryDialog.class) {
                instance = instances.get(context);
                if (instance == null) {
                    instance = new RetryDialog(context);
                    instances.put(context, instance);
                }
            }
        }
        return instance;
    }

    public interface RetryDialogListener {

        void onClick(View v);

        void onDismiss(boolean retried, DialogInterface dialog);

        void onShow(DialogInterface dialogInterface);
    }

    /**
     * finish(false) leaves the dialog open, with the hint visible and the button clickable again.
     */
    public void finish(boolean retry) {
        setRetrying(false);
        retried = retry;
        if (retry) {
            super.dismiss();
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        synchronized (RetryDialog.class) {
            // The identity check keeps a newer dialog registered under the same Context from being
            // removed by an older one stopping.
            if (instances.get(key) == this) {
                instances.remove(key);
            }
        }
    }

    public final void setRetrying(boolean retrying) {
        // The hint and the progress view are shown one at a time, and the button accepts clicks
        // only while no retry is in progress.
        hintView.setVisibility(retrying ? View.GONE : View.VISIBLE);
        retryingView.setVisibility(retrying ? View.VISIBLE : View.GONE);
        retryButton.setClickable(!retrying);
    }

    public void show() {
        // Calls made while the dialog is visible are ignored. After a new show, the button is made
        // clickable again.
        if (!isShowing()) {
            super.show();
            retryButton.setClickable(true);
        }
    }
}
