package app.features

import android.view.View

/**
 * Removes the MineWindow it belongs to when tapped.
 */
class DismissClickListener(private val owner: MineWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.removeFromLayout(owner)
    }
}
