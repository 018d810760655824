/*
 * Timer task that labels the forbid window's confirm button with the seconds left, then counts
 * down; at zero or below it sends event 5 and cancels the window's timer.
 */
package app.features

import android.widget.Button
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.major.R
import kotlin.jvm.internal.Ref

class CountdownTask2(
    val window: ForbidWindow, val secondsLeft: Ref.IntRef
) : Runnable {
    override fun run() {
        val confirmButton: Button? = window.mView?.findViewById(R.id.button_confirm)
        confirmButton?.text = "${AppGlobals.application.resources?.getString(R.string.confirm)}(${secondsLeft.element}S)"

        // Starting from 2, this fires on the third run, after 2S, 1S and 0S were shown.
        if (secondsLeft.element <= 0) {

            window.mCallback?.onWindowEvent(5, null)
            window.countdownTimer?.cancel()
            window.countdownTimer = null
        }


        secondsLeft.element--
    }
}
