/*
 * Click handler for a DailySignInWindow that notifies the window's jump listener, when present,
 * that loading is true, and then closes that window.
 */
package app.popup4;

import android.view.View;

import app.listener.OperateListener;

public final class DismissClickListener implements View.OnClickListener {
    public final DailySignInWindow owner;

    public DismissClickListener(DailySignInWindow dailySignInWindow) {
        this.owner = dailySignInWindow;
    }

    @Override
    public final void onClick(View view) {
        DailySignInWindow window = this.owner;
        OperateListener operateListener = window.jumpListener;
        if (operateListener != null) {
            operateListener.onLoadingChanged(true);
        }
        window.close();
    }
}
