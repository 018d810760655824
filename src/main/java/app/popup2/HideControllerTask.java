/*
 * Hides the manager's controller when run, but only if both windowManager and controller are set
 * at that moment, since they are read at run time and not when the task is made.
 */
package app.popup2;

public final class HideControllerTask implements Runnable {
    public final PopupManager manager;

    public HideControllerTask(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (this.manager.windowManager != null && this.manager.controller != null) {
            this.manager.controller.hide();
        }
    }
}
