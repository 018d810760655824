/*
 * Runnable that shows the substraction_success string as a toast, resolving it from the VipStake's
 * context each time it runs.
 */
package app.vip.pay

import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.noble.VipStake

class SignErrorToastRunnable(private val vipStake: VipStake): Runnable {
    override fun run() {
        SdkUtils.showToastText(
            vipStake.context,
            vipStake.context.getString(R.string.substraction_success)
        )
    }
}
