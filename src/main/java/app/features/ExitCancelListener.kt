/*
 * Logs through logLogoutConfirmCancel, then sends event 1004 to the window's callback, if one is
 * set.
 */
package app.features

import android.view.View

class ExitCancelListener(private val owner: ExitConfirmWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.logLogoutConfirmCancel()
        owner.mCallback?.onWindowEvent(1004, null)
    }

}
