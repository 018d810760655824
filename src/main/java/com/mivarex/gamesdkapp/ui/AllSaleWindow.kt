/*
 * Builds a two-tab coupon window in which a ViewPager holds MySaleWindow and MoreSaleWindow, with
 * titles from string resources, and a TabLayout is bound to it. Setup runs in loadedView, after
 * the layout is inflated. The back button removes this window, and the close button sends code 16
 * to the parent. Each tab selection logs an analytics event with a coupon path and that tab's
 * title.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import com.google.android.material.tabs.TabLayout
import android.util.Log
import android.view.View

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseRefreshWindow
import com.mivarex.gamesdkapp.design.DetailWindow
import com.mivarex.gamesdkapp.util.AnalyticsUtil
import androidx.viewpager.widget.ViewPager

class AllSaleWindow(context: Context):DetailWindow(context) {

    override fun layoutId(): Int {
        return R.layout.window_sale
    }

    override fun initWindow() {

    }

    override fun loadedView(view: View) {
        init(view)
    }

    private fun init(windowView:View){
        initWindowByShort()
        windowView.findViewById<View>(R.id.img_back).setOnClickListener {
            removeSelf(this)
        }
        windowView.findViewById<View>(R.id.img_close).setOnClickListener {
            sendParentCode(this,16)
        }

        // Titles and pages are paired by index, so tab 0 is my_sale with MySaleWindow. This order
        // must match the position checks in onTabSelected.
        val titleList:List<String> = listOf(context.getString(R.string.my_sale),context.getString(R.string.more_sale))
        val viewList:List<BaseRefreshWindow> = listOf(MySaleWindow(context),MoreSaleWindow(context))

        with(windowView){
            findViewById<ViewPager>(R.id.view_pager).adapter = ViewPagerAdapter(titleList, viewList)
            // setupWithViewPager builds the tabs from the adapter's page titles, so it must come
            // after the adapter is assigned.
            findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.view_pager))
            findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        }
        windowView.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.d("sale","tab select:${tab?.position}")
                if(tab?.position == 0){
                    val title = context.getString(R.string.my_sale)
                    AnalyticsUtil.onEvent(1710002L, AnalyticsUtil.getClickAndTitle("/gb/coupon", title))
                }else if(tab?.position == 1){
                    val title = context.getString(R.string.more_sale)
                    AnalyticsUtil.onEvent(1710002L, AnalyticsUtil.getClickAndTitle("/gb/coupon/more", title))

                }

            }
        })
    }

}
