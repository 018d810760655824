/*
 * When run, wires the rank window's jump and lifecycle listeners and adds the window to the
 * container 30 dp in from the top-start corner. It then posts a dismiss task 7000 ms later on the
 * main looper. The same handler and task go to the lifecycle callback, which lets an early close
 * cancel the timer.
 */
package app.popup.actions

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.net.http.SystemUtils
import app.popup4.RankWindow
import com.mivarex.floatwindow.activity.BsOperationActivity

/**
 * Shows the rank window in the top-left corner and dismisses it after a delay.
 */
class RankWindowShowRunnable(
    private val rankWindow: RankWindow,
    private val activity: BsOperationActivity,
    private val appId: String,
    private val token: String
) : Runnable {

    override fun run() {
        val c = BsOperationActivity.NO_OPERATION
        val handler = Handler(Looper.getMainLooper())
        val dismissTask = RankWindowDismissRunnable(activity, rankWindow)

        rankWindow.setJumpListener(RankBattleJumpListener(appId, activity, token))
        rankWindow.setWindowLifeCycle(RankWindowLifeCycle(handler, dismissTask, activity, rankWindow))

        try {
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.START or Gravity.TOP
                leftMargin = SystemUtils.dpToPx(activity, 30f)
                topMargin = SystemUtils.dpToPx(activity, 30f)
            }
            val container = activity.container
            // With no container the window is not added, and an exception while adding is only
            // printed. In both cases the dismiss is still posted afterwards.
            container?.addView(rankWindow, lp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler.postDelayed(dismissTask, 7000L)
    }
}
