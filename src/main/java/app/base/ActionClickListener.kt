package app.base

import android.view.View

internal class ActionClickListener(private val window: BaseListView<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Sends code 16 (close the detail pages) from this window.
        window.sendCode(window, 16)
    }
}
