/*
 * Click listener that returns the login view to its initial state on every click.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.ViewForLogin

internal class ViewForLoginClickListener2(private val loginView: ViewForLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        loginView.showInitialState()
    }
}
