/*
 * When the dialog is cancelled, cancels any running job, then finishes the prepare-login screen
 * without a transition animation.
 */
package app.login

import android.content.DialogInterface
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple

class PrepareLoginCancelListener(private val activity: PrepareLoginActivitySimple) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        activity.runJob?.cancel()
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }
}
