/*
 * Feeds a ViewPager prebuilt views paired by index with titles, attaching each to the container
 * when shown and detaching it when dropped.
 */
package com.mivarex.gamesdkapp.ui

import androidx.viewpager.widget.PagerAdapter
import android.view.View
import android.view.ViewGroup

class ViewPagerAdapter(private val mTitleList: List<String>, private val mViewList: List<View>) : PagerAdapter() {


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // Count follows the titles, so mViewList needs at least as many entries.
        return this.mTitleList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return this.mTitleList[position]
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mViewList[position])
        // The view itself is the page key, which isViewFromObject matches by equality.
        return mViewList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
