/*
 * Popup pinned to the top-start corner that shows one line of login text.
 */
package app.features

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.base.PopupView
import com.mivarex.gamesdkapp.major.R

class LoginBarWindow(context: Context) : PopupView(context) {
    var loginTextView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.window_login_bar
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View) {
        // Cached for setLoginText; until onViewCreated runs it is null, and setLoginText then does
        // nothing.
        loginTextView = view.findViewById<TextView>(R.id.tv_login)
        createParams(gravity = Gravity.TOP or Gravity.START)




    }
    fun setLoginText(content: String) {

        loginTextView?.text = content
    }


}
