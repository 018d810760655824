/*
 * On click, reads the email currently shown in the window's tv_email view and hands it to
 * owner.copyText with the argument 2.
 */
package app.features

import android.view.View
import android.widget.TextView
import com.mivarex.gamesdkapp.major.R

class EmailSendClickListener(val owner: FeedbackWindow, val windowView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val email = windowView.findViewById<TextView>(R.id.tv_email).text.toString()
        val context = owner.context
        owner.copyText(email, context, 2)
    }
}
