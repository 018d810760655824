/*
 * Shows a bottom-anchored window with a looping shake animation and two buttons. If the checkbox
 * is ticked, either button stores shake_tips as false in SPUtils, then it reports its own event
 * code to mCallback. show and startAnim restart the animation.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseWindow
import com.blankj.utilcode.util.SPUtils

class ShakeWindow(context: Context) : BaseWindow(context) {
    override fun initWindow() {
    }

    /**
     * Stays null until init runs, so startAnim and stopAnim do nothing before the view is loaded.
     */
    private var imageAnim: AnimationDrawable? = null

    override fun layoutId(): Int? {
        return R.layout.window_shake
    }

    override fun loadedView(view: View) {
        init()
    }

    /**
     * Each cast throws if its view is missing from window_shake, and the image's drawable must be
     * an AnimationDrawable.
     */
    private fun init() {
        val size = Point(0, 0)
        initWindow(size)
        setBottomHorizontal()
        val close = mView?.findViewById<Button>(R.id.bt_close) as Button
        val sure = mView?.findViewById<Button>(R.id.bt_sure) as Button
        val check = mView?.findViewById<CheckBox>(R.id.check) as CheckBox
        val img = mView?.findViewById<ImageView>(R.id.img_shake) as ImageView
        imageAnim = img.drawable as AnimationDrawable
        imageAnim?.start()
        // The close button reports 1010 and the sure button reports 1009; only a ticked checkbox
        // stores the preference.
        close.setOnClickListener {
            if (check.isChecked) {
                SPUtils.getInstance().put("shake_tips", false)
            }
            mCallback?.onEventCallback(1010, null)
        }
        sure.setOnClickListener {
            if (check.isChecked) {
                SPUtils.getInstance().put("shake_tips", false)
            }
            mCallback?.onEventCallback(1009, null)
        }
    }

    /**
     * Restarts the animation each time the window is shown, for example after stopAnim halted it.
     */
    override fun show() {
        super.show()
        startAnim()
    }

    fun stopAnim() {
        if (imageAnim?.isRunning == true) {
            imageAnim?.stop()
        }
    }

    fun startAnim() {
        if (imageAnim?.isRunning == false) {
            imageAnim?.start()
        }
    }
}
