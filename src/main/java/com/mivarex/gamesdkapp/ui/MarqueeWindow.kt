/*
 * Shows a full-width scrolling text banner built from a MarqueeInfo. setInfo fills the text and
 * starts a one-second timer that counts down the info's display time. When the count runs out, the
 * timer saves a record, sends event code 6 to the callback and stops itself. Tapping the text
 * sends code 1014 with the info's link fields. destroy stops any countdown that is still running.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseWindow
import com.mivarex.gamesdkapp.data.MarqueeInfo
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MarqueeWindow(context: Context) : BaseWindow(context) {

    override fun layoutId(): Int? {
        return R.layout.window_marquee
    }

    override fun loadedView(view: View) {
        init()
    }

    private fun init() {
        initWindow(Point(0, 0))
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT

    }

    private var mTimer: Timer? = null

    /**
     * 跑马灯信息
     * */
    fun setInfo(info: MarqueeInfo) {
        // A TextView marquee only scrolls while the view is selected, so selection is set before
        // the text.
        mView?.findViewById<TextView>(R.id.tv_marquee)?.isSelected = true
        mView?.findViewById<TextView>(R.id.tv_marquee)?.text = info.content
        // Example: showTime 3 ticks at 0 s, 1 s and 2 s, giving 2, 1 and 0, so the banner ends on
        // the third tick. Any showTime of 1 or less ends on the first tick, right away.
        var countTime = info.showTime
        // The TimerTask runs on the Timer's own thread, so countTime, saveRecord and the callback
        // are reached from that thread, not the main thread.
        mTimer = Timer()
        // 每秒倒计时，结束后上报记录并通知隐藏
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                countTime--
                if (countTime <= 0) {
                    saveRecord()
                    mCallback?.onEventCallback(6, null)
                    mTimer?.cancel()
                    mTimer = null
                }
            }
        }, 0, 1000)
        mView?.findViewById<TextView>(R.id.tv_marquee)?.setOnClickListener {
            mCallback?.onEventCallback(
                1014,
                OperateAdvBaseInfo(info.linkType, info.deepLink, info.deepLinkPkgName, info.gameLink, null, info.linkUrl)
            )
        }
    }


    /**
     * 上报记录
     * */
    private fun saveRecord() {
        // The coroutine is started in GlobalScope, and destroy here does not cancel it.
        GlobalScope.launch(block = saveRecordBlock())
    }

    override fun destroy() {
        // Cancelling here stops a later tick from saving a record or calling back after the window
        // is torn down.
        mTimer?.cancel()
        mTimer = null
    }

    override fun initWindow() {
    }
}
