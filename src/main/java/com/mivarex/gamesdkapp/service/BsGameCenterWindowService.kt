/*
 * Bound service that lets game processes register callbacks and report lifecycle events, and
 * drives floating game-center windows, popups and a float ball for them through the shared
 * SdkWindowManager and FloatViewManager singletons. Clients call bindSdkInfo to store a GameInfo
 * per pid, then registerWindowCallback so overlay status changes can be reported back to every
 * registered pid through bottomWindowLifeCycle. onCreate registers a reflectively loaded mode
 * listener whose JSON events decide, on the main thread, which game's windows to show or hide.
 * windowCallbacks, deathRecipients and WindowCallbackState are all guarded by the windowCallbacks
 * lock, and removals that happen during a broadcast are deferred until it finishes.
 */
package com.mivarex.gamesdkapp.service

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.provider.Settings
import android.view.WindowManager
import app.analytics.getImei4
import app.core.LoadImagesTask
import app.core.SdkWindowManager
import app.floatwindow.ui.PromoteDialog
import app.launch.BinderDeathCleanupTask
import app.launch.ProcessLaunchTask
import app.listener.ItemCallback
import app.util.SdkUtils.logDebugService
import app.util.SdkUtils.logInfoFloatWindow
import app.util.SdkUtils.logInfoService
import app.net.http.JsonUtils
import app.net.http.SystemUtils
import app.net.http.ThreadPoolUtil
import app.overlay.OverlayView
import app.popup2.PopupManager
import app.push.PushHolder
import app.startup.FloatViewManager
import com.mivarex.gamecenter.base.bean.GameInfo
import com.mivarex.gamecenter.base.bean.ProcessInfo
import com.mivarex.gamecenter.base.bean.DrariRelManager
import com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback
import com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface
import com.mivarex.gamesdkapp.PermissionActivity
import com.drarirel.core.IDrarirelListener
import java.lang.reflect.Method

class BsGameCenterWindowService : Service() {

    /**
     * Set in onCreate from Class.forName and left non-null even if the later method lookup or
     * invoke fails; onDestroy only attempts to unregister when it is non-null.
     */
    var drariRelClass: Class<*>? = null
    var smartListener: IDrarirelListener.Stub? = null
    val tag = BsGameCenterWindowService::class.java.simpleName
    /**
     * Client callbacks keyed by the caller's pid, so one pid holds at most one callback. The map
     * is also the lock that guards deathRecipients and WindowCallbackState.
     */
    val windowCallbacks: HashMap<Int, BsServiceWindowCallback> = HashMap()
    /**
     * Starts at 1, is set in onCreate to 1 if the reflective listener registration succeeds or 0
     * if it throws, and is later adjusted by floatBallAble.
     */
    var floatBallState = 1
    /**
     * Constant 1, so popuWindowAble always returns 1 and the popup branch in loginSuccess is
     * always taken.
     */
    val popupAble = 1
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Last floatBallState returned to each pid; onModeChangedJson skips its events for clients at
     * or above version code 134 that were told 1 here.
     */
    val modeByPid = HashMap<Int, Int>()
    /**
     * Remote interface returned from onBind; for cross-process calls these methods run on binder
     * threads, so UI work is posted to mainHandler.
     */
    val binder = object : BsWindowInterface.Stub() {
        override fun initFloatView(
            appId: String?,
            pid: Int
        ) {
            logDebugService("$tag initFloatView: appId:$appId , pid:$pid sdk 适配时序")
            FloatViewManager.getInstance().checkSdkAdapterFloatViewAble(appId, pid)
        }

        override fun bindSdkInfo(
            appId: String,
            appKey: String,
            pid: Int,
            bsChannel: String
        ) {
            logDebugService("$tag  bindSdkInfo pid:$pid , appId:$appId ")
            // Dark mode is stored as 1 or 0 in the GameInfo, unlike the Boolean flag kept on
            // SdkWindowManager.
            val flag = if (SystemUtils.isDarkMode(resources)) 1 else 0
            SdkWindowManager.getInstance().bindGameInfo(pid,GameInfo(appId,appKey,pid,bsChannel,flag))
            // Assigns the same map reference, so both managers see later GameInfo changes without
            // copying.
            app.floatview.FloatViewManager.InstanceHolder.INSTANCE.gameInfos = SdkWindowManager.getInstance().gameInfos
            SdkWindowManager.getInstance().appId = appId
            SdkWindowManager.getInstance().appKey = appKey
            SdkWindowManager.getInstance().bsChannel = bsChannel
            val popupManager = PopupManager.getInstance()
            //service进程连接，则弹框提示可以显示了。检测banner初始化弹框是否有等待显示的，
            if (null != popupManager.pendingRunnable && null
                    != popupManager.pendingRunnable!!.get()
            ) {
                //游戏名
                popupManager.gameName = bsChannel
                // The popup is posted to the PopupManager's own handler rather than run on this
                // binder thread.
                popupManager.mainHandler.post(popupManager.pendingRunnable!!.get())
                //显示成功后置空，防止重复显示
                popupManager.pendingRunnable = null
            }
        }

        override fun floatBallAble(): Int {
            logDebugService("$tag  floatBallAble")
            // windowCode holds the pid of the most recently registered client, or -1 after that
            // client unregisters.
            var mPid = SdkWindowManager.getInstance().windowCode
            if (null != SdkWindowManager.getInstance().appEntries) {
                val entries = SdkWindowManager.getInstance().appEntries
                for (p in entries.values) {
                    if (mPid == p.pid) {
                        // Only a matching client at or above version code 134 can turn a 0 state
                        // back into 1; older clients leave the state as it is. Example:
                        // registration failed in onCreate (state 0) and pid 4321 reports version
                        // 140, so 1 is returned; with version 120 the result stays 0.
                        if (p.sdkVersionCode >= 134L) {
                            if (floatBallState == 0) {
                                floatBallState = 1
                            }
                        }
                        break
                    }
                }
            } else {
                // No app entries at all forces the float ball off, and this value persists for
                // later calls.
                floatBallState = 0
            }
            // Recorded per pid so onModeChangedJson can suppress events for clients already told
            // the float ball is on.
            modeByPid[mPid] = floatBallState
            return floatBallState
        }

        override fun getDeviceId(): String {
            logDebugService("$tag  getDeviceId")
            return getImei4()
        }

        override fun unRegisterWindowCallback(
            bsServiceWindowCallback: BsServiceWindowCallback?,
            pid: Int
        ) {
            logDebugService("$tag  unRegisterWindowCallback")
            // The recipient is unlinked before removal so a later death of this binder does not
            // trigger BinderDeathImpl for an already unregistered pid.
            synchronized(windowCallbacks) {
                deathRecipients.remove(pid)?.let {
                    windowCallbacks[pid]?.asBinder()?.unlinkToDeath(it, 0)
                }
                val runnable: () -> Unit = {
                    windowCallbacks.remove(pid)
                }
                // Removal is chained onto any pending work; if a broadcast is running on this
                // thread (synchronized is reentrant), removing now would change the map during
                // forEach and throw ConcurrentModificationException, so it waits for the broadcast
                // to run pendingRunnable.
                val previous = WindowCallbackState.pendingRunnable
                WindowCallbackState.pendingRunnable = { previous?.invoke(); runnable.invoke() }
                if (!WindowCallbackState.iterating) {
                    runnable.invoke()
                    WindowCallbackState.pendingRunnable = null
                }
            }
            // Clears the current-client marker only when the departing pid is the current one,
            // leaving another client's marker untouched.
            if (SdkWindowManager.getInstance().windowCode == pid) {
                SdkWindowManager.getInstance().windowCode = -1
            }
        }

        @Throws(RemoteException::class)
        override fun registerWindowCallback(
            bsServiceWindowCallback: BsServiceWindowCallback?,
            pid: Int
        ) {
            logDebugService("$tag  registerWindowCallback pid:$pid")
            if (bsServiceWindowCallback != null) {
                synchronized(windowCallbacks) {
                    // Registering again with the same pid replaces the old callback, while the
                    // existing death recipient for that pid is reused.
                    windowCallbacks[pid] = bsServiceWindowCallback
                    var recipient = deathRecipients[pid]
                    if (recipient == null) {
                        recipient = BinderDeathImpl(pid)
                        deathRecipients[pid] = recipient
                    }
                    // Links the client's binder so that process death removes its callback through
                    // BinderDeathImpl.binderDied.
                    bsServiceWindowCallback.asBinder()?.linkToDeath(recipient, 0)
                }
            }
            FloatViewManager.getInstance().checkPidStatus(pid)
            // The newest registrant becomes the current client used by floatBallAble and the
            // window open calls.
            SdkWindowManager.getInstance().windowCode = pid
        }

        override fun popuWindowAble(): Int {
            logDebugService("$tag popuWindowAble")
            return popupAble
        }

        @Throws(RemoteException::class)
        override fun onOpenWindow(code: Int, name: String?, url: String?, pid: Int) {
            logInfoService("$tag onEventTrigger: $code , $pid , $name")
            // Without overlay permission no window is opened; the permission screen is launched
            // and every registered client gets status 3 with the requested code as the type.
            if (!overlayPermitted) {
                logInfoService("$tag request onOpenWindow")
                startPermissionActivity(this@BsGameCenterWindowService)
                synchronized(windowCallbacks) {
                    val it = windowCallbacks.keys.iterator()
                    while (it.hasNext()) {
                        val key = it.next()
                        val callback = windowCallbacks[key]
                        if (callback == null) {
                            continue
                        }
                        callback.onWindowStatus(code, 3, key)
                    }
                }
            } else {
                // Opens the window with the shared lifecycle callback, so its later updates and
                // results are broadcast through bottomWindowLifeCycle.
                SdkWindowManager.getInstance()
                    .openWindow(code, name, url, SdkWindowManager.getInstance().windowLifeCycle)
            }
        }

        override fun onMainActivityResume(pid: Int, pkg: String?) {
            FloatViewManager.getInstance().initialized = true
            // Setting initialized makes onModeChangedJson ignore its next event; the GameInfo
            // lookup and window work then run on the main thread.
            mainHandler.post {
                if (null != SdkWindowManager.getInstance().gameInfos[pid]) {
                    SdkWindowManager.getInstance().setGameInfo(
                        SdkWindowManager.getInstance().gameInfos[pid]
                    )
                    SdkWindowManager.getInstance().showGame(pid)
                    SdkWindowManager.getInstance().onResume()
                    val runnable: Runnable? =
                        SdkWindowManager.getInstance().pendingExits[pid]
                    logInfoFloatWindow("checkExitWindow: ${SdkWindowManager.getInstance().pendingExits} pid: $pid runnable:$runnable")
                    runnable?.run()
                }
            }
        }

        override fun onMainActivityPause(pid: Int, pkg: String?) {
            FloatViewManager.getInstance().initialized = true
            // Pausing the main activity hides only this pid's game on the main thread.
            mainHandler.post { SdkWindowManager.getInstance().hideGame(pid) }
        }

        override fun onActivityResume(pid: Int) {
        }

        override fun onActivityPaused(pid: Int) {
            // Hands destroyFun a runnable that hides this pid's game; onModeChangedJson later runs
            // the stored destroyCallbacks of pids other than the foreground one.
            SdkWindowManager.getInstance().destroyFun(pid, Runnable { SdkWindowManager.getInstance().hideGame(pid) })
            FloatViewManager.getInstance().onActivityPaused(pid)
        }

        override fun loginSuccess(
            appId: String?,
            appKey: String?,
            pid: Int
        ) {
            logDebugService("$tag  loginSuccess")
            // Both branches can start PermissionActivity, so a missing overlay permission can
            // launch it twice in one call.
            if (popupAble == 1) {
                if (!overlayPermitted) {
                    logInfoService("${tag} request onOpenWindow")
                    startPermissionActivity(this@BsGameCenterWindowService)
                } else {
                    SdkWindowManager.getInstance().initServicePopupWindow(applicationContext, appId, appKey)
                }
            }
            if (floatBallState == 1) {
                if (!overlayPermitted) {
                    logInfoService("${tag} request onOpenWindow")
                    startPermissionActivity(this@BsGameCenterWindowService)
                } else {
                    SdkWindowManager.getInstance().init(
                        applicationContext,
                        appId,
                        appKey
                    )
                    val manager = SdkWindowManager.getInstance()
                    // The app version code is passed to LoadImagesTask, which runs on the shared
                    // thread pool instead of the binder thread.
                    val uid = SystemUtils.getBsAppVersionCode(manager.context)
                    ThreadPoolUtil.getExecutor().submit(
                        LoadImagesTask(
                            manager,
                            uid
                        )
                    )
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        logDebugService("$tag onBind")
        // Installs the lifecycle callback that opened windows report to, so they can be forwarded
        // to clients; onDestroy sets it back to null.
        SdkWindowManager.getInstance().windowLifeCycle = bottomWindowLifeCycle
        // Seeds windowCode with Binder.getCallingPid(); registerWindowCallback later overwrites it
        // with the registering pid.
        SdkWindowManager.getInstance().windowCode = Binder.getCallingPid()
        return binder
    }

    /**
     * Broadcasts overlay state changes to every registered client: onItemUpdate forwards the given
     * code, and onItemResult sends 2 for a back dismissal or 3 otherwise.
     */
    val bottomWindowLifeCycle: ItemCallback<OverlayView> = object : ItemCallback<OverlayView> {
        override fun onItemUpdate(
            t: OverlayView,
            code: Int
        ) {
            val overlayView = t as OverlayView
            // The type sent to clients is 12 for a PromoteDialog and -1 for any other overlay.
            val runnable: (Int, BsServiceWindowCallback) -> Unit = { i2: Int, it: BsServiceWindowCallback ->
                logInfoService("$tag onShow: $i2, ${windowCallbacks[i2]?.hashCode() ?: 0}")
                val type = when (overlayView) {
                    is PromoteDialog -> {
                        12
                    }
                    else -> {
                        -1
                    }
                }
                try {
                    // Each client call is caught on its own so one failing remote callback does
                    // not stop delivery to the remaining pids.
                    windowCallbacks[i2]?.onWindowStatus(type, code, i2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The iterating flag marks the broadcast so unregister and binder death defer their
            // removals; after the loop the deferred removals run and are cleared.
            synchronized(windowCallbacks) {
                WindowCallbackState.listener = runnable
                WindowCallbackState.callbackList = windowCallbacks
                WindowCallbackState.iterating = true
                WindowCallbackState.callbackList?.forEach {
                    WindowCallbackState.listener?.invoke(
                        it.key,
                        it.value
                    )
                }
                WindowCallbackState.iterating = false
                WindowCallbackState.pendingRunnable?.invoke()
                WindowCallbackState.pendingRunnable = null
            }
        }

        override fun onItemResult(
            t: OverlayView,
            isBack: Boolean,
            code: Int
        ) {
            val overlayView = t as OverlayView
            val runnable: (Int, BsServiceWindowCallback) -> Unit = { i2: Int, it1: BsServiceWindowCallback ->
                logInfoService("$tag onDestroy: $i2, ${windowCallbacks[i2]?.hashCode() ?: 0}")
                val type = when (overlayView) {
                    is PromoteDialog -> {
                        12
                    }
                    else -> {
                        -1
                    }
                }
                try {
                    // Example: a PromoteDialog closed by back press sends (12, 2, pid) to each
                    // client, and one closed any other way sends (12, 3, pid).
                    windowCallbacks[i2]?.onWindowStatus(type, if (isBack) 2 else 3, i2)
                } catch (e: Exception) {
                    logInfoService("$tag onDestroy error catch: $i2, ${windowCallbacks[i2]?.hashCode() ?: 0}")
                    e.printStackTrace()
                }
            }
            synchronized(windowCallbacks) {
                WindowCallbackState.listener = runnable
                WindowCallbackState.callbackList = windowCallbacks
                WindowCallbackState.iterating = true
                WindowCallbackState.callbackList?.forEach {
                    WindowCallbackState.listener?.invoke(
                        it.key,
                        it.value
                    )
                }
                WindowCallbackState.iterating = false
                WindowCallbackState.pendingRunnable?.invoke()
                WindowCallbackState.pendingRunnable = null
            }
            // Result code 4 additionally opens the welfare activity before the window is removed.
            if (4 == code) {
                SdkWindowManager.getInstance().openWelfareActivity(overlayView)
            }
            // The window is removed only after all clients have been notified.
            SdkWindowManager.getInstance().removeWindow(overlayView)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-theming happens only when the dark-mode state actually changes, not on every
        // configuration change.
        val flag = SystemUtils.isDarkMode(resources)
        if (SdkWindowManager.getInstance().flag != flag) {
            FloatViewManager.getInstance().onConfigurationChanged()
            SdkWindowManager.getInstance().flag = flag
        }
    }

    override fun onCreate() {
        super.onCreate()
        logDebugService("$tag onCreate")
        SdkWindowManager.getInstance().flag = SystemUtils.isDarkMode(resources)
        //get DrariRel Class start
        floatBallState = try {
            // The class and method names come from DrariRelManager; any exception here, including
            // a missing class, falls to the catch and leaves floatBallState at 0.
            drariRelClass = Class.forName(DrariRelManager.name)
            val registerListener = this.drariRelClass!!.getMethod(
                DrariRelManager.registerListener,
                IDrarirelListener::class.java,
                java.lang.Long.TYPE
            )
            smartListener = object : IDrarirelListener.Stub() {
                override fun onModeChanged(
                    uid: Long,
                    mode: Long,
                    packageName: String?
                ) {
                }

                // Each mode event is parsed into a ProcessInfo and handled in order: version-based
                // suppression, a one-time skip after a main activity switch, then window updates
                // on the main thread.
                override fun onModeChangedJson(info: String) {
                    super.onModeChangedJson(info)
                    // ProcessLaunchTask gets the raw JSON on the thread pool and is submitted
                    // before any of the early returns below.
                    ThreadPoolUtil.getExecutor().submit(ProcessLaunchTask(info))
                    val processInfo =
                        JsonUtils.fromJson(info, ProcessInfo::class.java)

                    if (SdkWindowManager.getInstance().appEntries != null) {
                        for (p in SdkWindowManager.getInstance().appEntries.values) {
                            if (p.sdkVersionCode >= 134L && p.pid == processInfo.appInfo.pid) {
                                if (modeByPid[p.pid] != null && modeByPid[p.pid] == 1) {
                                    return
                                }
                            }
                        }
                    }
                    // initialized is set by onMainActivityResume and onMainActivityPause and
                    // consumed here, so exactly one event after each such call is dropped.
                    val manager = FloatViewManager.getInstance()
                    //主Activity切换后忽略一次onModeChangedJson
                    if (manager.initialized) {
                        manager.initialized = false
                        return
                    }
                    // checkSdkAdapterFloatViewAbleReceiver runs for every event that reaches the
                    // main thread, even a duplicate.
                    mainHandler.post(Runnable {
                        manager.checkSdkAdapterFloatViewAbleReceiver(
                            processInfo
                        )
                        // pendingUrl stores the last handled package name, so a repeated event for
                        // the same package stops after the adapter check.
                        if (SdkWindowManager.getInstance().pendingUrl == processInfo.appInfo.packageName) {
                            return@Runnable
                        }
                        SdkWindowManager.getInstance().pendingUrl =
                            processInfo.appInfo.packageName
                        if (null != SdkWindowManager.getInstance().getGameInfo(
                                processInfo.appInfo.pid
                            )
                        ) {
                            SdkWindowManager.getInstance().onResume()
                        }
                        // Runs the stored pause callbacks of every pid except the new foreground
                        // one, hiding games that moved to the background.
                        val runMap: MutableMap<Int, Runnable> =
                            SdkWindowManager.getInstance().destroyCallbacks
                        runMap.entries
                            .iterator()
                            .forEach { (t, u) ->
                                val pid = processInfo.appInfo.pid
                                //跳过当前前台进程自身的暂停回调
                                if (null != t && pid == t) return@forEach
                                logDebugService("$tag onModeChangedJson : mActivityPausedRun.forEach :$t , ${processInfo.appInfo.pid}")
                                u.run()
                            }
                        logDebugService("$tag onModeChangedJson , processInfo = ${processInfo.appInfo.packageName} , ${processInfo.appInfo.pid} , ${SdkWindowManager.getInstance().gameInfos.size} , ${SdkWindowManager.getInstance().getGameInfo(processInfo.appInfo.pid)}")
                        // With no GameInfo registered the game is shown at once; otherwise the
                        // decision waits 2000 ms so currentMode updates from the FloatViewListener
                        // can arrive first.
                        if (SdkWindowManager.getInstance().gameInfos.size == 0) {
                            SdkWindowManager.getInstance().showGame(processInfo.appInfo.pid)
                        } else {
                            mainHandler.postDelayed({
                                if (null != SdkWindowManager.getInstance()
                                        .getGameInfo(processInfo.appInfo.pid)
                                ) {
                                    when (SdkWindowManager.getInstance().getGameInfo(processInfo.appInfo.pid)
                                        .currentMode) {
                                        // Modes 1001 and 1004 only log and leave the game hidden;
                                        // 1002, 1003 and any other mode show it.
                                        1001 -> {
                                            logDebugService("$tag onModeChangedJson: ui mode close")
                                        }
                                        1002 -> {
                                            logDebugService("$tag onModeChangedJson: ui mode open")
                                            SdkWindowManager.getInstance()
                                                .showGame(processInfo.appInfo.pid)
                                        }
                                        1003 -> {
                                            logDebugService("$tag onModeChangedJson: adapter open")
                                            SdkWindowManager.getInstance()
                                                .showGame(processInfo.appInfo.pid)
                                        }
                                        1004 -> {
                                            logDebugService("$tag onModeChangedJson: adapter close")
                                        }
                                        else -> {
                                            SdkWindowManager.getInstance()
                                                .showGame(processInfo.appInfo.pid)
                                        }
                                    }
                                }
                            }, 2000)
                        }
                        // Runs before the delayed check, so the manager's current GameInfo is
                        // switched immediately when this pid is known.
                        if (null != SdkWindowManager.getInstance()
                                .getGameInfo(processInfo.appInfo.pid)
                        ) {
                            SdkWindowManager.getInstance()
                                .setGameInfo(
                                    SdkWindowManager.getInstance().getGameInfo(
                                        processInfo.appInfo.pid
                                    )
                                )
                        }
                    })
                }
            }
            // The static method is invoked with the Class object as receiver, which reflection
            // ignores for static methods; the long argument is the bit mask 1L shl 15.
            registerListener.invoke(drariRelClass, smartListener, 1L shl 15)
            1
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        //get DrariRel Class end
        overlayPermitted = Settings.canDrawOverlays(this)
        // overlayPermitted was read once just above from Settings.canDrawOverlays, and nothing
        // else in this class writes it; the manager then gets the application context and the
        // system WindowManager.
        val manager = SdkWindowManager.getInstance()
        manager.context = applicationContext
        manager.windowManager = manager.context.applicationContext
            .getSystemService(WINDOW_SERVICE) as WindowManager
        val handler = mainHandler
        // Both status methods store the mode in the pid's GameInfo.currentMode, which the delayed
        // check in onModeChangedJson reads, and then show or tear down that game.
        val listener = object : FloatViewManager.FloatViewListener {
            override fun onFloatStatus(
                mode: Int,
                pId: Int
            ) {
                val gameInfo = SdkWindowManager.getInstance().gameInfos[pId]
                gameInfo?.currentMode = mode
                when (mode) {
                    1002 -> {
                        logDebugService("$tag modeChange: ui mode 开启")
                        SdkWindowManager.getInstance().showGame(pId)
                    }
                    1001 -> {
                        logDebugService("$tag modeChange: ui mode 关闭")
                        SdkWindowManager.getInstance()
                            .onActivityDestroyed(
                                pId,
                                SdkWindowManager.getInstance().gameInfos.size
                            )
                    }
                    1003 -> {
                        logDebugService("$tag modeChange: 适配悬浮球功能")
                        SdkWindowManager.getInstance().showGame(pId)
                    }
                    1004 -> {
                        logDebugService("$tag modeChange: 未适配悬浮球功能")
                    }
                }
            }

            override fun onAdapterStatusChanged(
                mode: Int,
                pId: Int
            ) {
                val gameInfo = SdkWindowManager.getInstance().gameInfos[pId]
                gameInfo?.currentMode = mode
                // Unlike onFloatStatus, this handler also tears the game down for mode 1004.
                when (mode) {
                    1002 -> {
                        logDebugService("$tag appChange: ui mode 开启")
                        SdkWindowManager.getInstance().showGame(pId)
                    }
                    1001 -> {
                        logDebugService("$tag appChange: ui mode 关闭")
                        SdkWindowManager.getInstance()
                            .onActivityDestroyed(
                                pId,
                                SdkWindowManager.getInstance().gameInfos.size
                            )
                    }
                    1003 -> {
                        logDebugService("$tag appChange: 适配悬浮球功能")
                        SdkWindowManager.getInstance().showGame(pId)
                    }
                    1004 -> {
                        logDebugService("$tag appChange: 未适配悬浮球功能")
                        SdkWindowManager.getInstance()
                            .onActivityDestroyed(
                                pId,
                                SdkWindowManager.getInstance().gameInfos.size
                            )
                    }
                }
            }

            override fun onModeChanged(
                modeU: Int,
                mode: Int
            ) {

            }
        }
        // FloatViewManager receives the main-thread handler and the listener it reports mode
        // changes through.
        FloatViewManager.getInstance().run {
            this.handler = handler
            this.listener = listener
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logDebugService("$tag onDestroy")
        SdkWindowManager.getInstance().windowLifeCycle = null
        // Per-pid float ball modes are cleared, but windowCallbacks itself is not emptied here.
        modeByPid.clear()
        synchronized(windowCallbacks) {
            // Unlinking under the lock stops binderDied from firing for this instance after
            // destruction; the shared map is then cleared.
            for ((pid, recipient) in deathRecipients) {
                windowCallbacks[pid]?.asBinder()?.unlinkToDeath(recipient, 0)
            }
            deathRecipients.clear()
        }
        // Unregistration uses the same listener object that onCreate registered; reflection
        // failures are only printed.
        try {
            if (null != drariRelClass) {
                val unregisterListener: Method? = if (drariRelClass != null) {
                    drariRelClass!!.getMethod(
                        DrariRelManager.unregisterListener,
                        IDrarirelListener::class.java
                    )
                } else {
                    null
                }
                unregisterListener?.invoke(drariRelClass, smartListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Death recipient for one client pid that drops its callback and state when the client process
     * dies.
     */
    inner class BinderDeathImpl(val pid: Int) :
        IBinder.DeathRecipient {
        override fun binderDied() {
            logDebugService("$tag BinderDeathImpl:$pid , $deathRecipients , ${SdkWindowManager.getInstance().uid}")
            synchronized(windowCallbacks) {
                // The containsKey check makes death handling a no-op when unregisterWindowCallback
                // already removed this pid.
                if (deathRecipients.containsKey(this.pid)) {
                    deathRecipients.remove(this.pid)
                    val runnable: () -> Unit = {
                        windowCallbacks.remove(pid)
                    }
                    val previous = WindowCallbackState.pendingRunnable
                    // Same deferral as in unregisterWindowCallback: if a broadcast is in progress
                    // the removal runs when it finishes, otherwise now.
                    WindowCallbackState.pendingRunnable = { previous?.invoke(); runnable.invoke() }
                    if (!WindowCallbackState.iterating) {
                        runnable.invoke()
                        WindowCallbackState.pendingRunnable = null
                    }
                    // The remaining cleanup is posted to the main thread, and the push holder is
                    // updated with the manager's current hsId.
                    mainHandler.post(BinderDeathCleanupTask(this))
                    PushHolder.setHsId(this@BsGameCenterWindowService, SdkWindowManager.getInstance().hsId)
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every service instance, yet it is guarded by
         * the instance's windowCallbacks lock.
         */
        val deathRecipients: HashMap<Int, BinderDeathImpl> = HashMap()
        fun startPermissionActivity(s: BsGameCenterWindowService) {
            //启动权限activity
            val intent = Intent(s.applicationContext, PermissionActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required because a Service context has no task to start an
            // activity into.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            s.startActivity(intent)
        }

        //SYSTEM_ALERT_WINDOW 权限是否已授予
        var overlayPermitted = false
    }

    /**
     * Process-wide broadcast state: iterating marks a running broadcast and pendingRunnable
     * collects the removals deferred during it.
     */
    object WindowCallbackState {
        var iterating = false
        /**
         * Listener and callbackList are set before every broadcast and still point at the last
         * lambda and map afterwards.
         */
        var listener: ((Int, BsServiceWindowCallback) -> Unit)? = null
        /**
         * Each deferred removal wraps the previous value, so several removals during one broadcast
         * run in arrival order.
         */
        var pendingRunnable: (() -> Unit)? = null
        var callbackList: HashMap<Int, BsServiceWindowCallback>? = null
    }
}
