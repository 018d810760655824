/*
 * Full-screen popup that shows a tip text with a confirm button. showTip fills the text and shows
 * the window. startCount adds a one-second countdown on the button and swaps its click handler.
 * The countdown Timer is kept in countdownTimer and is cancelled when the window is hidden.
 */
package app.features

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.base.PopupView
import com.mivarex.gamesdkapp.major.R
import java.util.Timer
import kotlin.jvm.internal.Ref

class ForbidWindow(mContext: Context) : PopupView(mContext) {

    companion object {
        const val MODE_NONE = 0

    }

    override fun getLayoutId(): Int {
        return R.layout.window_forbid
    }

    override fun onViewCreated(view: View) {
        val confirmButton: Button? = mView?.findViewById(R.id.button_confirm)
        // startCount later replaces this listener with TipsTimerCancelListener.
        confirmButton?.setOnClickListener(TipsCallbackListener(this))
        initFullScreenParams()

    }

    override fun initView() {

    }

    /**
     * Cancelling here stops ticks from updating a window that is no longer shown.
     */
    override fun onHidden() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun showTip(content: String) {
        val textView: TextView? = mView?.findViewById(R.id.tv_tips)
        textView?.text = content
        show()
    }

    /**
     * Set by startCount and cleared in onHidden.
     */
    var countdownTimer: Timer? = null

    /**
     * Ticks every 1000 ms from timeSeconds down to 0S, then sends code 5; confirm sends code 5 at
     * once and stops the countdown.
     */
    fun startCount(timeSeconds: Int) {
        val counter = Ref.IntRef()
        counter.element = timeSeconds
        countdownTimer = Timer()
        countdownTimer?.schedule(CountdownTask(this, counter), 0, 1000)
        mView?.findViewById<Button>(R.id.button_confirm)?.setOnClickListener(TipsTimerCancelListener(this))
    }

}
