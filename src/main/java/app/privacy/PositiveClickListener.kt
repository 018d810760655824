/*
 * Closes the privacy dialog, then runs its positive callback on click.
 */
package app.privacy

import android.view.View

class PositiveClickListener(private val dialog: PrivacyDialog):View.OnClickListener {

    override fun onClick(p0: View?) {
        dialog.dismiss()
        dialog.onPositive.invoke()
    }
}
