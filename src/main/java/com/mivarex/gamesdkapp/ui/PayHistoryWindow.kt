/*
 * Shows the user's payment orders as a paged list inside a BaseListView. The base class asks for
 * the first page through loadData and for later pages through loadPage, and both go to getNetData.
 * getNetData fetches orders off the main thread and returns them on the main thread, or null on
 * any failure. refresh runs once the view is created.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permission.AppGlobals
import app.analytics.getAppString
import app.base.BaseListView
import app.base.ItemViewHolder
import app.features.PayHistoryAdapter
import com.mivarex.gamesdkapp.data.PayInfo
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayHistoryWindow(context : Context) : BaseListView<PayInfo>(context) {

    init {
        bindViews()
    }

    /**
     * The cast requires the list passed here to be a MutableList at runtime; a read-only list
     * throws ClassCastException.
     */
    override fun createAdapter(data: List<PayInfo>): RecyclerView.Adapter<*> =
        PayHistoryAdapter(data as MutableList<PayInfo>){
            sendContent(this@PayHistoryWindow,getAppString(R.string.copy_pay_id))
        }

    override fun getNoDataTip(): String = getAppString(R.string.pay_empty)
    override fun getNoMoreTip(): String = getAppString(R.string.pay_no_more)
    override fun getTitle(): String = getAppString(R.string.item_pay)
    override fun getEmptyImage(): Int =  R.drawable.pay_empty

    fun getNetData(callback: (List<PayInfo>?) -> Unit,startIndex: Int)
    {
        // Launched on Main so the callback runs on the UI thread; only the repository call is
        // moved to IO.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                AppRepository.instance.run {
                    // Requires bsUserInfo with a non-null token; otherwise the !! throws inside
                    // the coroutine and callback is never invoked.
                    val token: String = AppGlobals.bsUserInfo?.token!!
                    val userInfo = UserInfo(AppGlobals.bsUserInfo?.appId,AppGlobals.bsUserInfo?.appKey)
                    // Requests 10 orders starting at startIndex, so loadData's index 0 gives the
                    // first ten.
                    getPayHistory(token,userInfo,startIndex,10)
                }
            }
            // A Success whose data or Orders is null also reaches callback as null, the same as a
            // failed request.
            if(result is ApiResult.Success){
                callback(result.data?.Orders)
            }else{
                callback(null)
            }
        }
    }


    override fun getLayoutId(): Int? = R.layout.window_smart

    override fun onViewCreated(view: View) {
        refresh()
    }


    override fun initView() {
        //更新
        applyNoMoreTip()
    }

    override fun loadPage(index: Int, callback: (List<PayInfo>?) -> Unit) {
        getNetData(callback,index)
    }

    override fun loadData(callback: (List<PayInfo>?) -> Unit) {
        getNetData(callback,0)
    }
}
