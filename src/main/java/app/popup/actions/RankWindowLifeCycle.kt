/*
 * Callback the rank window reports to when it closes. It drops the pending auto-dismiss from the
 * shared handler, then removes the window, resets the TaskQueue and finishes the activity when the
 * queue is empty, just as the dismiss runnable does.
 */
package app.popup.actions

import android.os.Handler
import android.widget.FrameLayout
import app.listener.ItemCallback
import app.overlay.LifecycleWindowView
import app.popup4.RankWindow
import com.mivarex.floatwindow.activity.BsOperationActivity
import sdk.taskqueue.TaskQueue

/**
 * Cancels the pending dismiss and removes the rank window once it closes.
 */
class RankWindowLifeCycle(
    private val handler: Handler,
    private val dismissTask: Runnable,
    private val activity: BsOperationActivity,
    private val rankWindow: RankWindow
) : ItemCallback<LifecycleWindowView> {

    override fun onItemResult(basePopupWindow: LifecycleWindowView?, success: Boolean, reason: Int) {
        // If the 7000 ms dismiss is still pending, removing it here stops a second removal and
        // queue reset from running after this one.
        handler.removeCallbacks(dismissTask)
        val view: FrameLayout? = activity.container
        if (view != null) {
            view.removeView(rankWindow)
        }
        TaskQueue.getInstance().reset()
        if (TaskQueue.getInstance().getQueueSize() == 0 && TaskQueue.getInstance().getTaskCount() == 0) {
            activity.finish()
        }
    }

    override fun onItemUpdate(basePopupWindow: LifecycleWindowView?, extra: Int) {}
}
