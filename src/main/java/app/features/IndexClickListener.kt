/*
 * On click, passes the stored index to the adapter's callback.
 */
package app.features

import android.view.View

class IndexClickListener(val owner: CouponAdapter, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.callback.invoke(index)
    }
}
