/*
 * Calls the owner's logLogoutConfirmCancel, then sends event 1004 with no payload to its callback,
 * if one is set.
 */
package app.features

import android.view.View

class BackClickListener(val owner: MultipleExitWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.logLogoutConfirmCancel()
        owner.mCallback?.onWindowEvent(1004, null)
    }
}
