/*
 * When run, builds a consumer rebate window from the bean and flag and adds it to the activity's
 * container. The window's jump events go to a listener that ignores them.
 */
package app.popup.actions

import com.mivarex.floatwindow.activity.BsOperationActivity
import com.mivarex.gamecenter.base.bean.ConsumerRebateBean
import com.mivarex.servicepopupwindow.view.BsConsumerRebateWindow

class ConsumerRebateRunnable(
    private val activity: BsOperationActivity,
    private val consumerRebateBean: ConsumerRebateBean,
    private val flag: Boolean
) : Runnable {

    override fun run() {
        val c = BsOperationActivity.NO_OPERATION
        val rebateWindow = BsConsumerRebateWindow(
            activity,
            consumerRebateBean,
            flag,
            NoOpJumpListener()
        )
        // The activity's shared view callback is attached before the window is added, so the
        // window reports lifecycle events to the activity from the moment it enters the container.
        rebateWindow.setWindowLifeCycle(activity.viewCallback)
        activity.addViewToContainer(rebateWindow)
    }
}
