/*
 * Handles a tap on a window's close control by clearing exitRequested and then closing, so the
 * lifecycle listener sees false.
 */
package app.floatwindow.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final BaseExitWindow2 window;

    @Override
    public final void onClick(View clickView) {
        this.window.exitRequested = false;
        this.window.close();
    }

    public CloseClickListener(BaseExitWindow2 window) {
        super();
        this.window = window;
    }
}
