/*
 * Runs a bound service whose binder lets client processes drive overlay windows held by the
 * BSWindowManager singleton and get integer codes back. A client registers a callback with its pid
 * as the cookie, and one death recipient per pid hides the windows if that client's process dies.
 * Window calls are posted to the main thread through GlobalScope, and most of them first check
 * overlay permission. Codes from the window manager arrive through notifyState and notifyResult
 * and go only to the callback whose cookie equals the last stored pid. A callback must be
 * registered before any code can reach its client.
 */
package com.mivarex.gamesdkapp.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteCallbackList
import android.provider.Settings
import android.util.Log

import com.mivarex.gamecenter.sdk.entry.LoginResult
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamesdkapp.BSUserInfo
import com.mivarex.gamesdkapp.CodeCallbackInterface
import com.mivarex.gamesdkapp.GameWindowInterface
import com.mivarex.gamesdkapp.base.BSWindowManager
import com.mivarex.gamesdkapp.data.UserInfo

import app.permission.AppGlobals
import app.login.callback.ActionCallback
import app.analytics.encryptImei
import app.analytics.getImei2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameWindowService : Service(),
    ActionCallback {

    private val logTag = "GameWindowService"

    /**
     * One recipient per pid, guarded by synchronizing on the map itself, because binder calls and
     * binderDied can run on different threads.
     */
    private val deathRecipients = HashMap<Int, BinderDeathImpl>()

    /**
     * Shared target pid for codes: openWindow, showOffLineWindow, resumenInfo and showWindow
     * overwrite it, so notifyState and onStartCommand reach whichever client set it last.
     */
    var pid = 0

    /**
     * Each callback is stored with its pid as the cookie, which is how dispatchCodeCallback picks
     * one client out of many.
     */
    private val callbackList = RemoteCallbackList<CodeCallbackInterface>()

    /**
     * Written by onCreate and by canShowOverlay, but no shown code reads it; the checks query
     * Settings directly.
     */
    private var overlayAllowed = false
    private val binder = object : GameWindowInterface.Stub() {

        // Sends code 9 when overlays are not allowed and 1001 when they are, then builds the
        // windows on the main thread, since views must be created there.
        override fun openWindow(pid: Int) {
            Log.d(logTag, "open window ---pid:$pid")
            this@GameWindowService.pid = pid
            val instance = BSWindowManager.getInstance()
            // Points the window manager's listener back here so its state changes come in through
            // notifyState and notifyResult.
            instance.listener = this@GameWindowService as ActionCallback
            if (!canShowOverlay()) {
                dispatchCodeCallback(pid, 9)
            } else {
                dispatchCodeCallback(pid, 1001)
                GlobalScope.launch(Dispatchers.Main) {
                    val windowManager = BSWindowManager.getInstance()
                    windowManager.create(this@GameWindowService)
                    windowManager.readyShowAdvertise()

                    windowManager.readyShowMarquee()

                    windowManager.readyShowHugeAdvertise()
                }
            }
        }

        override fun login(params: Bundle?): LoginResult {
            TODO("Not yet implemented")
        }

        override fun loginState(state: Int) {
            if (!canShowOverlay()) {
                dispatchCodeCallback(-1, 9)
            } else {
                BSWindowManager.getInstance().let {
                    it.setLoginState(state, this@GameWindowService)
                }
            }
        }




        override fun pushLoginInfo(params: Bundle?) {

        }

        override fun connectService(
            gameInfo: SharkGameInfo?,
            sdkVersion: Int
        ): Int {
            return -1
        }

        override fun uniPay(sharkBuyInfo: SharkBuyInfo?): Int {
            return -1
        }

        // The callback count is read inside the coroutine, so it reflects unregistrations done
        // before it runs. With no clients left every window is destroyed; otherwise they are only
        // hidden for the others.
        override fun destroyWindow(pid: Int) {
            Log.d(logTag,"destroy bind size:${callbackList.registeredCallbackCount}")
            GlobalScope.launch(Dispatchers.Main) {
                if (callbackList.registeredCallbackCount <= 0) {
                    BSWindowManager.getInstance().destroyAll()
                } else {
                    BSWindowManager.getInstance().hideAll()
                }
                Log.d(logTag,"after destroy bind size:${callbackList.registeredCallbackCount}")
            }

        }

        override fun showOffLineWindow(content: String?, pid: Int) {
            this@GameWindowService.pid = pid
            GlobalScope.launch(Dispatchers.Main) {
                val windowManager = BSWindowManager.getInstance()
                // The non-null assertion throws on the main thread if content is null.
                windowManager.showTipWindow(this@GameWindowService,content!!)
            }
        }

        override fun showToast(content: String?) {

        }

        override fun operateWindow(code: Int) {
            // Only code 999 does anything; every other code is ignored.
            if (code == 999) {
                GlobalScope.launch(Dispatchers.Main) {
                    BSWindowManager.getInstance().showFloatWindow(this@GameWindowService)
                }
            }

        }

        override fun registerCodeCallback(callback: CodeCallbackInterface?, pid: Int) {
            Log.d(logTag, "register pid:$pid")
            // If the same binder is registered again, RemoteCallbackList keeps one entry, and the
            // cookie becomes the new pid.
            callbackList.register(callback,pid)
            synchronized(deathRecipients) {
                // Reuses an existing recipient for this pid, so re-registering does not add map
                // entries, though linkToDeath runs on each call.
                var deathImpl = deathRecipients[pid]
                if (deathImpl == null) {
                    deathImpl = BinderDeathImpl(pid)
                    deathRecipients[pid] = deathImpl
                }
                // watch the registering client's process
                callback?.asBinder()?.linkToDeath(deathImpl,0)
            }
        }

        override fun unregisterCodeCallback(callback: CodeCallbackInterface?, pid: Int) {
            Log.d(logTag,"unregister pid:$pid")
            callbackList.unregister(callback)
            // Removing the entry first means a later binderDied for this pid finds nothing and
            // leaves the windows alone.
            synchronized(deathRecipients) { deathRecipients.remove(pid) }?.let {
                try {
                    callback?.asBinder()?.unlinkToDeath(it, 0)
                } catch (e: NoSuchElementException) {
                    Log.d(logTag, "death link not found pid:$pid")
                }
            }
        }

        // showExitWindow depends on the bsUserInfo set here. A null gamePackage becomes an empty
        // channel name.
        override fun bindUserInfo(userInfo: BSUserInfo) {
            Log.d(logTag,"bind user")
            AppGlobals.bsUserInfo = userInfo
            AppGlobals.userInfo = UserInfo(userInfo.appId, userInfo.appKey)
            Log.d("application","set info pak:${userInfo.gamePackage}")
            AppGlobals.channelName = userInfo.gamePackage?:""
        }

        // Same as bindUserInfo, and it also makes pid the target for later codes.
        override fun resumenInfo(pid: Int, userInfo: BSUserInfo) {
            AppGlobals.bsUserInfo = userInfo
            AppGlobals.userInfo = UserInfo(userInfo.appId, userInfo.appKey)
            Log.d("application","set info pak:${userInfo.gamePackage}")
            AppGlobals.channelName = userInfo.gamePackage?:""
            this@GameWindowService.pid = pid
        }

        override fun getDeviceId(): String {
            return encryptImei(getImei2())
        }

        override fun showWindow(pid: Int) {
            if (!canShowOverlay()) return
            this@GameWindowService.pid = pid
            GlobalScope.launch(Dispatchers.Main) {
                val windowManager = BSWindowManager.getInstance()
                windowManager.hidden = false
                Log.d(windowManager.TAG,"show all size:${windowManager.windows.size}")
                // Clears the hidden flag and then shows only the float window, even though the log
                // prints the size of the whole window list.
                windowManager.floatWindow?.show()
            }
        }

        override fun hideWindow(pid: Int) {
            // Only the client whose pid was stored last may hide the windows; any other pid is
            // logged and ignored.
            if (pid != this@GameWindowService.pid) {
                Log.d(logTag,"illegal pid")
                return
            }
            if (!canShowOverlay()) return
            GlobalScope.launch(Dispatchers.Main) {
                BSWindowManager.getInstance().hideAll()
            }
        }

        override fun showForbidWindow(content: String?) {
            Log.d(logTag,"get forbid")
            if (!canShowOverlay()) return
            // Null or empty content shows no window.
            if (content != null && content.isNotEmpty()) {
                GlobalScope.launch(Dispatchers.Main) {
                    BSWindowManager.getInstance().showForbidWindow(this@GameWindowService,content)
                }
            }
        }

        override fun showExitWindow(pid: Int) {
            if (!canShowOverlay()) return
            if (AppGlobals.bsUserInfo == null) {
                Log.d(logTag,"user not login")
                return
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    val windowManager = BSWindowManager.getInstance()
                    windowManager.readyShowExit()
                }
            }

        }

        override fun screenRotate() {
            GlobalScope.launch(Dispatchers.Main) {
                val windowManager = BSWindowManager.getInstance()
                // Only touches windows still in the manager's list, so it skips ones that were
                // created and then removed. Setting the stored advertise info again redraws it for
                // the new orientation.
                if (windowManager.hugeAdvertiseWindow != null && windowManager.windows.contains(windowManager.hugeAdvertiseWindow)) {
                    windowManager.hugeAdvertiseWindow?.let { it ->
                        Log.d(it.tag,"screen rotate info:${it.advertiseInfo == null}")
                        it.advertiseInfo?.let {
                            info ->
                            it.setContent(info)
                        }
                    }
                }
                if (windowManager.floatWindow != null && windowManager.windows.contains(windowManager.floatWindow)) {
                    windowManager.floatWindow?.rotate()
                }
            }
        }
    }

    /**
     * The listener is set again on each bind, so window events keep coming back to this instance.
     */
    override fun onBind(intent: Intent): IBinder {
        BSWindowManager.getInstance().listener = this
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        overlayAllowed = Settings.canDrawOverlays(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent gives null and a missing extra gives -1. Both skip the forward, so only
        // 1001 reaches the client.
        val code = intent?.getIntExtra("code",-1)
        Log.d(logTag,"game window service start command----$code")
        if (code != null && code == 1001) {
            dispatchCodeCallback(pid,1001,null)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun notifyState(code: Int) {
        dispatchCodeCallback(pid,code,null)
    }

    /**
     * A code with an empty url is dropped and only logged, so goWeb never gets an empty string
     * from here.
     */
    override fun notifyResult(code: Int,url:String) {
        if (url.isNotEmpty()) {
            dispatchCodeCallback(pid,code,url)
        } else {
            Log.d(logTag,"go jump url is empty")
        }
    }

    /**
     * RemoteCallbackList throws if beginBroadcast is called while a broadcast is already open.
     * Synchronizing stops two threads from overlapping here. The target is kept by reference, so
     * the coroutine can still use it after finishBroadcast.
     */
    @Synchronized
    private fun dispatchCodeCallback(pid: Int,code: Int,url:String? = null) {
        val size = callbackList.beginBroadcast()
        Log.d(logTag, "code callback:$code---size:$size")
        var target: CodeCallbackInterface? = null
        if (size > 0) {
            for (i in 0 until size) {
                val obj = callbackList.getBroadcastCookie(i)
                if (obj is Int && pid == obj) { //找到我们想要的那个回调
                    target = callbackList.getBroadcastItem(i)
                    break
                }
            }
        }
        if (target != null) {
            GlobalScope.launch(Dispatchers.Main) {
                // Codes 5 and 2 end the client's session: its callback is removed and the windows
                // are destroyed if it was the last client, or just hidden otherwise.
                if (code == 5 || code == 2) {
                    callbackList.unregister(target)
                    Log.d(logTag, "after unregister size:${callbackList.registeredCallbackCount}")
                    if (callbackList.registeredCallbackCount == 0) {
                        BSWindowManager.getInstance().destroyAll()
                    } else {
                        BSWindowManager.getInstance().hideAll()
                    }
                }
                // Waits 200 ms on the main thread after that cleanup before calling the client.
                delay(200)
                try {
                    // Code 4 carries a url and goes to goWeb, and every other code goes to
                    // onCodeBack. An exception, such as a dead remote, is logged so the coroutine
                    // does not crash.
                    if (code == 4) {
                        target.goWeb(url)
                    } else {
                        target.onCodeBack(code)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i(logTag, "code callback occur exception")
                }
            }
        } else {
            Log.d(logTag, "callback interface is null")
        }
        // Must pair with beginBroadcast on every path, including when no callback matched.
        callbackList.finishBroadcast()
    }

    inner class BinderDeathImpl(val pid: Int) : IBinder.DeathRecipient {

        /**
         * Acts only if the pid is still mapped, so an explicit unregister beforehand makes this a
         * no-op. RemoteCallbackList drops the dead callback on its own.
         */
        override fun binderDied() {
            synchronized(deathRecipients) {
                if (deathRecipients.containsKey(pid)) {
                    deathRecipients.remove(pid)
                    GlobalScope.launch(Dispatchers.Main) {
                        BSWindowManager.getInstance().hideAll()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    private fun canShowOverlay(): Boolean {
        // Both branches return a fresh Settings check. Only above API 29 is the result also cached
        // in overlayAllowed.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) Settings.canDrawOverlays(this).also { overlayAllowed = it } else Settings.canDrawOverlays(this)
    }
}
