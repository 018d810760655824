/*
 * Click handler that reads the tv_qq text from the window view and passes it to the feedback
 * window's copyText with argument 1.
 */
package app.features

import android.view.View
import android.widget.TextView
import com.mivarex.gamesdkapp.major.R

class QqCopyClickListener(private val contactWindow: FeedbackWindow, private val windowView: View) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val text = windowView.findViewById<TextView>(R.id.tv_qq).text.toString()
        contactWindow.copyText(text, contactWindow.getContext(), 1)
    }
}
