/*
 * On click, reports ACTION_CANCEL with the value 6 through deliverActionResult and only then
 * finishes ViewForLogin.
 */
package app.login

import android.view.View
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginCloseListener(private val viewForLogin: ViewForLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewForLogin.deliverActionResult(ActionTransfer.ActionResult.ACTION_CANCEL, 6)
        viewForLogin.finish()
    }
}
