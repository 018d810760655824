/*
 * Shows a bottom-anchored close target and tests whether a dragged circle touches it. checkOverlap
 * calls show() and reads the close image's screen bounds through getCloseParam. It then compares
 * those bounds with the circle, stores the result for overLap and marks both the image and the
 * text as selected when they overlap. onViewCreated must run first, because getCloseParam
 * dereferences closeImage with !!.
 */
package app.features

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.PopupView
import com.mivarex.gamesdkapp.major.R

class CloseAreaWindow(context: Context) : PopupView(context) {
    private var closeImage: ImageView? = null
    private var closeText: TextView? = null
    private var top: Int = 0
    private var left: Int = 0
    private var right: Int = 0
    private var bottom: Int = 0
    private var height: Int = 0
    private var overlap = false
    
    val overLap: Boolean
        get() = overlap

    fun checkOverlap(point: Point, part: Int) {
        show()
        getCloseParam()
        // point is the circle's top-left corner and part is its radius, so x,y is the centre.
        // Example: an image at (100,500) with width 80 is treated as a square spanning 100..180 by
        // 500..580. A point at (70,470) with part 20 reaches 70..110 by 470..510, so overlap is
        // true.
        val x = point.x + part
        val y = point.y + part
        overlap = false
        if (y + part < top || y - part > bottom) {
            overlap = false
        } else if (x + part < left || x - part > right) {
            overlap = false
        } else {
            overlap = true
        }
        closeImage?.isSelected = overlap
        closeText?.isSelected = overlap
        Log.d("close", "point:$point----radius:$part----overlap:$overlap")
    }

    private fun getCloseParam() {
        val location = IntArray(2)
        closeImage?.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        height = mView?.height ?: 0
        val radius = closeImage!!.width
        top = y
        left = x
        right = x + radius
        bottom = y + radius
        Log.d("close", StringBuilder("top:").append(top).append("---left:").append(left).append("---right:").append(right).append("---bottom:").append(bottom).append("----height:").append(height).toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.window_close_area
    }

    override fun initView() {}

    override fun onViewCreated(view: View) {
        closeImage = mView?.findViewById(R.id.img_close)
        closeText = mView?.findViewById(R.id.text_close)
        initOverlayParams()
        windowParams?.gravity = Gravity.BOTTOM
    }
}
