/*
 * Popup toast that shows one message at a time and works through a queue of pending messages. Once
 * its view is created, it is placed at offset (0,300) with bottom and horizontal-center gravity.
 * Each setContent call shows its text for five seconds. After that, the window hides, waits half a
 * second and shows the next queued message. When the queue is empty, it sends event 8 to the
 * callback.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.base.PopupView
import com.mivarex.gamesdkapp.major.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToastWindow(context : Context
):PopupView(context
) {


    override fun getLayoutId():Int ?{
        return R.layout.window_toast
    }

    override fun initView() {

    }

    override fun onViewCreated(view : View) {
        showAt(Point(0,300),Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Messages are taken from index 0 first, and setContent only removes them, so other code fills
     * the queue.
     */
    var pendingMessages = mutableListOf<String>()
    fun setContent(content:String){

        mView?.findViewById<TextView>(R.id.tv_toast)?.text = content

        GlobalScope.launch (Dispatchers.Main){
            delay(5000)
            if(pendingMessages.size > 0){
                GlobalScope.launch(Dispatchers.Main){
                    visibility = View.GONE
                    // Takes the oldest message first: a queue of [a, b] shows a and leaves [b],
                    // and a's own five-second timer then decides about b.
                    val ct = pendingMessages[0]
                    pendingMessages.removeAt(0)
                    delay(500)
                    bringToFront()
                    visibility = View.VISIBLE
                    setContent(ct)
                }
            }else {
                mCallback?.onWindowEvent(8, null)
            }
        }
    }
}
