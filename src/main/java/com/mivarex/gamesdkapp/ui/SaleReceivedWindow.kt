/*
 * Lists the coupons the user has received, following the same BaseListView flow as the payment
 * history. loadData and loadPage both call getNetData with a start index. Results come back on the
 * main thread, or null on failure. Unlike the payment list, it sets loadMoreType to 2, and its
 * adapter callback does nothing.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getAppString
import app.base.BaseListView
import app.base.ItemViewHolder
import app.features.CouponAdapter2
import com.mivarex.gamesdkapp.data.SaleInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaleReceivedWindow  (context : Context) : BaseListView<SaleInfo>(context) {

    init {
        bindViews()
        loadMoreType = 2

    }

    override fun getNoDataTip(): String = getAppString(R.string.sale_empty)
    override fun getNoMoreTip(): String = getAppString(R.string.sale_no_more)
    override fun getTitle(): String = getAppString(R.string.sale_received)


    /**
     * The cast requires a MutableList at runtime; the empty trailing lambda gives CouponAdapter2 a
     * callback with no action.
     */
    override fun createAdapter(data: List<SaleInfo>): RecyclerView.Adapter<*> =
        CouponAdapter2(data as MutableList<SaleInfo>){

        }

    fun getNetData(callback: (List<SaleInfo>?) -> Unit, startIndex: Int) {
        // Launched on Main so the callback runs on the UI thread while the request itself runs on
        // IO.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                AppRepository.instance.run {
                    // Only the start index is passed; no token or page size is given here.
                    getMySaleList(startIndex)
                }
            }
            if(result is ApiResult.Success){
                // A Success with null data or null Coupons also reaches callback as null, like a
                // failure.
                callback(result.data?.Coupons)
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

    override fun loadPage(index: Int, callback: (List<SaleInfo>?) -> Unit) {
        getNetData(callback,index)
    }

    override fun loadData(callback: (List<SaleInfo>?) -> Unit) {
        getNetData(callback,0)
    }

}
