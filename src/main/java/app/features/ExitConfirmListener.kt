/*
 * Logs through logLogoutCancel, then sends event 1005 to the window's callback, if one is set.
 */
package app.features

import android.view.View

class ExitConfirmListener(private val owner: ExitConfirmWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.logLogoutCancel()
        owner.mCallback?.onWindowEvent(1005, null)
    }

}
