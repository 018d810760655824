/*
 * Waits for the manager's float view to be laid out. It then builds a FloatTipsWindow at the
 * manager's float position, sized to the view's measured width and height, shows it and stores it
 * as currentView and in views.
 */
package app.floatview;

import android.graphics.Point;
import android.view.ViewTreeObserver;

import app.floatview.menu.FloatTipsWindow;

/**
 * Creates the tips window once the float view has been laid out,
 * then stops listening for layout changes.
 */
public class PanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FloatViewManager controller;
    public final String tag;

    public PanelLayoutListener(FloatViewManager controller, String tag) {
        this.controller = controller;
        this.tag = tag;
    }

    @Override
    public void onGlobalLayout() {
        // Size is read inside the layout callback because before the first layout pass width and
        // height can still be zero.
        Point currentSize = new Point(controller.floatView.getWidth(), controller.floatView.getHeight());
        
        controller.currentView = new FloatTipsWindow(controller.context, 
                controller.floatPosition, currentSize, controller.layoutParams, tag);
        controller.currentView.show(controller.windowManager);
        controller.views.add(controller.currentView);
        
        // Unregistering makes this one-shot; left in place, every later layout pass would add
        // another tips window.
        controller.floatView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
