/*
 * Runs on the UI thread to open the exit activity with the promotion result. On success the bundle
 * holds the promotion info, pid and SDK version code. On an error result only a log line is
 * written. The exit activity is started through an implicit action with no animation, for a result
 * under the carrier's request code.
 */
package app.ui.actions

import android.content.Intent
import android.os.Bundle
import com.mivarex.floatwindow.bean.PromoteInfo
import com.mivarex.gamesdkapp.activity.BsWindowCarrierActivity
import app.net.result.Result2
import app.util.SdkUtils

class ResultIntentTask(
        val activity: BsWindowCarrierActivity,
        val response: Result2<PromoteInfo>,
        val pid: Int,
        val sdkVersionCode: Long
) : Runnable {
    override fun run() {
        val intent = Intent()
        val data = Bundle()
        if (response is Result2.SuccessResult) {
            val promoteInfo = (response as Result2.SuccessResult<PromoteInfo>).data.data
            data.putParcelable("info", promoteInfo)
            data.putInt("pid", pid)
            data.putLong("sdkVersionCode", sdkVersionCode)
            SdkUtils.logInfoFloatWindow("${activity.TAG}Info :$promoteInfo pid: $pid sdkVersionCode: $sdkVersionCode")
        } else if (response is Result2.ErrorResult) {
            val errorResult = response as Result2.ErrorResult<PromoteInfo>
            SdkUtils.logInfoFloatWindow("${activity.TAG}showExitWindow: ${errorResult.code}::${errorResult.message}")
        }
        // The bundle is attached even when empty, so the exit activity always gets a data extra.
        // Any Result2 subtype other than success also leaves it empty.
        intent.putExtra("data", data)
        intent.addCategory("android.intent.category.DEFAULT")
        intent.action = "com.mivarex.floatwindow.view.ExitActivity"
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        activity.startActivityForResult(intent, activity.REQUEST_CODE)
    }
}
