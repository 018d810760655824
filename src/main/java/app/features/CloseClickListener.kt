/*
 * Closes the owning SaleWindow on tap by removing it from its layout.
 */
package app.features

import android.view.View

class CloseClickListener(private val owner: SaleWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.removeFromLayout(owner)
    }
}
