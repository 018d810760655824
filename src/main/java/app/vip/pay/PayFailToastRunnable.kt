/*
 * Runnable that shows the payment-failed toast through SdkUtils in the VipStake's context.
 */
package app.vip.pay

import app.util.SdkUtils
import com.mivarex.gamesdkapp.noble.VipStake

/**
 * 失败
 */
class PayFailToastRunnable(private val vipStake: VipStake) : Runnable {
    override fun run() {
        SdkUtils.showToastText(vipStake.context, "支付失败")
    }
}
