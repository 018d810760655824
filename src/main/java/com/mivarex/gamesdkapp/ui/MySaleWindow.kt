/*
 * Shows a paged list of SaleInfo entries loaded from AppRepository. It lets the user receive an
 * entry by tapping its row, and adds entries obtained by exchanging a typed key. Each request runs
 * on the IO dispatcher inside a GlobalScope coroutine, and its result is handled back on the Main
 * dispatcher. There the progress indicator is hidden, a message goes out through sendContent, and
 * the list or one row is updated. loadData and loadPage both go through getNetData; loadData
 * starts from START_PAGE2.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import app.features.CouponReceiveAdapter
import app.features.ExchangeClickListener
import app.features.ExchangeCodeWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class MySaleWindow(context: Context) : BaseListView<SaleInfo>(context) {

    /**
     * Cleared by exchangeSale once its request returns, whether it succeeded or failed.
     */
    var exchanging = false
    /**
     * Set before a receive request and cleared when it returns, so taps made while a request is
     * pending are ignored.
     */
    var receiving = false

    companion object {
        /**
         * Start position used by loadData, so an initial load or refresh asks for entries from
         * position 0.
         */
        const val START_PAGE2 = 0
    }

    init {
        bindViews()
        this.loadMoreType = 2
        val edit = findViewById<EditText>(R.id.edit)

        edit.addTextChangedListener(ExchangeCodeWatcher(this))
        val tvExchange = findViewById<TextView>(R.id.tv_exchange)
        tvExchange.setOnClickListener(ExchangeClickListener(this))
    }

    override fun getNoMoreTip(): String = getAppString(R.string.sale_no_more)

    override fun getNoDataTip(): String = getAppString(R.string.sale_empty)

    override fun initView() {
        applyNoMoreTip()
    }

    override fun getViewId() = R.layout.view_sale

    override fun getLayoutId(): Int? = R.layout.view_sale

    override fun onViewCreated(view: View) {
        refresh()
    }

    override fun getTitle(): String = ""

    override fun createAdapter(dataList: List<SaleInfo>): RecyclerView.Adapter<*> {
        // The callback gets the tapped row index, which is used to look up the entry in data.
        return CouponReceiveAdapter(dataList as MutableList<SaleInfo>) { index ->
            if (!receiving) {
                receiving = true
                showProgress()
                // The list and id are captured before launching, so the request and the later
                // update both use the tapped entry.
                val items = data
                val id = items[index].ID
                GlobalScope.launch(Dispatchers.Main) {
                    val result = withContext(Dispatchers.IO) {
                        AppRepository.instance.getSale(id)
                    }
                    // The flag and progress are reset before the result is checked, so receiving
                    // is re-enabled after both success and failure.
                    receiving = false
                    hideProgress()
                    if (result is ApiResult.Success) {
                        val params = id.toString()
                        // The coupon id is sent as a string, e.g. id 42 becomes "42", alongside
                        // the channel name.
                        val parameter = try {
                            JSONObject().apply {
                                put("package", AppGlobals.channelName)
                                put("coupon_id", params)
                            }.toString()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            ""
                        }
                        // report the received coupon
                        EventTracker.trackEvent(1710007L, parameter)
                        sendContent(this@MySaleWindow, getAppString(R.string.get_sale_success))
                        // The entry is marked received in place and only that row is redrawn.
                        items[index].IsReceived = true
                        refreshItem(index)
                    } else if (result is ApiResult.Failure) {
                        sendContent(this@MySaleWindow, result.message)
                    }
                }
            }
        }
    }

    override fun loadPage(startPage: Int, callback: (List<SaleInfo>?) -> Unit) {
        getNetData(callback, startPage)
    }

    override fun loadData(callback: (List<SaleInfo>?) -> Unit) {
        getNetData(callback, START_PAGE2)
    }

    /**
     * The second argument is the requested start position. The callback gets the list on success
     * (empty if Coupons is null) and null on any other result.
     */
    private fun getNetData(callback: (List<SaleInfo>?) -> Unit, startPosition: Int) {
        val coupons = ArrayList<SaleInfo>()

        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                AppRepository.instance.getMAvailableCatGameSaleList(1, startPosition)
            }
            if (result is ApiResult.Success) {
                Log.d("TAG", "Me Available coupon getNetData: " + result.data?.Coupons)
                coupons.addAll(result.data?.Coupons.orEmpty())
                callback(coupons)
            } else {
                callback(null)
            }
        }
    }

    /**
     * On success the returned entry is inserted at index 0 and the adapter is told of that single
     * insertion. If data is null, nothing is inserted but the success message still shows. A
     * Failure shows its message, and any other result shows nothing.
     */
    fun exchangeSale(dataList: MutableList<SaleInfo>, key: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                AppRepository.instance.exchangeSale(key)
            }
            hideProgress()
            exchanging = false
            if (result is ApiResult.Success) {
                result.data?.let {
                    dataList.add(0, it)
                    adapter?.notifyItemInserted(0)
                }
                sendContent(this@MySaleWindow, getAppString(R.string.exchange_success))
            } else if (result is ApiResult.Failure) {
                sendContent(this@MySaleWindow, result.message)
            }
        }
    }
}
