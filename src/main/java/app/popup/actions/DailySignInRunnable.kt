/*
 * Runs once per sign-in popup. It first patches award titles in place on the bean it was given,
 * then builds the sign-in window, attaches the activity's view callback and adds the window to the
 * container. Jump events from the window are ignored.
 */
package app.popup.actions

import android.text.TextUtils
import app.popup4.DailySignInWindow
import app.util.SdkUtils
import com.mivarex.floatwindow.activity.BsOperationActivity
import com.mivarex.gamecenter.base.bean.DailySignInBean

/**
 * Fills in missing day titles of the awards and shows the daily sign-in window.
 */
class DailySignInRunnable(
    private val activity: BsOperationActivity,
    private val dailySignInBean: DailySignInBean
) : Runnable {

    override fun run() {
        val c = BsOperationActivity.NO_OPERATION
        SdkUtils.logDebugFloatWindow(" " + activity.logTag + " , showDailySignInWindow: " + dailySignInBean)
        for (index in 0 until dailySignInBean.getAwardList().size) {
            val b = dailySignInBean.getAwardList()[index]
            // Only null or empty titles are replaced, and titles sent with the bean are kept. The
            // format argument is index + 1, so the award at index 0 gets 1 and the award at index
            // 6 gets 7.
            if (TextUtils.isEmpty(b.title)) {
                b.title = "\u7b2c%s\u5929".format(index + 1)
            }
        }

        val v = DailySignInWindow(
            activity,
            dailySignInBean,
            SilentJumpListener()
        )
        v.setWindowLifeCycle(activity.viewCallback)
        activity.addViewToContainer(v)
    }
}
