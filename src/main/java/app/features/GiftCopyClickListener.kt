/*
 * Click handler for a pay history row that copies that row's PayOrderNo to the clipboard using the
 * holder's context, then invokes the adapter's no-argument callback.
 */
package app.features

import android.view.View
import app.analytics.copyToClipboard
import app.base.ItemViewHolder

class GiftCopyClickListener(                                 private val holder: ItemViewHolder,
                                                             private val adapter: PayHistoryAdapter,
                                                             private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        copyToClipboard(holder.itemView.context, adapter.items[position].PayOrderNo)
        adapter.callback.invoke()
    }

}
