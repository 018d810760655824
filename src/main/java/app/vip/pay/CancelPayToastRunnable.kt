/*
 * Runnable that shows the cancel-payment toast in the VipStake's context when run.
 */
package app.vip.pay

import app.util.SdkUtils
import com.mivarex.gamesdkapp.noble.VipStake

class CancelPayToastRunnable(private val vipStake: VipStake):Runnable{
    override fun run() {
        SdkUtils.showToastText(vipStake.context, "取消支付")
    }
}
