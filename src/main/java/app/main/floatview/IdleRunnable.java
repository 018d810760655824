/*
 * Runnable whose run does nothing, for places that need a no-op task.
 */
package app.main.floatview;

public class IdleRunnable implements Runnable {

    @Override
    public void run() {
    }
}
