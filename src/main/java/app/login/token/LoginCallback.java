/*
 * Passes an asynchronous action result back to a blocked thread: onAction copies the result into
 * the shared action, then wakes whoever waits on signal.
 */
package app.login.token;

import com.mivarex.gamecenter.sdk.ui.ActionTransfer;

public final class LoginCallback implements ActionTransfer.ActionCallback {

    public final ActionTransfer.DataAction action;
    public final byte[] signal;
    public boolean done;

    public LoginCallback(ActionTransfer.DataAction action, byte[] signal) {
        this.action = action;
        this.signal = signal;
    }

    @Override
    public void onAction(ActionTransfer.DataAction fromDataAction) {
        // Update the action with data from the callback
        action.update(fromDataAction);

        // Notify the waiting thread
        synchronized (signal) {
            // Setting the flag under the same monitor lets a waiter that loops on done skip
            // waiting when the callback has already run.
            done = true;
            signal.notifyAll();
        }
    }
}
