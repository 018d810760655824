/*
 * Shows a full-size blocking notice with a confirm button and an optional countdown on that
 * button. Before startCount runs, the button sends code 1007. startCount replaces that listener,
 * so pressing the button or letting the countdown reach zero sends code 5 and stops the Timer;
 * destroy also cancels it.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.base.BaseWindow
import java.util.Timer
import java.util.TimerTask

class ForbidWindow(private val mContext: Context) : BaseWindow(mContext) {
    /**
     * Set only by startCount, and cleared when the countdown ends, when the button is pressed or
     * when the window is destroyed.
     */
    var mTimer: Timer? = null

    override fun layoutId(): Int {
        return R.layout.window_forbid
    }

    override fun loadedView(view: View) {
        initView()
        initWindowMatch()
    }

    override fun destroy() {
        super.destroy()
        mTimer?.cancel()
        mTimer = null
    }

    override fun initWindow() {}

    private fun initView() {
        mView?.apply {
            findViewById<Button>(R.id.button_confirm)?.apply {
                setOnClickListener {
                    mCallback?.onEventCallback(1007, null)
                }
            }
        }

    }

    fun showWindow(content: String) {
        mView?.findViewById<TextView>(R.id.tv_tips)?.apply {
            text = content
        }
        show()
    }


    /**
     * Ticks every 1000 ms, starting at once. For example, timeSeconds 3 shows 3S, 2S, 1S and 0S,
     * and the 0S tick sends code 5. The Timer thread only posts to the view, so the text changes
     * run on the UI thread.
     */
    fun startCount(timeSeconds: Int) {
        var time = timeSeconds
        mTimer = Timer()
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                mView?.post {
                    mView?.findViewById<Button>(R.id.button_confirm)?.apply {
                        text = "${WindowApplication.application.resources?.getString(R.string.confirm)}(${time}S)"
                    }
                    if (time <= 0) {
                        mCallback?.onEventCallback(5,null)
                        mTimer?.cancel()
                        mTimer = null
                    }
                    // Decremented after the check, so the zero tick is still displayed before the
                    // countdown stops.
                    --time
                }
            }
        }, 0, 1000)

        mView?.apply {
            findViewById<Button>(R.id.button_confirm)?.apply {
                setOnClickListener {
                    mCallback?.onEventCallback(5,null)
                    mTimer?.cancel()
                    mTimer = null
                }
            }
        }
    }
}
