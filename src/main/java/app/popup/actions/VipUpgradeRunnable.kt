/*
 * When run, builds a VIP upgrade window from the bean and attaches the activity's shared view
 * callback. It also attaches a VipJumpListener carrying the token and entry, then adds the window
 * to the activity's container.
 */
package app.popup.actions

import app.popup4.VipUpgradeWindow
import com.mivarex.floatwindow.activity.BsOperationActivity
import com.mivarex.gamecenter.base.bean.BsVipUpgradeBean
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken

class VipUpgradeRunnable(
    private val activity: BsOperationActivity,
    private val vipUpgrade: BsVipUpgradeBean,
    private val token: ServiceToken?,
    private val entry: SharkGameEntry?
) : Runnable {

    override fun run() {
        val c = BsOperationActivity.NO_OPERATION
        val win = VipUpgradeWindow(activity, vipUpgrade)
        win.setWindowLifeCycle(activity.viewCallback)
        // Token and entry may be null here, and VipJumpListener copies any null fields into the
        // WebViewInfo as nulls.
        win.setJumpListener(VipJumpListener(activity, token, entry))
        activity.addViewToContainer(win)
    }
}
