/*
 * Serves the game-facing Binder interface by passing login, payment, game registration and
 * push-login calls to the shared ServiceLogicHandler and by reporting analytics events. Callback
 * registration links each client's callback binder to a death recipient kept per uid and pid, and
 * unregistering removes the caller's entry by that same pair. When the caller's main screen
 * resumes, any payment or VIP payment queued for the caller's action tag is replayed. The uid and
 * pid lookups only mean something while an incoming transaction is being handled.
 */
package com.mivarex.gamesdkapp.sdk

import android.content.Context
import android.os.Binder
import android.os.Bundle
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.gamecenter.sdk.IGameCenterSDK
import com.mivarex.gamecenter.sdk.IServiceCallback
import com.mivarex.gamecenter.sdk.entry.LifeState
import com.mivarex.gamecenter.sdk.entry.LoginResult
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import app.permission.AppGlobals
import app.analytics.DeviceUtils
import app.login2.ServiceLogicHandler
import app.vip.pay.WebVipSet

class GameCenterSDKImpl(mContext: Context) : IGameCenterSDK.Stub() {

    /**
     * This is a getter rather than a stored field, so the singleton is read from
     * ServiceLogicHandler.instance on each access instead of being captured at construction.
     */
    private val handler: ServiceLogicHandler get() = ServiceLogicHandler.instance

    override fun login(params: Bundle?): LoginResult {
        return handler.handleLogin(params)
    }

    override fun uniPay(sharkBuyInfo: SharkBuyInfo?): Int {
        return handler.handlePayment(sharkBuyInfo)
    }

    override fun onEvent(eventId: Long, event: String?, startTime: Long): Boolean {
        // A null event name is answered with false and never reaches analytics. Otherwise the
        // event is forwarded and the method returns true.
        event ?: return false
        BsEventAgent.getInstance(AppGlobals.application).onEvent(eventId, event, startTime)
        return true
    }

    override fun sendLifeMessage(lifeState: LifeState?, tag :String?) {
        // Pending actions are replayed only on ON_RESUME with the tag life_tag_main. Any other
        // state or tag does nothing.
        if (lifeState == LifeState.ON_RESUME && "life_tag_main" == tag) {
            // Exceptions from the lookup or from either payment are swallowed, so this lifecycle
            // call never fails back to the client.
            try {
                val entry = handler.getCallingEntry(false)
                // If no action map is stored under the tag built from the caller's entry, nothing
                // runs.
                ServiceLogicHandler.pendingActions[ActionTransfer.createActionTag(entry)]?.apply {
                    // The safe casts skip a slot that is missing or holds another type, so one
                    // resume can replay a pay, a VIP pay, both, or neither.
                    val payInfo = get(ActionTransfer.ActionType.ACTION_PAY) as? SharkBuyInfo?
                    payInfo?.let { handler.handlePayment(payInfo) }
                    val vipInfo = get(ActionTransfer.ActionType.ACTION_PAY_VIP) as? WebVipSet
                    vipInfo?.let { handler.handleVipPayment(handler.context, vipInfo, entry, false) }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun registerServiceCallback(callback: IServiceCallback?) {
        callback ?: return
        val entry = handler.getCallingEntry(true)
        // The map is shared with GameWindowInterfaceImpl and keyed like "10123|4567". Both
        // callback kinds from one process therefore get one recipient, and the lock guards the
        // get-or-create step.
        val clientRecipient = synchronized(ServiceLogicHandler.deathRecipients) {
            ServiceLogicHandler.deathRecipients.getOrPut("${getCallingUid()}|${getCallingPid()}") {
                handler.ClientDeathRecipient(getCallingUid(), getCallingPid(), entry.pkgName)
            }
        }
        // The old callback is unlinked first so the recipient is not left on a binder that is
        // being replaced. Errors from that step are ignored.
        if (null != entry.serviceCallback) {
            try {
                entry.serviceCallback?.asBinder()?.unlinkToDeath(clientRecipient, 0)
            } catch (ignore: Exception) {
            }
        }
        // If the client has already died, linkToDeath throws and the new callback is not stored.
        callback.asBinder().linkToDeath(clientRecipient, 0)
        entry.serviceCallback = callback
    }

    override fun unregisterServiceCallback(callback: IServiceCallback?) {
        // The entry is removed by the caller's Binder uid and pid, the same pair that keys the
        // death recipients.
        handler.removeEntry(Binder.getCallingUid(), Binder.getCallingPid())
    }

    override fun pushLoginInfo(params: Bundle?) {
        // This interface passes 2 to the handler where GameWindowInterfaceImpl passes 1.
        handler.handlePushLoginInfo(params, 2)
    }

    override fun connectService(gameInfo: SharkGameInfo?, sdkVersion: Int): Int {
        return handler.registerGame(gameInfo, sdkVersion)
    }

    override fun deriveFingerprint(gameInfo: SharkGameInfo?): MutableMap<String, Any> {
        // makes sure the handler singleton exists
        handler
        // toMutableMap returns a new map, so edits by the caller do not reach the map from
        // DeviceUtils.
        return DeviceUtils.getDeviceInfo().toMutableMap()
    }
}
