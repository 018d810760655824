/*
 * Web container for the privacy page: it loads a fixed URL under the userPrivacy namespace and
 * forwards button actions from the page to the container's listener.
 */
package com.mivarex.gamesdkapp.innerweb

import android.content.Context
import android.util.AttributeSet
import app.webview.bridge.BtnActionBridge
import app.webview.bridge.InnerWebContainer
import com.mivarex.gamecenter.base.bean.BtnActionBean

open class UserPrivacyWebLayout(context: Context?, attrs: AttributeSet?) :
    InnerWebContainer(context, attrs) {

    inner class UserPrivacyJsInterface : BtnActionBridge() {
        override fun onBtnAction(btnActionBean: BtnActionBean) {
            // If no listener is set, the action is dropped.
            btnActionListener?.onAction(btnActionBean)
        }
    }

    override fun getJsInterface(): BtnActionBridge {
        return UserPrivacyJsInterface()
    }

    override fun getUrl(): String {
        return "https://dcms.example/gamesdk-h5/privacy.html"
    }

    override fun getNameSpace(): String {
        return "userPrivacy"
    }

}
