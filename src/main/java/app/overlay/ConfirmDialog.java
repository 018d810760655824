/*
 * Builds a non-draggable, non-cancelable bottom dialog with a title, a message and positive and
 * negative buttons, and reports which button closed it. Each button records its choice in
 * positiveClicked and then calls dismiss, which passes that choice to the listener before the
 * dialog closes. When the context does not resolve to an Activity, show switches the window to a
 * system overlay type first.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.util.SdkUtils;

public class ConfirmDialog extends DraggableDialog {

    public boolean positiveClicked = false;
    public ConfirmListener listener;

    public ConfirmDialog(Context context, ConfirmDialogParams params) {
        super(context, SdkUtils.getLayoutId(context, "sharkgc_layout_dialog"), Gravity.BOTTOM);
        // Turning off auto-dismiss, dragging and both cancel paths leaves the two buttons as the
        // only way to close the dialog.
        autoDismiss = false;
        draggable = false;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置宽度铺满全屏
        }

        Button btnPositive = findView(SdkUtils.getIdId(context, "btn_positive"));
        Button btnNegative = findView(SdkUtils.getIdId(context, "btn_negative"));
        TextView tvTitle = findView(SdkUtils.getIdId(context, "tv_dialog_title"));
        TextView mTvDesc = findView(SdkUtils.getIdId(context, "tv_dialog_desc"));
        TextView mTvDescSecond = findView(SdkUtils.getIdId(context, "tv_dialog_desc_second"));
        // An empty or null title or message leaves the text that the layout already has.
        if (!TextUtils.isEmpty(params.title)) {
            tvTitle.setText(params.title);
        }

        if (!TextUtils.isEmpty(params.message)) {
            mTvDesc.setText(params.message);
        }

        if (!TextUtils.isEmpty(null)) {
            mTvDescSecond.setText(null);
        }

        // With no callback, listener stays null and dismiss only closes the dialog.
        if (params.callback != null) {
            listener = params.callback;
        }

        // The second description line is hidden every time, whatever text it holds.
        mTvDescSecond.setVisibility(View.GONE);


        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag has to be set before dismiss, because dismiss reads it when it reports
                // the result.
                positiveClicked = true;
                dismiss();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveClicked = false;
                dismiss();
            }
        });
    }

    /**
     * The listener runs before the window closes, and it receives the last recorded choice, which
     * is false unless the positive button set it.
     */
    public void dismiss() {
        if (listener != null) {
            listener.onResult(this, positiveClicked);
        }
        super.dismiss();
    }

    public void show() {
        Activity activity = SdkUtils.getActivity(getContext());
        // With no Activity, the window type becomes TYPE_APPLICATION_OVERLAY on API 26 and above,
        // and TYPE_SYSTEM_ALERT below that.
        if (activity == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        super.show();
    }

    public interface ConfirmListener {
        /**
         * confirmed is true only when the positive button closed the dialog.
         */
        void onResult(ConfirmDialog dialog, boolean confirmed);
    }

    public static class ConfirmDialogParams {

        public String title;
        public String message;
        public ConfirmListener callback;

    }
}
