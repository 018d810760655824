/*
 * Handles pull-to-refresh by emptying the window's items, redrawing the adapter, marking the next
 * load as a replacement and then reloading.
 */
package app.base

import com.mivarex.gamesdkapp.base.RefreshCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

internal class RefreshListener<T>(private val window: BaseListView<T>) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        window.apply {
            items.clear()
            adapter?.notifyDataSetChanged()
            replaceOnLoad = true

            // Page-numbered lists (type 2) restart their count at zero.
            if (loadMoreType == 2) pageNumber = 0

            loadData(RefreshCallback(window))
        }
    }
}
