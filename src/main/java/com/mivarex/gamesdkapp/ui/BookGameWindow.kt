/*
 * Shows the user's booked games in a paged list window, with the base list class deciding when to
 * load the first page and when to load more. Both kinds of load go through getBookData, which
 * calls the repository on the IO dispatcher and returns to the main thread to deliver the result.
 * Any non-success result reaches the callback as null. A success passes along the Games list from
 * the response, which may itself be null.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permission.AppGlobals
import app.analytics.getAppString
import app.base.BaseListView
import app.base.ItemViewHolder
import app.features.BookGameAdapter
import com.mivarex.gamesdkapp.data.BookGameInfo
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookGameWindow(context: Context) : BaseListView<BookGameInfo>(context) {

    init {
        bindViews()
    }

    override fun getLayoutId(): Int? {
        return R.layout.window_smart
    }

    override fun initView() {
        applyNoMoreTip()
    }

    override fun getTitle(): String {
        return getAppString(R.string.item_book)
    }

    override fun getNoDataTip(): String {
        return getAppString(R.string.book_game_empty)
    }

    override fun getNoMoreTip(): String {
        return getAppString(R.string.book_no_more)
    }

    /**
     * Starts the first load as soon as the view is created, using the inherited refresh.
     */
    override fun onViewCreated(view: View) {
        refresh()
    }

    override fun createAdapter(data: List<BookGameInfo>): RecyclerView.Adapter<*> {
        return BookGameAdapter(data)
    }

    override fun loadData(callback: (List<BookGameInfo>?) -> Unit) {
        getBookData(callback, 0)
    }

    /**
     * The page value is passed through unchanged as start, so the base class decides what number
     * each page means.
     */
    override fun loadPage(page: Int, callback: (List<BookGameInfo>?) -> Unit) {
        getBookData(callback, page)
    }

    fun getBookData(callback: (List<BookGameInfo>?) -> Unit, start: Int) {
        // Launched on Main so the callback always runs on the main thread, even though the network
        // call itself runs on IO.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // Token, appId and appKey are read from AppGlobals on each call, and the last
                // argument is fixed at 10 for every page.
                AppRepository.instance.getBookGameList(
                    AppGlobals.bsUserInfo?.token!!,
                    UserInfo(AppGlobals.bsUserInfo?.appId, AppGlobals.bsUserInfo?.appKey),
                    start,
                    10
                )
            }

            if (result is ApiResult.Success) {
                callback(result.data?.Games)
            } else {
                callback(null)
            }
        }
    }
}
