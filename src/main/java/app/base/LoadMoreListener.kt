/*
 * Reacts to the load-more gesture by clearing replaceOnLoad and asking the window for another
 * page.
 */
package app.base

import com.mivarex.gamesdkapp.base.LoadMoreCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

internal class LoadMoreListener<T>(private val window: BaseListView<T>) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        window.apply {
            replaceOnLoad = false

            // With loadMoreType 1 the argument is an offset equal to the loaded item count, so 20
            // items gives 20; otherwise it is pageNumber plus one.
            window.loadPage(if (loadMoreType == 1) items.size else pageNumber + 1, LoadMoreCallback(window))
        }
    }
}
