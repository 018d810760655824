package app.features

import android.view.View

/**
 * Removes the MyBenefitsWindow it belongs to when tapped.
 */
class DismissClickListener(private val owner: MyBenefitsWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.removeFromLayout(owner)
    }
}
