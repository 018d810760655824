/*
 * Runnable that shows the pay_result_toast string as a toast, resolving it from the VipStake's
 * context each time it runs.
 */
package app.vip.pay

import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.noble.VipStake

/**
 *
 * 显示Toast runnable
 */
class PayNoticeToastRunnable(private val vipStake: VipStake) : Runnable {
    override fun run() {
        SdkUtils.showToastText(vipStake.context, vipStake.context.getString(R.string.pay_result_toast))
    }
}
