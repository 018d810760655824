/*
 * Maps overlay callbacks onto two static FloatViewManager helpers, passing the manager in
 * explicitly.
 */
package app.floatview;

import app.listener.ItemCallback;
import app.overlay.OverlayView;

/**
 * Shows or hides the float views when an overlay window is shown or dismissed.
 */
public class SelectionListener implements ItemCallback {
    public final FloatViewManager controller;

    public SelectionListener(FloatViewManager controller) {
        this.controller = controller;
    }

    @Override
    public void onItemResult(Object item, boolean isSelected, int position) {
        OverlayView overlay = (OverlayView) item;
        // A selected result makes the current view visible again; otherwise showFloatView brings
        // back the float view.
        if (isSelected) {
            FloatViewManager.setCurrentViewVisible(controller, true);
        } else {
            FloatViewManager.showFloatView(controller);
        }
    }

    @Override
    public void onItemUpdate(Object item, int position) {
        OverlayView overlay = (OverlayView) item;
        // Every update hides the current view, whatever the position argument.
        FloatViewManager.setCurrentViewVisible(controller, false);
    }
}
