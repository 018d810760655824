/*
 * Full-width popup that scrolls a marquee message. setInfo sets the text, starts a one-second
 * Timer counting down ShowTime and routes taps to MarqueeClickListener. When the count runs out,
 * the task saves a MarqueeRecord, posts event 6 and cancels the timer. onHidden also cancels the
 * timer.
 */
package app.features

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.base.PopupView
import app.data.local2.MarqueeRecord
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.db.GameDatabase
import com.mivarex.gamesdkapp.data.MarqueeInfo
import com.mivarex.gamesdkapp.major.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MarqueeWindow(context: Context) : PopupView(context) {

    companion object {
        const val MODE_NONE = 0
    }


    override fun getLayoutId(): Int {

        return R.layout.window_marquee

    }

    override fun onViewCreated(view: View) {
        showAt(Point(0, 0))
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initView() {

    }

    override fun onHidden() {

        timer?.cancel()
        timer = null
    }

    fun setInfo(info: MarqueeInfo) {
        val tv = mView?.findViewById<TextView>(R.id.tv_marquee)
        // A TextView marquee scrolls only while the view is selected or focused.
        tv?.isSelected = true

        mView?.findViewById<TextView>(R.id.tv_marquee)?.text = info.Content
        val counter = Ref.IntRef()
        counter.element = info.ShowTime
        timer = java.util.Timer()
        // The task runs at once and decrements first, so a ShowTime of 3 ends on the third run,
        // about 2 s after start.
        timer?.schedule(CountdownTimerTask(counter, this), 0, 1000)

        mView?.findViewById<TextView>(R.id.tv_marquee)?.setOnClickListener(MarqueeClickListener(this, info))
    }

    fun saveRecord() {
        // Stores when the marquee was shown for the current app id, in whole seconds.
        GlobalScope.launch {
            GameDatabase.getDatabase(context).getOrderDao()
                .insert(MarqueeRecord(AppGlobals.bsUserInfo?.appId!!, System.currentTimeMillis() / 1000))
        }
    }

    /**
     * Set by setInfo and cleared both by the task and by onHidden.
     */
    var timer: Timer? = null

    class CountdownTimerTask(private val counter: Ref.IntRef, val window: MarqueeWindow) : TimerTask() {
        override fun run() {
            // Runs on the Timer thread, so the hide event is posted to the view's thread, where the
            // window list and the window manager are used.
            counter.element--
            if (counter.element <= 0) {
                window.saveRecord()
                window.mView?.post { window.mCallback?.onWindowEvent(6, null) }
                // Cancelling inside its own task stops later runs, while the current run still
                // completes.
                window.timer?.cancel()
                window.timer = null
            }
        }
    }

}
