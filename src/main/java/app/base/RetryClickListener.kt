/*
 * Click handler that treats its list window as a detail window and removes it from layout; it
 * throws if the window is not one.
 */
package app.base

import android.view.View
import app.detail.BaseDetailWindow

internal class RetryClickListener(private val window: BaseListView<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val window = window as BaseDetailWindow
        window.removeFromLayout(window)
    }
}
