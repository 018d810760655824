/*
 * Closes the privacy dialog, then runs its negative callback on click.
 */
package app.privacy

import android.view.View

class NegativeClickListener(private val dialog: PrivacyDialog):View.OnClickListener {

    override fun onClick(p0: View?) {
        dialog.dismiss()
        dialog.onNegative.invoke()
    }
}
