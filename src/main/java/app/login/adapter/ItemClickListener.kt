/*
 * Delete-button handler that passes its bound position to the adapter's onActionClick, if that
 * callback is set.
 */
package app.login.adapter

import android.view.View

internal class ItemClickListener(private val adapter: LoginInfoAdapter,
                                 private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onActionClick?.invoke(position)
    }
}
