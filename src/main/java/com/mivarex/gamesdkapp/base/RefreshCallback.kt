package com.mivarex.gamesdkapp.base

import app.base.BaseListView

/**
 * Result of a list refresh: a null list (failed request) shows the empty state.
 */
class RefreshCallback<T>(private val window: BaseListView<T>) : (List<T>?) -> Unit {
    override fun invoke(data: List<T>?) {
        if (data != null) {
            window.handleData(data)
        } else {
            window.showEmpty()
        }
    }
}
