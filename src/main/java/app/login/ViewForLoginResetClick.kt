/*
 * Resets the login view on click. Pending auto-login messages are removed first, so a queued one
 * cannot fire after the initial state is restored; then the history view is refreshed.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginResetClick(private val view:ViewForLogin):View.OnClickListener{
    override fun onClick(v: View) {
        view.handler.removeMessages(view.MSG_AUTO_LOGIN)
        view.showInitialState()
        view.refreshHistoryView()
    }
}
