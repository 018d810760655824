/*
 * Spaces RecyclerView items with a 10-pixel left gap on each item, and closes the row with a
 * 10-pixel right gap on adapter position mCount minus one.
 */
package com.mivarex.gamesdkapp.design

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class FeaturesItemDecoration(private val mCount:Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent?.getChildAdapterPosition(view)
        outRect?.left = 10
        if (pos != null) {
            // With mCount 5, only position 4 gets the right gap.
            if (pos == mCount - 1) {
                outRect?.right = 10
            }
        }
    }
}
