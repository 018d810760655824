/*
 * Shows a floating panel with the signed-in account's avatar and name above a four-column grid of
 * feature tiles, and turns taps into analytics events plus numeric codes sent through mCallback.
 * Once the base class inflates the layout, loadedView sizes the window, sets its flags and fills
 * the header. The grid is built later, only when refreshAndShowWindow receives a non-null
 * FeaturesInfo with topics. The "mine" row, each tile and any touch outside the panel all report
 * to the same mCallback, and the owner decides what each code does.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.graphics.Point
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.base.BaseWindow
import com.mivarex.gamesdkapp.data.FeatureTitleInfo
import com.mivarex.gamesdkapp.data.FeaturesInfo
import app.net.http.RoundedRectTransformation
import com.mivarex.gamesdkapp.util.AnalyticsUtil
import com.mivarex.gamesdkapp.util.TYPE_VIP_SMAIL
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class FeaturesWindow(context: Context) : BaseWindow(context) {
    override fun initWindow() {
    }

    override fun layoutId(): Int? {
        return R.layout.window_features
    }

    override fun loadedView(view: View) {
       init()
    }

    private fun init(){
        // Passes a fixed 600 by 300 Point to the base initWindow; the flags below are then applied
        // only if windowParams is non-null.
        val point = Point(600,300)
        initWindow(point)
        windowParams?.apply {
            // FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
            // FLAG_WATCH_OUTSIDE_TOUCH makes the system deliver ACTION_OUTSIDE for touches beyond
            // the panel, which onTouchEvent turns into code 1012.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        }
        initView()
    }

    /**
     * Panel size in pixels for 284 by 134 dp, scaled by the device density; for example, at
     * density 2 this gives 568 by 268 px.
     */
    fun getViewWidth() = ConvertUtils.dp2px(284f)

    fun getViewHeight() = ConvertUtils.dp2px(134f)

    /**
     * Rebinds the header and, when info has topics, replaces the grid before showing; a null info
     * keeps whatever grid was already there.
     */
    fun refreshAndShowWindow(info: FeaturesInfo?) {
        initUserInfoView(info)
        show()
    }

    private fun initView(){
        // Called with null, so only the avatar and name are filled at load and the grid waits for
        // refreshAndShowWindow.
        initUserInfoView(null)
        mView?.findViewById<RelativeLayout>(R.id.rl_mine)?.setOnClickListener {
            AnalyticsUtil.onEvent(1710002L, AnalyticsUtil.getClickAndTitle("/gb/my"))
            mCallback?.onEventCallback(14,null)
        }
    }


    private fun initUserInfoView(info: FeaturesInfo?) {
        val accountData = WindowApplication.accountData
        // accountData index 1 is loaded as the avatar with 48f rounded corners and index 0 becomes
        // the name. mView must already be inflated, because the ImageView lookup uses !!.
        Glide.with(context).load(accountData[1])
            .apply(RequestOptions
                .bitmapTransform(RoundedRectTransformation(context,48f))).into(mView!!.findViewById<ImageView>(R.id.img_head))
        mView?.findViewById<TextView>(R.id.tv_name)?.apply {
            text = accountData[0]
        }
        getInfo(info)
    }

    fun setVip(){
        val vip = findViewById<VipLevelView>(R.id.vl_features)
        vip.initLevel(WindowApplication.userProfile?.vipLevel, TYPE_VIP_SMAIL)
    }

    private fun getInfo(info: FeaturesInfo?) {
       info?.let {
           setAdapter(it)
       }
    }

    private fun setAdapter(data: FeaturesInfo) {
        // An empty topic list returns before the RecyclerView is touched, so the previous adapter
        // and its tiles stay in place.
        if(data.topics.isEmpty()) return
        val adapter = FeaturesAdapter(data,object: FeaturesAdapter.FeaturesClickListener{
            override fun onClick(type: Int, name: String ,position:Int) {
                // Each tile type maps to its own callback code carrying the tile name, except 105,
                // which sends the URL of the topic at the clicked position. Types 103 and 105 log
                // no analytics, and any other type is ignored.
                when(type){
                    101->{
                        //权益
                        AnalyticsUtil.onEvent(1710002L, AnalyticsUtil.getClickAndTitle("/gb/benefit", name))
                        mCallback?.onEventCallback(20,FeatureTitleInfo(
                            name
                        ))
                    }
                    102->{
                        //礼包
                        AnalyticsUtil.onEvent(1710002L, AnalyticsUtil.getClickAndTitle("/gb/gift", name))
                        mCallback?.onEventCallback(21,FeatureTitleInfo(
                            name
                        ))
                    }
                    103->{
                        //cdkey
                        mCallback?.onEventCallback(23,FeatureTitleInfo(
                            name
                        ))
                    }
                    104->{
                        //反馈
                        AnalyticsUtil.onEvent(1710002L, AnalyticsUtil.getClickAndTitle("/gb/feedback", name))
                        mCallback?.onEventCallback(17,FeatureTitleInfo(
                            name
                        ))
                    }
                    105->{
                        //活动的
                        mCallback?.onEventCallback(105,FeatureTitleInfo(
                            data.topics[position].url
                        ))
                    }
                }
            }
        })
        mView?.findViewById<RecyclerView>(R.id.recycler)?.apply {
            // A new four-column vertical GridLayoutManager and a new adapter are set on every
            // call, so each refresh rebuilds the grid from the given data.
            layoutManager = GridLayoutManager(context,4, RecyclerView.VERTICAL,false)
            this.adapter = adapter
        }
    }



    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_OUTSIDE arrives only because of FLAG_WATCH_OUTSIDE_TOUCH set in init. The
        // visibility check keeps a hidden panel from reporting code 1012.
        if(event?.action ==MotionEvent.ACTION_OUTSIDE && visibility==View.VISIBLE){
            Log.d("features", "click out side")
            mCallback?.onEventCallback(1012,null)
        }
        // Returns true for every event, so all touches reaching this view are consumed here.
        return true
    }


}
