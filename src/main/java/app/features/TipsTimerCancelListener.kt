/*
 * On click, sends event 5 to the owner's callback, then cancels its countdown timer and clears the
 * reference.
 */
package app.features

import android.view.View

class TipsTimerCancelListener(val owner: ForbidWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.mCallback?.onWindowEvent(5, null)

        owner.countdownTimer?.cancel()
        owner.countdownTimer = null
    }
}
