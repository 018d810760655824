/*
 * Row click handler that passes its position to onItemClick, but only when the row was not bound
 * in delete state.
 */
package app.login.adapter

import android.view.View

internal class ItemToggleListener(private val deleteState: Boolean,
                                  private val adapter: LoginInfoAdapter,
                                  private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!deleteState) adapter.onItemClick?.invoke(position)
    }
}
