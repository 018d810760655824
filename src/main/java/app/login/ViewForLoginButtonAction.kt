/*
 * Receives button actions from the inner web container and posts each one to the privacy view's
 * root, so ViewForLoginOpenUrlRunnable carries it out on the UI thread.
 */
package app.login

import com.mivarex.gamecenter.base.bean.BtnActionBean
import com.mivarex.gamesdkapp.login.ViewForLogin
import app.webview.bridge.InnerWebContainer

class ViewForLoginButtonAction(private val view:ViewForLogin) :InnerWebContainer.BtnActionListener{
    override fun onAction(bean: BtnActionBean) {
        view.binding.webPrivacyBinding.root.post(ViewForLoginOpenUrlRunnable(bean,view))
    }
}
