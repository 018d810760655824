package com.mivarex.gamesdkapp.design

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.mivarex.gamesdkapp.ui.SpaceToastWindow

class SpaceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {

    private var callback: ((Int, String) -> Unit)? = null

    /**
     * Replaces any earlier callback, so only one listener is kept at a time.
     */
    fun setCodeCallback(callback: (Int, String) -> Unit) {
        this.callback = callback
    }

    /**
     * Hands a code from a detail window to the current callback; without one it is dropped.
     */
    fun sendCode(code: Int, content: String) {
        callback?.invoke(code, content)
    }

    /**
     * Puts a detail page on top; a view already here (a kept window added again) is not added twice.
     */
    fun addDetailView(view: View) {
        if (indexOfChild(view) < 0) addView(view)
    }

    /**
     * Takes a detail page off; when only toasts (or nothing) remain, code 15 is sent.
     */
    fun removeDetailView(view: View) {
        if (indexOfChild(view) < 0) return
        removeView(view)
        if ((0 until childCount).all { getChildAt(it) is SpaceToastWindow }) sendCode(15, "")
    }

}
