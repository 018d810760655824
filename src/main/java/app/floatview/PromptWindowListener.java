/*
 * Handles the answer from the ShakeWindow prompt that DeleteAreaCallback shows. While the prompt
 * reports updates, the float view is unclickable. On a result, clickability returns and the hidden
 * state is either committed or undone.
 */
package app.floatview;

import app.listener.ItemCallback;
import app.overlay.WindowView;
import app.sdk.util2.SdkLogger;

/**
 * Listener for prompt window interactions.
 * Handles user responses to the deletion confirmation prompt.
 */
public class PromptWindowListener implements ItemCallback {
    public final FloatViewManager controller;

    public PromptWindowListener(FloatViewManager controller) {
        this.controller = controller;
    }

    @Override
    public void onItemResult(Object item, boolean isConfirmed, int result) {
        WindowView prompt = (WindowView) item;
        
        if (controller.floatView != null) {
            controller.floatView.setClickable(true);
        }
        
        // Confirm registers the sensor and reports the event. Decline shows the float view again,
        // clears isHidden and schedules a move to the side after 2000 ms.
        if (isConfirmed) {
            FloatViewManager.registerSensor(controller);
            SdkLogger.reportEvent(1710003L);
        } else {
            controller.setFloatViewStatus(true);
            controller.isHidden = false;
            if (controller.floatView != null) {
                controller.floatView.scheduleDelayToGoSide(2000L);
            }
        }
        
        // Both branches drop the prompt from views and clear deleteAreaConfig, so
        // DeleteAreaCallback finds no stale prompt to remove next time.
        controller.views.remove(prompt);
        controller.deleteAreaConfig = null;
    }

    @Override
    public void onItemUpdate(Object item, int result) {
        WindowView window = (WindowView) item;
        if (controller.floatView != null) {
            controller.floatView.setClickable(false);
        }
    }
}
