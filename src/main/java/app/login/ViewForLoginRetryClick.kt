/*
 * Any click only refreshes the login view's history view.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginRetryClick(private val view:ViewForLogin) :View.OnClickListener{
    override fun onClick(v: View) {
        view.refreshHistoryView()
    }
}
