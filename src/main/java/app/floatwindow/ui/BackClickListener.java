/*
 * Handles a tap on a window's back control by marking the exit as requested and then closing the
 * window, so the lifecycle report carries true.
 */
package app.floatwindow.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BaseExitWindow2 window;

    @Override
    public final void onClick(View clickView) {
        this.window.exitRequested = true;
        this.window.close();
    }

    public BackClickListener(BaseExitWindow2 window) {
        super();
        this.window = window;
    }
}
