/*
 * Displays the user's gifts in a paged list window built on BaseListView, with GiftListAdapter
 * drawing the rows and reporting copy actions back to this class. The first load and every later
 * page go through loadNetData, which asks AppRepository for one page by index and hands the gift
 * list, or null, to the callback supplied by the base class. Row clicks are ignored.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.gamesdkapp.data.GiftInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import app.analytics.copyToClipboard
import app.analytics.getAppString
import app.base.BaseListView
import app.base.ItemViewHolder
import app.features.GiftListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 我的礼包列表
 *
 */
class MyGiftWindow(context: Context) : BaseListView<GiftInfo>(context),
    GiftListAdapter.GiftActionListener {

    init {
        bindViews()
    }


    override fun initView() {
        applyNoMoreTip()
    }

    override fun getNoDataTip(): String = getAppString(R.string.gift_empty)

    override fun getNoMoreTip(): String = getAppString(R.string.gift_no_more)

    override fun getTitle(): String {
        return getAppString(R.string.my_gift)
    }

    override fun getLayoutId(): Int? {
        return R.layout.window_smart
    }

    override fun onViewCreated(view: View) {
        // The first fetch starts here, once the layout view exists.
        refresh()
    }

    override fun createAdapter(data: List<GiftInfo>): RecyclerView.Adapter<ItemViewHolder> =
        GiftListAdapter(data, this)

    override fun loadPage(index: Int, callback: (List<GiftInfo>?) -> Unit) {
        loadNetData(callback, index)
    }

    override fun loadData(callback: (List<GiftInfo>?) -> Unit) {
        // The initial load always requests page index 0, while loadPage passes its index through
        // unchanged.
        loadNetData(callback, 0)
    }


    // Fetches the gift page on the IO dispatcher and reports it on the main thread; null on failure.
    fun loadNetData(callback: (List<GiftInfo>?) -> Unit, index: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            val giftDetail = withContext(Dispatchers.IO) {
                AppRepository.instance.getMyGift(index)
            }
            if (giftDetail is ApiResult.Success) {
                // A success whose data or Gifts is null also gives null, which the callback cannot
                // tell apart from a failure.
                callback(giftDetail.data?.Gifts)
            } else {
                callback(null)
            }
        }
    }

    override fun onGiftClick(position: Int) = Unit

    override fun onCopy(content: String) {
        copyToClipboard(context, content)
        // After copying, the copy confirmation text is passed to sendContent.
        sendContent(this, getAppString(R.string.copy_exchange_id))
    }
}
