/*
 * Button listener for InnerWebContainer that does not handle an action inline. It posts a
 * FinishActivityTask to the layout, so handling and finishing run on the view's queue after
 * onAction returns.
 */
package privacy.version.ui

import app.webview.bridge.InnerWebContainer
import app.webview.bridge.InnerWebContainer.BtnActionListener
import com.mivarex.gamecenter.base.bean.BtnActionBean
import com.mivarex.gamesdkapp.view.PrivacyVersionCheckActivity

class PrivacyActionCallback(private val layout: InnerWebContainer, private val activity: PrivacyVersionCheckActivity) : BtnActionListener {
    override fun onAction(action: BtnActionBean) {
        layout.post(FinishActivityTask(action, activity))
    }
}
