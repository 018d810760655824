/*
 * Shows a pageable list of sale coupons in a square popup and lets the user claim one by tapping
 * it. loadData starts at position 0 and loadPage passes its page number as the start position.
 * Both go through getNetData, which fetches on the IO dispatcher and hands the coupons to the
 * callback on the main thread, or null on a non-success result. A tap in CouponAdapter claims that
 * coupon through getSale, with the loading flag keeping to one claim at a time. On success it
 * sends a tracking event, shows a message and marks the row received.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.gamesdkapp.data.SaleInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import app.permission.AppGlobals
import app.analytics.EventTracker
import app.analytics.getAppString
import app.base.BaseListView
import app.base.ItemViewHolder
import app.features.CouponAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class MoreSaleWindow(context: Context) : BaseListView<SaleInfo>(context) {
    /**
     * True while a claim request is in flight, and taps that arrive meanwhile are ignored. It is
     * cleared on the main thread once getSale returns, whatever the result.
     */
    private var loading = false
    override fun getTitle(): String = ""
    override fun getNoDataTip(): String = getAppString(R.string.sale_empty)
    override fun getNoMoreTip(): String = getAppString(R.string.sale_no_more)

    override fun getViewId(): Int = R.layout.pure_refresh

    override fun initView() {
        applyNoMoreTip()
    }

    override fun getLayoutId(): Int? = R.layout.pure_refresh

    override fun onViewCreated(view: View) {
        initSquareParams()
    }

    init {
        bindViews()
        loadMoreType = 2
    }

    override fun createAdapter(data: List<SaleInfo>): RecyclerView.Adapter<*> {
        return CouponAdapter(data) {
            if (!loading) {
                loading = true
                showProgress()
                // The list and the index are taken at tap time, so the row marked received later
                // is the one at that index in this list.
                val dataList = this@MoreSaleWindow.data
                val id = dataList[it].ID
                GlobalScope.launch(Dispatchers.Main) {
                    val result = withContext(Dispatchers.IO) {
                        AppRepository.instance.getSale(id)
                    }
                    // The flag and progress are reset before the result is examined, so a failed
                    // or unexpected result also frees the next tap.
                    loading = false
                    hideProgress()
                    when (result) {
                        is ApiResult.Success -> {
                            //埋点统计
                            val couponId =  id.toString()

                            var subData = "";
                            try {
                                val json = JSONObject()
                                json.put("package", AppGlobals.channelName)
                                json.put("coupon_id", couponId)

                                subData = json.toString()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            EventTracker.trackEvent(
                                1710007L,
                                subData
                            )


                            sendContent(this@MoreSaleWindow, getAppString(R.string.get_sale_success))
                            // Only on success is the row flagged received and redrawn. A Failure
                            // shows the server's message, and any other result does nothing.
                            dataList[it].IsReceived = true
                            refreshItem(it)
                        }
                        is ApiResult.Failure -> {
                            sendContent(this@MoreSaleWindow, result.message)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun getNetData(callback: (List<SaleInfo>?) -> Unit, startPosition: Int){
        val coupons = mutableListOf<SaleInfo>()
        // Runs on the main dispatcher with the request moved to IO, so the callback is invoked on
        // the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO){
                AppRepository.instance.getMAvailableCatGameSaleList(2,startPosition)
            }
            when{
                result is ApiResult.Success ->{
                    Log.d("TAG", "more Available coupon getNetData: ${result.data?.Coupons}")
                    // A Success with null data still calls back with an empty list, whereas any
                    // non-success result passes null.
                    result.data?.let {
                        coupons.addAll(it.Coupons)
                    }
                    callback(coupons)
                }
                else ->{
                    callback(null)
                }
            }
        }
    }

    /**
     * pageNumber is passed straight through as the start position, while loadData uses 0.
     */
    override fun loadPage(pageNumber: Int, callback: (List<SaleInfo>?) -> Unit) {
        getNetData(callback,pageNumber)
    }

    override fun loadData(callback: (List<SaleInfo>?) -> Unit) {
        getNetData(callback,0)
    }
}
