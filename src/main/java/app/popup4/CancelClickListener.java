/*
 * Click handler for a DailySignInWindow: it tells the window's jump listener, if one is set, that
 * loading changed to true, and then closes the window.
 */
package app.popup4;

import android.view.View;

import app.listener.OperateListener;

public final class CancelClickListener implements View.OnClickListener {
    public final DailySignInWindow owner;

    public CancelClickListener(DailySignInWindow dailySignInWindow) {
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
