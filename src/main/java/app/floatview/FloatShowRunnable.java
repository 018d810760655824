/*
 * Makes the manager's float ball visible when run, unless there is no ball or the manager has
 * marked it hidden.
 */
package app.floatview;

import android.view.View;
import android.widget.FrameLayout;

public final class FloatShowRunnable implements Runnable {

    public final FloatViewManager manager;

    public FloatShowRunnable(FloatViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        FloatViewManager manager = this.manager;
        FrameLayout floatView = manager.floatView;
        if (floatView != null && !manager.isHidden) {
            floatView.setVisibility(View.VISIBLE);
        }
    }
}
