/*
 * On tap, passes the row's bound position and set to the adapter's item listener, if there is one.
 */
package app.pay.ui

import android.view.View
import com.mivarex.gamesdkapp.data.BlackVipSet

internal class VipSetClickListener(
    private val listener: VipSetAdapter.ItemClickListener?,
    private val position: Int,
    private val vipSet: BlackVipSet
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.onItemClick(position, vipSet)
    }
}
