/*
 * Click handler that sends code 16 through the feedback window.
 */
package app.features

import android.view.View

class WindowActionClickListener(private val window: FeedbackWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        window.sendCode(window, 16)
    }
}
