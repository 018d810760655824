/*
 * Shows a paged list of gifts in a popup list view and lets the user claim one. The base list view
 * asks for rows through loadData and loadPage, and both go to getNetData, which fetches a page on
 * the IO dispatcher and hands back the gift list, or null, on the main thread. A click runs one
 * exchange at a time, sends a tracking event, stores the returned key in that row and redraws only
 * that row.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permission.AppGlobals
import app.analytics.EventTracker
import app.analytics.copyToClipboard
import app.analytics.getAppString
import app.base.BaseListView
import app.base.ItemViewHolder
import app.features.GiftListAdapter
import com.mivarex.gamesdkapp.data.GiftInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class AllGiftWindow(context: Context, title: String) : BaseListView<GiftInfo>(context), GiftListAdapter.GiftActionListener {

    // Blocks a second claim while one is still running
    private var claimingGift: Boolean = false

    init {
        bindViews()
    }

    /**
     * A non-success result, or a success with no data, reaches the callback as null; the callback
     * runs on the main dispatcher.
     */
    fun getNetData(callback: (List<GiftInfo>?) -> Unit, index: Int) {
        with(GlobalScope) {
            launch(Dispatchers.Main) {
                val result = withContext(Dispatchers.IO) {
                    AppRepository.instance.getGameGiftRequest(index)
                }
                if (result is ApiResult.Success) {
                    callback(result.data?.Gifts)
                } else {
                    callback(null)
                }
            }
        }
    }

    override fun getNoDataTip(): String {
        return context.getString(R.string.gift_empty)
    }

    override fun getNoMoreTip(): String {
        return context.getString(R.string.gift_no_more)
    }

    override fun getTitle(): String {
        return context.getString(R.string.all_gift)
    }

    override fun getLayoutId(): Int? {
        return R.layout.window_smart
    }

    override fun onViewCreated(view: View) {
        refresh()
    }

    override fun createAdapter(data: List<GiftInfo>): RecyclerView.Adapter<ItemViewHolder> {
        return GiftListAdapter(data, this)
    }

    override fun onCopy(content: String) {
        copyToClipboard(context, content)
        sendContent(this, getAppString(R.string.copy_exchange_id))
    }

    override fun onGiftClick(position: Int) {
        if (!claimingGift) {
            claimingGift = true
            val listData = data
            // The list and id are read at click time, and the coroutine later writes the key into
            // this same list at the same position.
            val id = listData[position].ID
            GlobalScope.launch(Dispatchers.Main) {
                showProgress()
                val result = withContext(Dispatchers.IO) {
                    AppRepository.instance.exchangeGift(id)
                }
                hideProgress()
                // The flag is cleared before the result is checked, so a failed exchange also
                // frees the next claim; a failure shows no message.
                claimingGift = false
                if (result is ApiResult.Success) {
                    var content: String
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("package", AppGlobals.channelName)
                        jsonObject.put("gift_id", id.toString())
                        content = jsonObject.toString()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // If building the JSON fails, the event is still sent, with an empty
                        // payload.
                        content = ""
                    }
                    EventTracker.trackEvent(1710006L, content)
                    sendContent(this@AllGiftWindow, "成功领取礼包")
                    // A success without data stores an empty key; refreshItem then redraws only
                    // this row.
                    listData[position].CDKey = result.data?.CDKey ?: ""
                    refreshItem(position)
                }
            }
        }
    }

    override fun loadData(callback: (List<GiftInfo>?) -> Unit) {
        // The first load asks for index 0, and later pages pass their page number straight
        // through.
        getNetData(callback, 0)
    }

    override fun loadPage(page: Int, callback: (List<GiftInfo>?) -> Unit) {
        getNetData(callback, page)
    }

    override fun initView() {
        applyNoMoreTip()
    }
}
