/*
 * Finishes the owning UserPrivacyWindow when the attached view is clicked.
 */
package app.features

import android.view.View
import com.mivarex.gamesdkapp.ui.UserPrivacyWindow

class PrivacyExitListener(val owner: UserPrivacyWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.finish()
    }
}
