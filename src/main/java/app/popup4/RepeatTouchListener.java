/*
 * Touch handler that calls DailySignInWindow.hideTagAndResetAwards with the window's sign-in bean,
 * adapter and tag view whenever a move event arrives, so dragging the view hides the tag.
 */
package app.popup4;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class RepeatTouchListener implements View.OnTouchListener {
    public final DailySignInWindow owner;
    public final DailySignTagView tagView;

    public RepeatTouchListener(DailySignInWindow dailySignInWindow, DailySignTagView dailySignTagView) {
        this.owner = dailySignInWindow;
        this.tagView = dailySignTagView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent it) {
        DailySignInWindow dailySignInWindow = this.owner;
        DailySignTagView tagView = this.tagView;
        Objects.requireNonNull(dailySignInWindow);
        if (it.getAction() != MotionEvent.ACTION_MOVE) {
            // Both paths return false, so the touch is never consumed and the view's own handling
            // still runs.
            return false;
        }
        dailySignInWindow.hideTagAndResetAwards(dailySignInWindow.signInBean, dailySignInWindow.signInAdapter, tagView);
        return false;
    }
}
