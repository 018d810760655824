/*
 * Forwards a tap to the owning SaleWindow by sending it code 16.
 */
package app.features

import android.view.View

class ActionClickListener(private val owner: SaleWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.sendCode(owner, 16);
    }
}
