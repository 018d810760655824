/*
 * Shows one text message in the window_toast layout for three seconds, using the showing flag to
 * track whether a message is currently displayed.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import app.detail.BaseDetailWindow
import com.mivarex.gamesdkapp.major.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpaceToastWindow(context: Context):BaseDetailWindow(context) {

    companion object {
        const val defaultOffset = 0
    }

    /**
     * Becomes true when the display coroutine starts and false after its three-second delay; it
     * can be read outside the class but is set only here.
     */
    var showing = false
        private set

    override fun getLayoutId():Int {
        return R.layout.window_toast
    }

    override fun initView() {

    }

    override fun onViewCreated(view : View) {}

    fun setContent(content:String){
        if (!showing){
            // Runs on the main dispatcher, so the TextView update and the delay both happen on the
            // UI thread without blocking it.
            GlobalScope.launch(Dispatchers.Main) {
                showing = true
                val tvDesc = mView?.findViewById<TextView>(R.id.tv_toast)
                tvDesc?.text = content
                delay(3000)
                // After the delay, translationY goes back to defaultOffset, which is 0f.
                translationY = defaultOffset.toFloat()
                showing = false
            }
        } else {
            throw NullPointerException()
        }
    }
}
