/*
 * On click, wraps the marquee entry's link fields in an OperateAdvBaseInfo, leaving its fifth
 * argument null. It sends this to the owner's callback, if one is set, under code 1014.
 */
package app.features

import android.view.View
import com.mivarex.gamesdkapp.data.MarqueeInfo
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo

class MarqueeClickListener(val owner: MarqueeWindow, val info: MarqueeInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.mCallback?.onWindowEvent(1014,
            OperateAdvBaseInfo(
                info.LinkType,
                info.DeepLink,
                info.DeepLinkPkgName,
                info.GameLink,
                null,
                info.LinkUrl
            )
        )

    }

}
