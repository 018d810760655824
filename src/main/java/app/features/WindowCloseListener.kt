/*
 * Clicking asks the FeedbackWindow to remove itself from its layout.
 */
package app.features

import android.view.View

class WindowCloseListener(val owner: FeedbackWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.removeFromLayout(owner)
    }
}
