/*
 * Clicking sends event 1007, with no payload, to the ForbidWindow's callback.
 */
package app.features

import android.view.View

class TipsCallbackListener(val owner: ForbidWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.mCallback?.onWindowEvent(1007, null)
    }
}
