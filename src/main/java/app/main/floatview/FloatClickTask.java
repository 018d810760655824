/*
 * Runnable that, when run, clicks the float view currently held by the given FloatManager.
 */
package app.main.floatview;

public class FloatClickTask implements Runnable {

    public final FloatManager owner;

    public FloatClickTask(FloatManager floatManager) {
        this.owner = floatManager;
    }

    public void run() {
        owner.floatView.performClick();
    }
}
