/*
 * Callback that copies a delivered DataAction into a target action and then wakes threads waiting
 * on a shared boolean[] flag.
 */
package app.core.sdk.client.action;

import com.mivarex.gamecenter.sdk.ui.ActionTransfer;

public final class ActionWaiter implements ActionTransfer.ActionCallback {
    public final ActionTransfer.DataAction action;
    public final boolean[] done;

    public ActionWaiter(ActionTransfer.DataAction action, boolean[] done) {
        this.action = action;
        this.done = done;
    }

    @Override
    public final void onAction(ActionTransfer.DataAction dataAction) {
        ActionTransfer.DataAction target = this.action;
        boolean[] doneFlag = this.done;
        target.update(dataAction);
        // The update happens before the flag is set under the array's monitor, so a thread woken
        // by done[0] sees the updated action.
        synchronized (doneFlag) {
            doneFlag[0] = true;
            doneFlag.notifyAll();
        }
    }
}
