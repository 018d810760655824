/*
 * Runnable that shows the payment-failed toast in the VipStake's context when run.
 */
package app.vip.pay

import app.util.SdkUtils
import com.mivarex.gamesdkapp.noble.VipStake

class PayFailNoticeRunnable(private val vipStake: VipStake):Runnable{
    override fun run() {
        SdkUtils.showToastText(vipStake.context, "支付失败")
    }
}
