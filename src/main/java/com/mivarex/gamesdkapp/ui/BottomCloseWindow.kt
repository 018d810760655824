/*
 * Shows a close area at the bottom of the screen. Each setBallPosition call shows the window,
 * measures the close icon's on-screen square, and tests it against the ball's bounds. It then
 * marks the icon and its text as selected when they overlap, and stores the flag that getOverLap
 * returns.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseWindow

class BottomCloseWindow(context: Context):BaseWindow(context) {

    private var mViewHeight = 0
    private var mCloseImage: ImageView?=null
    private var mCloseText:TextView?=null

    private var mCloseTop = 0
    private var mCloseLeft = 0
    private var mCloseRight = 0
    private var mCloseBottom = 0
    private var mOverlap = false
    override fun initWindow() {
    }

    override fun layoutId(): Int {
        return R.layout.window_close_area
    }

    override fun loadedView(view: View) {
        init()
    }

    private fun init(){
        mCloseImage = mView?.findViewById(R.id.img_close)
        mCloseText = mView?.findViewById(R.id.text_close)
        initHorizontalMatch()
        setBottom()
    }

    fun setBallPosition(point: Point,radius:Int){
        show()
        getCloseParam()
        // centre of the ball, whose top-left corner is at point
        val centerX = point.x + radius
        val centerY = point.y + radius
        mOverlap = false
        // This is a box test that treats the ball as a square of side 2*radius around its centre,
        // and touching edges count as overlap. For example, a ball at (0,0) with radius 20 spans
        // 0..40, so it overlaps an icon whose top-left corner is (40,40).
        if(centerY + radius >= mCloseTop && centerY - radius <= mCloseBottom && centerX + radius >= mCloseLeft && centerX - radius <= mCloseRight){
            mOverlap = true
        }
        mCloseImage?.isSelected = mOverlap
        mCloseText?.isSelected = mOverlap
        Log.d("close","point:$point----radius:$radius----overlap:$mOverlap")
    }

    private fun getCloseParam(){
        val position:IntArray = IntArray(2)
        mCloseImage?.getLocationOnScreen(position)
        val left = position[0]
        val top = position[1]
        mViewHeight = mView?.height?:0
        // The icon's width serves as both its width and its height, so the test assumes a square
        // icon.
        val size = mCloseImage!!.width
        mCloseTop = top
        mCloseLeft = left
        mCloseRight = left + size
        mCloseBottom = top + size
        Log.d("close","top:$mCloseTop---left:$mCloseLeft---right:$mCloseRight---bottom:$mCloseBottom----height:$mViewHeight")
    }

    fun getOverLap():Boolean{
        return mOverlap
    }

}
