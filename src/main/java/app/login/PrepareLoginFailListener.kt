/*
 * Click handler that ends the prepare-login activity as a failure. It sends ACTION_FAIL with code
 * 6 through sendActionResult, turns off the transition animation, and finishes the activity.
 */
package app.login

import android.util.Log
import android.view.View
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple

internal class PrepareLoginFailListener(private val activity: PrepareLoginActivitySimple)
    : View.OnClickListener {

    override fun onClick(view: View) {
        val code = 6

        Log.i("PrepareLoginActivity", "auth err = $code")
        activity.sendActionResult(ActionTransfer.ActionResult.ACTION_FAIL, code)
        // Zero for both the enter and exit animation means no transition is played.
        activity.overridePendingTransition(0, 0)
        activity.finish()   // 结束本Activity

    }
}
