/*
 * Implements the window-side Binder interface by passing registration, login, payment and
 * push-login calls to the ServiceLogicHandler singleton, and by clearing the caller's BinderCache
 * slot when the exit window is requested. Code-callback registration follows the same steps as
 * GameCenterSDKImpl. The death recipient comes from the same shared map keyed by uid and pid, so a
 * process that registers both callback kinds shares one recipient. Unregistering removes the
 * caller's entry by Binder uid and pid.
 */
package com.mivarex.gamesdkapp.sdk

import android.content.Context
import android.os.Binder
import android.os.Bundle
import com.mivarex.gamecenter.sdk.entry.LoginResult
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamesdkapp.BSUserInfo
import com.mivarex.gamesdkapp.CodeCallbackInterface
import com.mivarex.gamesdkapp.GameWindowInterface
import app.login2.BinderCache
import app.login2.ServiceLogicHandler

class GameWindowInterfaceImpl(mContext: Context) : GameWindowInterface.Stub() {
    /**
     * The singleton is looked up again on each access rather than kept from construction.
     */
    private val handler: ServiceLogicHandler get() = ServiceLogicHandler.instance
    override fun getDeviceId(): String {
        return ""
    }

    override fun loginState(state: Int) {

    }

    override fun registerCodeCallback(callback: CodeCallbackInterface?, pid: Int) {
        callback ?: return
        val entry = handler.getCallingEntry(true)
        // A second registration from the same uid and pid reuses the recipient already in the map
        // instead of making a new one.
        val clientRecipient = synchronized(ServiceLogicHandler.deathRecipients) {
            ServiceLogicHandler.deathRecipients.getOrPut("${getCallingUid()}|${getCallingPid()}") {
                handler.ClientDeathRecipient(getCallingUid(), getCallingPid(), entry.pkgName)
            }
        }
        // The previous callback is unlinked before it is replaced, so one recipient is not left
        // watching a binder that is no longer stored. Exceptions from the unlink are dropped.
        if (null != entry.callback) {
            try {
                entry.callback!!.asBinder().unlinkToDeath(clientRecipient, 0)
            } catch (ignore: Exception) {
            }
        }
        // If the new client is already dead, linkToDeath throws and entry.callback keeps its old
        // value.
        callback.asBinder().linkToDeath(clientRecipient, 0)
        entry.callback = callback
    }

    override fun unregisterCodeCallback(callback: CodeCallbackInterface?, pid: Int) {
        // Removal uses the Binder calling uid and pid, matching GameCenterSDKImpl's unregister, so
        // both paths target the same entry.
        handler.removeEntry(getCallingUid(), getCallingPid())
    }

    override fun openWindow(pid: Int) {

    }

    override fun bindUserInfo(userInfo: BSUserInfo?) {

    }

    override fun operateWindow(code: Int) {

    }

    override fun showWindow(pid: Int) {

    }

    override fun showOffLineWindow(content: String?, pid: Int) {

    }

    override fun showForbidWindow(content: String?) {

    }

    override fun resumenInfo(pid: Int, userInfo: BSUserInfo?) {

    }

    override fun screenRotate() {

    }

    override fun showToast(content: String?) {

    }

    override fun showExitWindow(pid: Int) {
        // BinderCache is keyed by the calling uid, so this clears that uid's slot. The pid
        // argument takes no part.
        BinderCache.cache.remove(Binder.getCallingUid())
    }

    override fun destroyWindow(pid: Int) {

    }

    override fun hideWindow(pid: Int) {

    }

    override fun connectService(gameInfo: SharkGameInfo?, sdkVersion: Int): Int {
        return handler.registerGame(gameInfo, sdkVersion)
    }

    override fun login(params: Bundle?): LoginResult {
        return handler.handleLogin(params)
    }

    override fun pushLoginInfo(params: Bundle?) {
        // This passes 1 where GameCenterSDKImpl passes 2 for the same handler call.
        handler.handlePushLoginInfo(params, 1)
    }

    override fun uniPay(sharkBuyInfo: SharkBuyInfo?): Int {
        return handler.handlePayment(sharkBuyInfo)
    }
}
