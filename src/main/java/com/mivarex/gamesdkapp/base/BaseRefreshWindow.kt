/*
 * Shows a pull-to-refresh list window whose rows come from a subclass through callbacks.
 * initInterfaceEvent wires the back, close and title views and starts an automatic refresh. The
 * refresh listener clears the list and calls refresh, and the load-more listener calls loadMore.
 * Both hand their result to showAdapter, which builds the adapter on the first non-empty result
 * and after that replaces or appends rows. It also turns load-more on or off and shows or hides
 * the empty view. The adapter is built over mData itself, so changes made through getData show
 * only after notifyAdapter.
 */
package com.mivarex.gamesdkapp.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.design.DetailWindow
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter

abstract class BaseRefreshWindow<T>(context: Context) :DetailWindow(context) {
    private var mAdapter:RecyclerView.Adapter<BaseHolder>?=null
    private var mPage=0
    private val mData= mutableListOf<T>()
    /**
     * Sets what loadMore passes as its start position: type 1 passes the current row count, type 2
     * passes the next page number.
     */
    private var mLoadMoreType=1// 1：根据总数 2：根据页数
    /**
     * Set by each listener before its fetch and read by showAdapter when the callback returns, to
     * decide between replacing and appending rows.
     */
    private var mRefresh=true
    fun initConfig(){
        initWindowByShort()
    }

    fun initInterfaceEvent(){
        // A value of mDefaultRes (-1) keeps the image already set in the layout.
        if (getEmptyImage()!=mDefaultRes){
            getMView()?.findViewById<ImageView>(R.id.image_empty)?.setImageResource(getEmptyImage())
        }
        getMView()?.findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
            removeSelf(this)
        }
        getMView()?.findViewById<ImageView>(R.id.img_close)?.setOnClickListener {
            // close button notifies the parent window with code 16
            sendParentCode(this,16)
        }
        getMView()?.findViewById<TextView>(R.id.tv_title)?.setText(getTitle())
        getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
        getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            mData.clear()
            mAdapter?.notifyDataSetChanged()
            mRefresh=true
            refresh()
        }
        getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener {
            mRefresh=false
            loadMore()
        }
    }
    /**
     * The assignment goes to a class-wide field of ClassicsFooter, so the last call sets the text
     * for every such footer.
     */
    fun setNoMoreTip(){
        ClassicsFooter.REFRESH_FOOTER_NOTHING=getNoMoreTip()
    }
    private fun showAdapter(data: MutableList<T>){
        // An empty page that arrives while rows are still shown skips this branch and falls
        // through to the size check below, which ends load-more.
        if (data.isEmpty()&&mData.size==0){
            showEmpty()
            return
        }
        hideEmpty()
        // Runs on the first non-empty result only; getAdapter receives mData, so the adapter and
        // this class share one list.
        if (mAdapter==null){
            getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            mData.addAll(data)
            getMView()?.findViewById<RecyclerView>(R.id.recycler)?.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            (getMView()?.findViewById<RecyclerView>(R.id.recycler)?.itemAnimator as SimpleItemAnimator)?.supportsChangeAnimations=false
            mAdapter=getAdapter(mData)
            getMView()?.findViewById<RecyclerView>(R.id.recycler)?.adapter=mAdapter
        }else{
            if (mRefresh){
                getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                mData.clear()
                mData.addAll(data)
                mAdapter?.notifyDataSetChanged()
            }else{
                getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                if (data.isNotEmpty()){
                    mData.addAll(data)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
        // A page of 10 or more rows keeps load-more enabled. For example, a page of 7 rows marks
        // that there is no more data.
        if (!data.isEmpty()&&data.size>=10){
            getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        }else{
            getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
        }
    }
    private fun showEmpty(){
        mData.clear()
        mAdapter?.notifyDataSetChanged()
        getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
        getMView()?.findViewById<LinearLayout>(R.id.lin_empty)?.also {
            it.findViewById<TextView>(R.id.tv_empty)?.setText(getNoDataTip())
        }
        getMView()?.findViewById<LinearLayout>(R.id.lin_empty)?.visibility=View.VISIBLE
    }
    private fun hideEmpty(){
        // Always enables load-more here; showAdapter may disable it again once it sees the page
        // size.
        getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        getMView()?.findViewById<LinearLayout>(R.id.lin_empty)?.also {
            if (it.visibility==View.VISIBLE){
                getMView()?.findViewById<LinearLayout>(R.id.lin_empty)?.visibility=View.GONE
            }
        }
    }
    private fun refresh(){
        // Only the page-number mode resets its counter, since count mode derives the start from
        // mData.size.
        if (mLoadMoreType==2){
            mPage=0
        }
        getRefreshData {
            if (it!=null){
                showAdapter(it)
            }else{
                showEmpty()
            }
        }
    }
    private fun loadMore(){
        // With 20 rows shown, type 1 passes 20. With mPage at 1, type 2 passes 2.
        getLoadMoreData(if (mLoadMoreType==1) mData.size else mPage+1){
            if (it!=null){
                if (mLoadMoreType==2){
                    // The page counter advances only on a non-null result, so a null result ends
                    // loading without moving the page.
                    mPage++
                }
                showAdapter(it)
            }else{
                getMView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
            }
        }
    }
    abstract fun getTitle():String
    abstract fun getRefreshData(callback:(MutableList<T>?)->Unit)
    abstract fun getLoadMoreData(startPosition:Int, callback:(MutableList<T>?)->Unit)
    abstract fun getAdapter(data:MutableList<T>):RecyclerView.Adapter<BaseHolder>
    abstract fun getNoMoreTip():String
    abstract fun getNoDataTip():String
    open fun getEmptyImage():Int{
        return mDefaultRes
    }
    fun showProgress(){
        getMView()?.findViewById<ProgressBar>(R.id.progress)?.visibility=View.VISIBLE
    }
    fun hideProgress(){
        getMView()?.findViewById<ProgressBar>(R.id.progress)?.visibility=View.GONE
    }
    /**
     * Returns the live list the adapter draws from, not a copy.
     */
    fun getData():MutableList<T>{
        return mData
    }
    /**
     * Any negative position, including the default, redraws every row; otherwise only that row is
     * redrawn.
     */
    fun notifyAdapter(position:Int=-1){
        if (position<0){
            mAdapter?.notifyDataSetChanged()
        }else{
            mAdapter?.notifyItemChanged(position)
        }
    }
    fun setLoadMoreType(type:Int){
        mLoadMoreType=type
    }
    open fun getViewId():Int=mDefaultRes
    private val mDefaultRes=-1
}
