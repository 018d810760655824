/*
 * A touch listener that never consumes events: onTouch always returns false, so each event passes
 * on to other handlers.
 */
package app.floatview.listener;

import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
