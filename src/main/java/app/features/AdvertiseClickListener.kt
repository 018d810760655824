/*
 * On tap, reports window event 1014 to the advertise window's callback, with an OperateAdvBaseInfo
 * built from the ad's link fields.
 */
package app.features

import android.view.View
import com.mivarex.gamesdkapp.data.AdvertiseInfo
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo
import com.mivarex.gamesdkapp.ui.AdvertiseWindow

class AdvertiseClickListener(private val advertiseWindow: AdvertiseWindow, private val info: AdvertiseInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens when mCallback is null, and the fifth field is always passed as null.
        advertiseWindow.mCallback?.onWindowEvent(1014, OperateAdvBaseInfo(info.LinkType, info.DeepLink, info.DeepLinkPkgName, info.GameLink, null, info.LinkUrl))
    }
}
