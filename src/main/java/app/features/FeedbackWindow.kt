/*
 * A detail window listing feedback contacts. onViewCreated sets the title text and wires the back
 * and close buttons and three copy buttons to listener classes. copyText puts the given text on
 * the clipboard. For copy types 1 to 3, it then asks mCallback for event 18 with the matching
 * copied message.
 */
package app.features

import android.content.Context
import android.text.ClipboardManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.detail.BaseDetailWindow
import com.mivarex.gamesdkapp.data.WindowToastInfo
import com.mivarex.gamesdkapp.major.R

class FeedbackWindow(context: Context, title: String) : BaseDetailWindow(context) {
    var title: String = ""
    val logTag = "FeedBackWindow"

    init {
        this.title = title
    }

    override fun getLayoutId(): Int {
        return R.layout.window_feed_back
    }

    override fun onViewCreated(view: View) {
        initSquareParams()
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.detail_feed_back)
        view.findViewById<ImageView>(R.id.img_back).setOnClickListener(WindowCloseListener(this))
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener(WindowActionClickListener(this))
        view.findViewById<TextView>(R.id.tv_copy_qq).setOnClickListener(QqCopyClickListener(this, view))
        view.findViewById<TextView>(R.id.tv_copy_email).setOnClickListener(EmailSendClickListener(this, view))
        view.findViewById<TextView>(R.id.tv_copy_WeChat_Id).setOnClickListener(WeChatCopyClickListener(this, view))
    }

    /**
     * The clipboard is written before the callback check, so text is copied even when no callback
     * is set. A null context throws at context!!. Any copyType other than 1, 2 or 3 copies the
     * text without sending a message.
     */
    fun copyText(text: String?, context: Context?, copyType: Int) {
        val cmb = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager //设置剪贴板管理器
        cmb.setText(text)
        if (null == mCallback) {
            Log.i(logTag, "mCallback is null ")
            return
        }
        when (copyType) {
            1 -> if (null != mCallback) {
                mCallback!!.onWindowEvent(18, WindowToastInfo(context.getString(R.string.copied_qq)))
            }
            2 -> if (null != mCallback) {
                mCallback!!.onWindowEvent(18, WindowToastInfo(context.getString(R.string.copied_email)))
            }
            3 -> if (null != mCallback) {
                mCallback!!.onWindowEvent(18, WindowToastInfo(context.getString(R.string.copied_wechat_id)))
            }
        }
    }

    override fun initView() {}
}
