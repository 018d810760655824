/*
 * Grid view that refuses its own touch handling: onTouchEvent always returns false, so it never
 * consumes a touch, and the constructor gives it zero-size, fading scrollbars.
 */
package app.floatwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoTouchGridView extends GridView {
    @Override // android.widget.AbsListView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public NoTouchGridView(Context context) {
        super(context);
        setScrollBarSize(0);
        setScrollbarFadingEnabled(true);
        setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(true);
        setSmoothScrollbarEnabled(true);
    }
}
