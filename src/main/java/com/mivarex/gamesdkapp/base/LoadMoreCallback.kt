package com.mivarex.gamesdkapp.base

import app.base.BaseListView
import com.mivarex.gamesdkapp.major.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Result of a load-more. The page number advances only after a non-null result, so a failed load
 * asks for the same page again; a failed load ends loading with no more data.
 */
class LoadMoreCallback<T>(private val window: BaseListView<T>) : (List<T>?) -> Unit {
    override fun invoke(data: List<T>?) {
        if (data != null) {
            if (window.loadMoreType == 2) {
                window.pageNumber++
            }
            window.handleData(data)
        } else {
            window.mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
        }
    }
}
