/*
 * Wraps an existing item view as a ViewBinding whose root is that view.
 */
package app.coupon.ui

import android.view.View
import androidx.viewbinding.ViewBinding

class ItemViewBinding(private val itemView: View)
    : ViewBinding {
    override fun getRoot(): View {
        return itemView
    }

}
