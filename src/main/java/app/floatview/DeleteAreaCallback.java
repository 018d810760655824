/*
 * Drives the shared FloatViewManager from float view callbacks. It lazily creates a
 * DeleteFloatView and sets its close-selected flag. When a drag ends, it either registers the
 * sensor directly or shows a ShakeWindow prompt whose answer PromptWindowListener handles. Each
 * window it creates is also added to the manager's views list. New bounds are copied onto the
 * current FloatTipsWindow, which is then repositioned by a task posted to that window.
 */
package app.floatview;

import app.floatview.listener.FloatViewCallback;
import app.floatview.menu.FloatTipsWindow;
import app.floatview.menu.WindowPositionTask;
import app.floatwindow.DeleteFloatView;
import app.floatwindow.ShakeWindow;
import app.sdk.util2.SdkLogger;
import app.util.SdkUtils;

/**
 * Callback for float view drag events.
 * Shows the delete area and its selection state, asks before closing
 * and passes new bounds on to the tips window.
 */
public class DeleteAreaCallback implements FloatViewCallback {
    public final FloatViewManager controller;

    public DeleteAreaCallback(FloatViewManager controller) {
        this.controller = controller;
    }

    @Override
    public void onShow() {
        // Created lazily: while deleteArea holds a view, later calls skip creation and only reset
        // the selection flag.
        if (controller.deleteArea == null) {
            controller.deleteArea = new DeleteFloatView(
                    controller.context.getApplicationContext(), 
                    controller.layoutParams);
            controller.deleteArea.show(controller.windowManager);
            controller.views.add(controller.deleteArea);
            
            SdkLogger.info(controller.tag.concat("showDeleteArea: "));
        }
        // Reached whether or not the view was just built, so every onShow leaves the close flag
        // false.
        if (controller.deleteArea != null) {
            controller.deleteArea.setCloseSelected(false);
        }
    }

    @Override
    public void onHide() {
        if (controller.deleteArea != null) {
            controller.deleteArea.setCloseSelected(true);
        }
    }

    @Override
    public void onDragStart() {
        // Removal is left to the manager; onShow rebuilds the area only if this leaves deleteArea
        // null.
        controller.removeDeleteArea();
    }

    @Override
    public void onDragEnd() {
        // The float view is marked hidden before choosing between the silent path and the prompt;
        // a declined prompt restores both values in PromptWindowListener.
        controller.setFloatViewStatus(false);
        controller.isHidden = true;

        boolean noShowPrompt = SdkUtils.isNoShowPromptDeleteWindow(controller.context.getApplicationContext());
        SdkLogger.debug(controller.tag.concat(" noShowPromptDeleteWindow: " + noShowPrompt));
        
        // With the prompt switched off, this matches the confirm branch of PromptWindowListener:
        // register the sensor and report the same event code.
        if (noShowPrompt) {
            FloatViewManager.registerSensor(controller);
            SdkLogger.reportEvent(1710003L);
        } else {
            // An earlier prompt is removed and cleared first, so a second drag end does not leave
            // the old ShakeWindow on screen or tracked.
            if (controller.deleteAreaConfig != null) {
                controller.removeView(controller.deleteAreaConfig);
                controller.deleteAreaConfig = null;
            }
            controller.deleteAreaConfig = new ShakeWindow(controller.context);
            // The listener gets the user's answer and clears deleteAreaConfig once it is handled.
            controller.deleteAreaConfig.setWindowLifeCycle(new PromptWindowListener(controller));
            controller.deleteAreaConfig.show(controller.windowManager);
            controller.views.add(controller.deleteAreaConfig);
            
            SdkLogger.info(controller.tag + "showPromptDeleteWindow: ");
        }
    }

    @Override
    public void onBoundsChanged(int left, int top, int width, int height) {
        // Only a FloatTipsWindow follows these bounds; any other current view ignores them. Values
        // are stored first, and the move happens later in the posted task.
        if (controller.currentView != null && controller.currentView instanceof FloatTipsWindow) {
            FloatTipsWindow window = (FloatTipsWindow) controller.currentView;
            window.anchorX = left;
            window.anchorY = top;
            window.targetWidth = width;
            window.targetHeight = height;
            window.post(new WindowPositionTask(window));
        }
    }
}
