/*
 * Posted by RankWindowShowRunnable as the delayed auto-dismiss for the rank window. It repeats the
 * close path in RankWindowLifeCycle, so timing out and closing leave the window and queue in the
 * same state.
 */
package app.popup.actions

import app.popup4.RankWindow
import com.mivarex.floatwindow.activity.BsOperationActivity
import sdk.taskqueue.TaskQueue

/**
 * Dismisses the RankWindow and finishes activity if queue empty.
 */
class RankWindowDismissRunnable(
    private val activity: BsOperationActivity,
    private val rankWindow: RankWindow
) : Runnable {

    override fun run() {
        val c = BsOperationActivity.NO_OPERATION
        val view = activity.container
        if (view != null) {
            view.removeView(rankWindow)
        }
        // The counts are read after reset(), so finishing depends on what the queue still holds
        // once it is reset.
        TaskQueue.getInstance().reset()
        if (TaskQueue.getInstance().getQueueSize() == 0 && TaskQueue.getInstance().getTaskCount() == 0) {
            activity.finish()
        }
    }
}
