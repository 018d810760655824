/*
 * Base for a titled list window whose subclasses supply data loading, the adapter, texts and an
 * optional empty-state image. bindViews sets the title, attaches the back, close, refresh and
 * load-more listeners (each given this instance) and starts an auto refresh. Loaded batches go
 * through handleData, which shows the empty state, builds the adapter on the first non-empty
 * batch, or else replaces or appends items depending on replaceOnLoad. The same ArrayList, items,
 * is passed to createAdapter and is later changed in place, with each change followed by a notify
 * call on the adapter.
 */
package app.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.detail.BaseDetailWindow
import com.mivarex.gamesdkapp.major.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseListView<T>(context: Context) : BaseDetailWindow(context) {

    /**
     * Stays null until the first non-empty batch; handleData builds it once and after that only
     * notifies it, and showEmpty never resets it.
     */
    var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Read-only view of the same list object as items, so it reflects later clears and appends.
     */
    val data: List<T> get() = items
    /**
     * Backing list handed to createAdapter; handleData and showEmpty only clear and add to it and
     * never replace it.
     */
    internal val items = ArrayList<T>()
    var loadMoreType = 1
    /**
     * Once the adapter exists, true makes handleData end a refresh and replace the items, and
     * false makes it end a load-more and append.
     */
    internal var replaceOnLoad = true
    internal var pageNumber = 0
    /**
     * Sentinel meaning "not overridden"; bindViews skips setting the empty image when
     * getEmptyImage still returns it.
     */
    private val unsetId = -1

    // subclassing
    open fun getEmptyImage(): Int = unsetId
    open fun getViewId(): Int = unsetId
    /**
     * Results arrive through the callback, possibly as null, not as a return value.
     */
    abstract fun loadData(callback: (items: List<T>?) -> Unit)
    abstract fun loadPage(page: Int, callback: (items: List<T>?) -> Unit)
    /**
     * Receives items itself, the list that handleData keeps mutating.
     */
    abstract fun createAdapter(data: List<T>): RecyclerView.Adapter<*>
    abstract fun getTitle(): String
    abstract fun getNoDataTip(): String
    abstract fun getNoMoreTip(): String

    companion object {
        /**
         * Equals the initial value of pageNumber.
         */
        const val START_PAGE = 0
    }

    // Shows the empty state when nothing is loaded, otherwise sets up, replaces or appends the list items
    fun handleData(newData: List<T>) {
        // An empty batch while items already exist skips the empty state and keeps the current
        // list, e.g. 20 items plus an empty batch leaves 20 shown and then ends with no more data.
        if (newData.isEmpty() && items.size == 0) {
            showEmpty()
        } else {
            // Re-enables load-more, which showEmpty turns off.
            mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
            val layout = mView?.findViewById<LinearLayout>(R.id.lin_empty)
            if (layout?.visibility == View.VISIBLE) {
                mView?.findViewById<LinearLayout>(R.id.lin_empty)?.visibility = View.GONE
            }
            // First non-empty batch: sets a vertical layout manager and turns off change
            // animations, so notifyItemChanged in refreshItem redraws the row without the change
            // animation.
            if (adapter == null) {
                mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                items.addAll(newData)
                mView?.findViewById<RecyclerView>(R.id.recycler)?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                (mView?.findViewById<RecyclerView>(R.id.recycler)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = createAdapter(items)
                mView?.findViewById<RecyclerView>(R.id.recycler)?.adapter = adapter
            } else if (replaceOnLoad) {
                // Ends a pull-to-refresh; an empty batch here leaves the old items in place.
                mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                if (newData.isNotEmpty()) {
                    items.clear()
                    items.addAll(newData)
                    adapter?.notifyDataSetChanged()
                }
            } else {
                // Ends a load-more; the batch is appended after the existing items.
                mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                if (newData.isNotEmpty()) {
                    items.addAll(newData)
                    adapter?.notifyDataSetChanged()
                }
            }

            // A batch of 10 or more takes the first branch and anything smaller takes the second,
            // e.g. 9 items reaches finishLoadMoreWithNoMoreData().
            if (!newData.isNullOrEmpty() && newData.size >= 10) {
                mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
            } else {
                mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * A negative index redraws the whole list; other values go straight to notifyItemChanged
     * without a range check.
     */
    fun refreshItem(index: Int) {
        if (index < 0) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemChanged(index)
        }
    }

    fun applyNoMoreTip() {
        // REFRESH_FOOTER_NOTHING is read and set through the class, so this value is shared beyond this list.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getNoMoreTip()
    }

    /**
     * Clears items so the next non-empty batch starts from an empty list, and keeps load-more off
     * until handleData turns it back on.
     */
    fun showEmpty() {
        items.clear()
        adapter?.notifyDataSetChanged()
        mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
        val layout = mView?.findViewById<LinearLayout>(R.id.lin_empty)
        val tvEmpty = layout?.findViewById<TextView>(R.id.tv_empty)
        tvEmpty?.setText(getNoDataTip())
        mView?.findViewById<LinearLayout>(R.id.lin_empty)?.visibility = View.VISIBLE
    }

    /**
     * Asks the SmartRefreshLayout to start a refresh, which reaches the refresh listener set in
     * bindViews.
     */
    fun refresh() {
        mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
    }

    fun showProgress() {
        mView?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        mView?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
    }

    /**
     * Needs mView to be inflated first; every lookup is null-safe, so without a view nothing is
     * wired.
     */
    fun bindViews() {
        if (getEmptyImage() != unsetId) {
            mView?.findViewById<ImageView>(R.id.image_empty)?.setImageResource(getEmptyImage())
        }

        mView?.findViewById<ImageView>(R.id.img_back)?.setOnClickListener(RetryClickListener(this))
        mView?.findViewById<ImageView>(R.id.img_close)?.setOnClickListener(ActionClickListener(this))
        mView?.findViewById<TextView>(R.id.tv_title)?.text = getTitle()
        mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
        mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener(RefreshListener(this))
        mView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener(LoadMoreListener(this))
    }

}
