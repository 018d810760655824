/*
 * Click handler that reads the tv_WeChat_Id text from the window view and passes it to the
 * feedback window's copyText with argument 3.
 */
package app.features

import android.view.View
import android.widget.TextView
import com.mivarex.gamesdkapp.major.R

class WeChatCopyClickListener(private val contactWindow: FeedbackWindow, private val windowView: View) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val text = windowView.findViewById<TextView>(R.id.tv_WeChat_Id).text.toString()
        contactWindow.copyText(text, contactWindow.getContext(), 3)
    }
}
