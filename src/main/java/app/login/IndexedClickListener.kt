/*
 * Click handler fixed to one position: each click passes owner.vendors[index] to owner.callback.
 */
package app.login

import android.view.View

internal class IndexedClickListener(
    private val owner: VendorListAdapter,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The list is read at click time, so an index past its current end throws.
        owner.callback.invoke(owner.vendors[index])
    }
}
