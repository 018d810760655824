/*
 * Presents the feedback contact screen. Each copy button puts the text of its matching QQ, email
 * or WeChat field on the clipboard and asks the owner, through callback code 18, to show a toast
 * naming what was copied. loadedView runs init once the layout is inflated. init also wires the
 * back icon, which removes only this window, and the close icon, which sends code 16 to the
 * parent.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.text.ClipboardManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.WindowToastInfo
import com.mivarex.gamesdkapp.design.DetailWindow

class FeedBackWindow(context: Context, var title: String) : DetailWindow(context){

    private val TAG = "FeedBackWindow"


    override fun layoutId(): Int {
        return R.layout.window_feed_back
    }

    override fun loadedView(view: View) {
        init(view)
    }

    private fun init(windowView: View) {
        initWindowByShort()
        windowView.findViewById<TextView>(R.id.tv_title).apply {
            setText(R.string.detail_feed_back)
        }
        windowView.findViewById<ImageView>(R.id.img_back).apply {
            setOnClickListener {
                removeSelf(this@FeedBackWindow)
            }
        }
        windowView.findViewById<ImageView>(R.id.img_close).apply {
            setOnClickListener {
                sendParentCode(this@FeedBackWindow, 16)
            }
        }
        windowView.findViewById<TextView>(R.id.tv_copy_qq).apply {
            setOnClickListener {
                // The text is read when the button is clicked, so whatever the TextView shows at
                // that moment is copied; the tag 1, 2 or 3 only chooses the toast message.
                copyToClipboard(windowView.findViewById<TextView>(R.id.tv_qq).text.toString(), this@FeedBackWindow.context, 1)
            }
        }
        windowView.findViewById<TextView>(R.id.tv_copy_email).apply {
            setOnClickListener {
                copyToClipboard(windowView.findViewById<TextView>(R.id.tv_email).text.toString(), this@FeedBackWindow.context, 2)
            }
        }
        windowView.findViewById<TextView>(R.id.tv_copy_WeChat_Id).apply {
            setOnClickListener {
                copyToClipboard(windowView.findViewById<TextView>(R.id.tv_WeChat_Id).text.toString(), this@FeedBackWindow.context, 3)
            }
        }
    }

    override fun initWindow() {
    }

    /**
     * Writes to the clipboard first, so the copy still happens when mCallback is null and only the
     * toast request is skipped. A tag outside 1 to 3 copies without any toast.
     */
    private fun copyToClipboard(text: String, context: Context, tag: Int) {
        // The service is cast to android.text.ClipboardManager, whose setText replaces the current
        // clipboard content with plain text.
        var clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setText(text)
        if (mCallback == null) {
            Log.i(TAG, "mCallback is null ")
            return
        }
        when (tag) {
            1 -> {
                mCallback?.onEventCallback(18, WindowToastInfo(context.getString(R.string.copied_qq)))
            }
            2 -> {
                mCallback?.onEventCallback(18, WindowToastInfo(context.getString(R.string.copied_email)))
            }
            3 -> {
                mCallback?.onEventCallback(18, WindowToastInfo(context.getString(R.string.copied_wechat_id)))
            }
        }
    }

}
