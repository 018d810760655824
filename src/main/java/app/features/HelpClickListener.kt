/*
 * Forwards a tap to the owning MineWindow by sending it code 16.
 */
package app.features

import android.view.View

class HelpClickListener(private val window: MineWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        window.sendCode(window, 16)
    }
}
