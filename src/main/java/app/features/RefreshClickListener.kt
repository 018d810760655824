/*
 * Calls the owner's logLogoutCancel, then sends event 1005 with no payload to its callback, if one
 * is set.
 */
package app.features

import android.view.View

class RefreshClickListener(val owner: SingleExitWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.logLogoutCancel()
        owner.mCallback?.onWindowEvent(1005, null)
    }
}
