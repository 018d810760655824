package app.base

import android.view.View

internal class ActionClickListener(private val window: BaseListView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Opens a detail view from this window, with 16 passed unchanged.
        window.openDetail(window, 16)
    }
}
