package com.mivarex.gamesdkapp.design

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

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

}
