/*
 * Creates, shows, hides and removes a set of overlay views that float above the game, attaching
 * each one through the system WindowManager and recording it in `windows` so later calls can tell
 * whether a view is already attached. Every window gets this manager as its event listener, and
 * onWindowEvent turns their numeric event ids into repositioning, swapping detail pages, removals,
 * activity launches, or result codes sent back to the game through `listener`. Server data is
 * fetched in GlobalScope coroutines started on the main dispatcher, with the network call moved to
 * IO; the fetched FeaturesInfo is cached and drives the ball's red badge through updateDots.
 * `hidden` is set by hideAll and cleared by create and destroyAll, and some windows shown later
 * read it to choose their first visibility. Calls that touch the features panel or close area need
 * create to have run first, because those paths use safe calls that quietly do nothing while the
 * fields are null.
 */
package com.mivarex.gamesdkapp.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.IPackageInstallObserver2
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.WindowManager
import app.analytics.CallbackRunnable
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.FeaturesInfo
import com.mivarex.gamesdkapp.data.MessageDots
import com.mivarex.gamesdkapp.data.PromoteInfo
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import com.mivarex.gamesdkapp.ui.VipLevelView
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.content.pm.IPreloadedAppManager
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.gamesdkapp.data.FeatureTitleInfo
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo
import com.mivarex.gamesdkapp.data.WebViewInfo
import com.mivarex.gamesdkapp.data.WindowCallbackInfo
import com.mivarex.gamesdkapp.data.WindowJumpInfo
import com.mivarex.gamesdkapp.data.WindowToastInfo
import com.mivarex.gamesdkapp.data.WindowUpdateInfo
import com.mivarex.gamesdkapp.ui.ActivityWindow
import com.mivarex.gamesdkapp.ui.AdvertiseWindow
import com.mivarex.gamesdkapp.ui.AllGiftWindow
import com.mivarex.gamesdkapp.ui.BaseExitWindow
import com.mivarex.gamesdkapp.ui.HugeAdvertiseWindow
import com.mivarex.gamesdkapp.ui.ToastWindow
import com.mivarex.gamesdkapp.ui.UserPrivacyWindow
import com.mivarex.gamesdkapp.ui.VipWindow
import com.mivarex.gamesdkapp.util.WindowRuleUtils
import app.features.ShakeWindow
import app.features.ForbidWindow
import app.features.LoginBarWindow
import app.features.SaleWindow
import app.features.CloseAreaWindow
import app.features.ExitConfirmWindow
import app.features.MultipleExitWindow
import app.features.SingleExitWindow
import app.features.FeaturesWindow
import app.features.FeedbackWindow
import app.features.MarqueeWindow
import app.features.MineWindow
import app.features.OriginWindow
import app.analytics.EventTracker
import app.analytics.getAppString
import app.base.PopupView
import app.base.WindowStateTask
import app.base.WindowEventListener
import app.detail.SpaceDetailWindow
import app.login.callback.ActionCallback
import app.util.SdkUtils
import com.blankj.utilcode.util.SPUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Only one instance exists, reached through getInstance. It implements WindowEventListener so that
 * every window it creates reports back here.
 */
class BSWindowManager private constructor() : WindowEventListener {
    /**
     * Built lazily from the application context. Every addView, updateViewLayout and removeView
     * call in this class goes through this one manager.
     */
    val mWindowManager: WindowManager by lazy {
        AppGlobals.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    val TAG = "BSWindowManager"

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first getInstance call from any thread
         * creates the single instance and later calls return it.
         */
        private val managerInstance by lazy {
            BSWindowManager()
        }

        fun getInstance() = managerInstance
    }

    /**
     * Returns without a request if bsUserInfo, its token or its appId is null. The callback runs
     * only on success; any other result is dropped without notice.
     */
    private suspend fun getTopicsInfo(appRunnable: CallbackRunnable<FeaturesInfo>) {
        val userInfo = AppGlobals.bsUserInfo ?: return
        val token = userInfo.token ?: return
        val appId = userInfo.appId ?: return
        // The repository call runs on IO and its result returns to the caller's dispatcher. create
        // starts this on Main, so the callback touches windows on the UI thread.
        val result = withContext(Dispatchers.IO) {
            AppRepository.instance.getFeaturesInfo(
                token,
                UserInfo(
                    appId,
                    userInfo.appKey
                )
            )
        }
        if (result is ApiResult.Success) {
            result.data?.let { appRunnable.callback.invoke(it) }
        }
    }

    /**
     * Loads the user profile on IO. On success it stores the profile globally and pushes its VIP
     * level into the features panel's level view. Failures leave the previous profile in place.
     */
    private suspend fun loadUserProfile(token: String) {
        val result = withContext(Dispatchers.IO) {
            AppRepository.instance.getUserProfile(token, AppGlobals.userInfo!!)
        }
        if (result is ApiResult.Success) {
            AppGlobals.userProfile = result.data!!
            featuresWindow?.apply {
                val vipLevelView = findViewById<VipLevelView>(R.id.vl_features)
                vipLevelView.updateLevel(AppGlobals.userProfile?.VipLevel, 1)
            }
        }
    }

    /**
     * Marks the dot as received on the server; on success it is turned off and the ball's dot is
     * refreshed.
     */
    private suspend fun receiveDotCoroutine(dotInfo: MessageDots, dotType: Int) {
        val result = withContext(Dispatchers.IO) {
            AppRepository.instance.receiveDot(AppGlobals.bsUserInfo?.token!!, dotType)
        }
        if (result is ApiResult.Success) {
            // This mutates the object held inside featuresInfo.MessageDots, so the updateDots
            // recount that follows already sees the dot as off.
            dotInfo.Show = false
            updateDots()
        }
    }

    /**
     * Connection used by event 1016. Once bound, it asks the service to reinstall the agent
     * package hardcoded below and keeps `url` so it can jump to the game after the observer
     * reports success.
     */
    private inner class ReinstallConnection(
        private val url: String?
    ) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.i(TAG, "onServiceConnected: $this")
            // Wraps the raw binder in the generated AIDL proxy so its methods can be called across
            // processes.
            val ipam = IPreloadedAppManager.Stub.asInterface(service)
            try {
                ipam.reinstallPreloadedApp2(
                    "com.mivarex.bsamagent",
                    object : IPackageInstallObserver2.Stub() {
                        override fun onPackageInstalled(
                            basePackageName: String?,
                            returnCode: Int,
                            msg: String?,
                            extras: Bundle?
                        ) {
                            Log.d("TAG", "onPackageInstalled: $basePackageName, $returnCode, $msg")
                            // Unbinds on every install result, success or not, so the connection
                            // is released as soon as the service reports back.
                            AppGlobals.application.unbindService(this@ReinstallConnection)
                            // 1: install succeeded
                            if (returnCode == 1 &&
                                basePackageName == "com.mivarex.bsamagent"
                            ) {
                                ToastUtils.showLong(
                                    AppGlobals.application.getString(R.string.good_game_installed)
                                )
                                // Install observers are called on a binder thread, and jumpToGame
                                // changes views, so the jump is moved onto the main dispatcher.
                                GlobalScope.launch(Dispatchers.Main) {
                                    jumpToGame(url)
                                }
                            }
                        }

                        override fun onUserActionRequired(intent: Intent?) {
                        }

                    }, 1
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, e.toString(), e)
                // No observer callback will follow a thrown call, so the connection is released
                // here instead.
                AppGlobals.application.unbindService(this)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i("TAG", "onServiceDisconnected");
        }

    }

    /**
     * Function object passed to WindowRuleUtils.getExitInfo. Whether the fetched promote info is
     * null or not, it is forwarded unchanged to showExitWindow on this manager.
     */
    private inner class ReadyShowExit : (PromoteInfo?) -> Unit {
        override fun invoke(info: PromoteInfo?) {
            Log.d(TAG, "readyShowExit: $info")
            if (info == null) {
                showExitWindow(this@BSWindowManager, null)
            } else {
                showExitWindow(this@BSWindowManager, info)
            }
        }
    }


    /**
     * Bound to the main looper, so work posted from setLoginState runs on the UI thread whatever
     * thread the game calls from.
     */
    val mHandler = Handler(Looper.getMainLooper())

    var floatWindow: OriginWindow? = null

    private var exitWindow: BaseExitWindow? = null

    private var tipWindow: ForbidWindow? = null

    private var marqueeWindow: MarqueeWindow? = null

    private var toastWindow: ToastWindow? = null

    private var ballWindow: CloseAreaWindow? = null

    private var shakeWindow: ShakeWindow? = null

    private var featuresWindow: FeaturesWindow? = null

    private var prizeWindow: SpaceDetailWindow? = null

    var overlayWindow: LoginBarWindow? = null

    private var featuresInfo: FeaturesInfo? = null

    /**
     * True after hideAll. Exit, huge-advert and advert windows created while it is true start
     * hidden.
     */
    var hidden = false

    //存储所有窗口
    val windows = mutableListOf<PopupView?>()

    //上次显示详情区域的时间
    private var featuresShowTime = 0L

    /**
     * Builds the exit window only when none exists, picking the class from info.Type. Type 1 gives
     * the single variant, type 2 the multiple variant, and null info or any other type gives
     * ExitConfirmWindow. The info is applied only at creation, so later calls reuse the window
     * with its first info until event 1005 nulls it.
     */
    fun showExitWindow(manager: BSWindowManager, info: PromoteInfo?) {
        if (manager.exitWindow == null) {
            when (info?.Type) {
                1 -> {
                    manager.exitWindow = SingleExitWindow(AppGlobals.application)
                }
                2 -> {
                    manager.exitWindow = MultipleExitWindow(AppGlobals.application)
                }
                else -> {
                    manager.exitWindow = ExitConfirmWindow(AppGlobals.application)
                }
            }
            manager.exitWindow?.setWindowEventCallback(manager)
            manager.exitWindow?.setInfo(info)
        }
        if (manager.hidden) {
            manager.exitWindow?.hide()
        } else {
            manager.exitWindow?.show()
        }
        manager.exitWindow?.apply {
            // A null windowToken means the view is not attached. This check keeps repeated calls
            // from adding the same view twice.
            if (windowToken == null) {
                manager.windows.add(this)
                manager.mWindowManager.addView(this, this.windowParams)
            }
        }



    }


    /**
     * Login state last passed to setLoginState. create shows the ball only while it is still -1.
     */
    var state = -1
    /**
     * 创建floatWindow
     */
    fun showFloatWindow(context: Context) {
        // If a ball is attached, it is detached and dropped so that a fresh OriginWindow is built
        // with the given context.
        if (windows.contains(floatWindow)) {
            mWindowManager.removeViewImmediate(floatWindow)
            windows.remove(floatWindow)
            floatWindow = null
        }

        // The tracking payload holds only the channel name. If JSON building fails, the event is
        // still tracked with an empty string.
        val json = try {
            JSONObject().apply {
                put("package", AppGlobals.channelName)
            }.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
        EventTracker.trackEvent(1710000L, json)

        if (floatWindow == null) {
            floatWindow = OriginWindow(context)
            floatWindow?.setWindowEventCallback(this@BSWindowManager)
        }
        floatWindow?.show()
        windows.add(floatWindow)
        floatWindow?.apply {
            // The animation style must be set on the params before addView, because the window
            // uses the params it was added with.
            windowParams?.windowAnimations = R.style.showOriginWindowAnim
        }
        mWindowManager.addView(floatWindow, floatWindow?.windowParams)
    }

    /**
     * 查看积分宝箱详情时
     */
    private fun showPrizeWindow(context: Context) {
        // If the container is already attached it is just shown again. Otherwise it is created
        // once, dimmed and attached.
        if (windows.contains(prizeWindow)) {
            prizeWindow?.show()
            return
        }
        if (prizeWindow == null) {
            prizeWindow = SpaceDetailWindow(context)
            prizeWindow?.setWindowEventCallback(this@BSWindowManager)
        }
        prizeWindow?.show()
        windows.add(prizeWindow)
        prizeWindow?.apply {
            windowParams?.windowAnimations = R.style.prizeWindowAnimLeft
        }
        prizeWindow?.dim()
        mWindowManager.addView(prizeWindow, prizeWindow?.windowParams)
    }


    var listener: ActionCallback? = null


    /**
     * 移除积分宝箱详情窗口
     */
    private fun removePrizeWindow() {
        windows.remove(prizeWindow)
        mWindowManager.removeViewImmediate(prizeWindow)
        floatWindow?.show()
        featuresWindow?.let {
            it.bindUserInfo(featuresInfo)
            it.show()
        }
    }

    /**
     * 显示积分商城页
     */
    private fun showPrizeGift() {
        floatWindow?.hide()
        featuresWindow?.hide()
        showPrizeWindow(AppGlobals.application)
        prizeWindow?.apply {
            val tabWindow = SaleWindow(context)
            addDetailView(tabWindow)
        }
        receiveDot(0)
    }

    /**
     * 显示全部大额礼包页
     */
    private fun showAllGift(title: String) {
        floatWindow?.hide()
        featuresWindow?.hide()
        showPrizeWindow(AppGlobals.application)
        prizeWindow?.apply {
            val allGiftWindow = AllGiftWindow(context,title)
            addDetailView(allGiftWindow)
        }
        receiveDot(1)
    }

    /**
     * Starts one request for each dot of the given type whose Show flag is true. It does nothing
     * if no features info or dot list has been fetched yet.
     */
    private fun receiveDot(dotType: Int) {
        featuresInfo?.let {
            it.MessageDots?.let { itt->
                for (dotInfo in itt) {
                    if (dotInfo.DotType == dotType && dotInfo.Show) {
                        GlobalScope.launch(Dispatchers.Main) {
                            receiveDotCoroutine(dotInfo, dotType)
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建游戏详情区域
     */
    fun create(context: Context) {
        // The panel and the close area are each attached at most once, both starting hidden.
        // Calling create again skips them but still shows the ball (while state is -1) and fetches
        // the features info again.
        if (!windows.contains(featuresWindow)) {
            if (featuresWindow == null) {
                featuresWindow = FeaturesWindow(context)
                featuresWindow?.setWindowEventCallback(this@BSWindowManager)
            }
            featuresWindow?.hide()    //初始隐藏
            windows.add(featuresWindow)
            featuresWindow?.apply {
                windowParams?.windowAnimations = R.style.featuresWindowAnimRight
            }
            mWindowManager.addView(featuresWindow, featuresWindow?.windowParams)
        }

        // 创建消失区域
        if (!windows.contains(ballWindow)) {
            if (ballWindow == null) {
                ballWindow = CloseAreaWindow(context)
                ballWindow?.setWindowEventCallback(this@BSWindowManager)
            }
            ballWindow?.hide()
            windows.add(ballWindow)
            mWindowManager.addView(ballWindow, ballWindow?.windowParams)
        }

        if (state == -1) {
            showFloatWindow(context)
        }

        // Caches the fetched info and recomputes the ball's badge. It only runs when the fetch
        // succeeds with data.
        val callbackRunnable = CallbackRunnable<FeaturesInfo> { t ->
            Log.d(TAG, "create: featuresInfo: $t")
            featuresInfo = t
            updateDots()
        }

        GlobalScope.launch(Dispatchers.Main) {
            getTopicsInfo(callbackRunnable)
        }

        // Cleared right away, before the fetch started above has finished.
        hidden = false
    }

    /**
     * Login state from the game (0 logging in, 1 success, 2 error, 3 failed), handled on the main
     * thread by WindowStateTask.
     */
    fun setLoginState(state: Int, context: Context) {
        // Stored before the task is posted, so a create call made after this no longer shows the
        // ball by itself.
        this.state = state
        mHandler.post(WindowStateTask(state, this, context))
    }

    /**
     * 显示提示窗口，确认后关闭（1007）
     */
    fun showTipWindow(context: Context, content: String) {
        // A single ForbidWindow is reused for tips. Its text is replaced on every call, but it is
        // attached only once, until event 1007 removes it.
        if (tipWindow == null) {
            tipWindow = ForbidWindow(context)
            tipWindow?.setWindowEventCallback(this@BSWindowManager)
        }
        tipWindow?.showTip(content)
        if (!windows.contains(tipWindow)) {
            windows.add(tipWindow)
            mWindowManager.addView(tipWindow, tipWindow?.windowParams)
        }
    }

    /**
     * 显示禁止窗口，倒计时结束或确认后通知游戏（5）
     */
    fun showForbidWindow(context: Context, content: String) {
        // A new instance is made on every call and is not kept in a field. Only hideAll and
        // destroyAll, which walk `windows`, detach it later.
        val forbidWindow = ForbidWindow(context)
        forbidWindow.setWindowEventCallback(this@BSWindowManager)
        forbidWindow.showTip(content)
        forbidWindow.startCount(3)
        windows.add(forbidWindow)
        mWindowManager.addView(forbidWindow, forbidWindow.windowParams)
    }

    /**
     * 获取退出推广信息后显示退出窗口
     */
    fun readyShowExit() {
        WindowRuleUtils.getExitInfo(ReadyShowExit())
    }

    /**
     * Null or empty text is ignored. While a toast is attached, new text is queued on its
     * pendingMessages instead of opening a second window, and event 8 detaches it.
     */
    fun showToast(content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }
        if (windows.contains(toastWindow)) {
            toastWindow?.pendingMessages?.add(content)
            return
        }
        if (toastWindow == null) {
            toastWindow = ToastWindow(AppGlobals.application)
            toastWindow?.setWindowEventCallback(this@BSWindowManager)
        }
        toastWindow?.show()
        windows.add(toastWindow)
        toastWindow?.setContent(content)
        mWindowManager.addView(toastWindow, toastWindow?.windowParams)
    }

    fun readyShowMarquee() {
        // Reads the installed version code of the agent package, using -1 when the package is not
        // found.
        val versionCode: Int = if (TextUtils.isEmpty("com.mivarex.bsamagent")) {
            -1
        } else {
            try {
                val packageInfo = AppGlobals.application.packageManager.getPackageInfo(
                    "com.mivarex.bsamagent", 0
                )
                packageInfo?.versionCode ?: -1
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
        }
        // Returns without a request when the package is missing or its version code is between 0
        // and 37. For example, 37 stops here and 38 goes on to fetch.
        val readyShowMarquee = versionCode == -1 || versionCode in 0..37
        if (readyShowMarquee) {
            Log.d(TAG, "return readyShowMarquee: $versionCode")
            return
        }

        WindowRuleUtils.getMarqueeInfo {

            if (it != null) {
                val json = try {
                    JSONObject().apply {
                        put("package", AppGlobals.channelName)
                        mapOf(
                            "content_type" to 2,
                            "content_id" to it.ID.toString()
                        ).forEach { entry ->
                            put(entry.key, entry.value)
                        }
                    }.toString()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }
                EventTracker.trackEvent(1710011L, json)
                // The marquee is attached and filled only when it is not already attached. An
                // attached marquee keeps its earlier info.
                if (!windows.contains(marqueeWindow)) {
                    if (marqueeWindow == null) {
                        marqueeWindow = MarqueeWindow(AppGlobals.application)
                        marqueeWindow?.setWindowEventCallback(this@BSWindowManager)
                    }
                    marqueeWindow?.show()
                    windows.add(marqueeWindow)
                    marqueeWindow?.setInfo(it)
                    mWindowManager.addView(marqueeWindow, marqueeWindow?.windowParams)
                }
            }
        }
    }


    /**
     * Fetches huge-advert info and tracks it with content_type 0. If the window is attached, its
     * content and visibility are refreshed. Otherwise it is created once, follows `hidden`, and is
     * dimmed before being attached.
     */
    fun readyShowHugeAdvertise() {
        WindowRuleUtils.getHugeAdvertise {
            if (it != null) {
                val json = try {
                    JSONObject().apply {
                        put("package", AppGlobals.channelName)
                        mapOf(
                            "content_type" to 0,
                            "content_id" to it.ID.toString()
                        ).forEach { entry ->
                            put(entry.key, entry.value)
                        }
                    }.toString()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }
                EventTracker.trackEvent(1710011L, json)
                Log.d("huge","contains:"+windows.contains(hugeAdvertiseWindow)+"----hide:"+hidden)
                if (windows.contains(hugeAdvertiseWindow)) {
                    hugeAdvertiseWindow?.setContent(it)
                    if (hidden) {
                        hugeAdvertiseWindow?.hide()
                    } else {
                        hugeAdvertiseWindow?.show()
                    }
                } else {
                    if (hugeAdvertiseWindow == null) {
                        hugeAdvertiseWindow = HugeAdvertiseWindow(AppGlobals.application)
                        hugeAdvertiseWindow?.setWindowEventCallback(this@BSWindowManager)
                    }
                    if (hidden) {
                        hugeAdvertiseWindow?.hide()
                    } else {
                        hugeAdvertiseWindow?.show()
                    }
                    hugeAdvertiseWindow?.setContent(it)
                    windows.add(hugeAdvertiseWindow)
                    hugeAdvertiseWindow?.dim()
                    mWindowManager.addView(hugeAdvertiseWindow, hugeAdvertiseWindow?.windowParams)
                }
            }

        }
    }

    /**
     * Fetches advert info and tracks it with content_type 1. An attached advert gets new content
     * and is shown. A new one follows `hidden` and is dimmed before it is attached.
     */
    fun readyShowAdvertise() {

        WindowRuleUtils.getAdvertiseInfo {

            if (it != null) {
                val json = try {
                    JSONObject().apply {
                        put("package", AppGlobals.channelName)
                        mapOf(
                            "content_type" to 1,
                            "content_id" to it.ID.toString()
                        ).forEach { entry ->
                            put(entry.key, entry.value)
                        }
                    }.toString()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }
                EventTracker.trackEvent(1710011L, json)
                if (windows.contains(advertiseWindow)) {
                    advertiseWindow?.setContent(it)
                    advertiseWindow?.show()
                } else {
                    if (advertiseWindow == null) {
                        advertiseWindow = AdvertiseWindow(AppGlobals.application)
                        advertiseWindow?.setWindowEventCallback(this@BSWindowManager)
                    }
                    if (hidden) {
                        advertiseWindow?.hide()
                    } else {
                        advertiseWindow?.show()
                    }
                    windows.add(advertiseWindow)
                    advertiseWindow?.setContent(it)
                    advertiseWindow?.dim()
                    mWindowManager.addView(advertiseWindow, advertiseWindow?.windowParams)
                }
            }

        }


    }

    /**
     * Only version codes 0..37 stop the jump with a toast. A missing package (-1) passes this
     * check, unlike in readyShowMarquee.
     */
    private fun jumpToGame(url: String?) {
        val versionCode: Int = if (TextUtils.isEmpty("com.mivarex.bsamagent")) {
            -1
        } else {
            try {
                val packageInfo = AppGlobals.application.packageManager.getPackageInfo(
                    "com.mivarex.bsamagent", 0
                )
                packageInfo?.versionCode ?: -1
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
        }

        if (versionCode in 0..37) {
            ToastUtils.showLong(getAppString(R.string.good_game_low))
            return
        }

        if (url.isNullOrEmpty()) {
            return
        }
        // Closing the panel first sends its close event and resets moveStatus before hideAll runs.
        if (featuresWindow?.visibility == View.VISIBLE) {
            hideFeatures()
        }
        hideAll()
        // Code 4 together with the url is how the game is asked to open it.
        listener?.notifyResult(4, url)
    }

    /**
     * Each attached view gets onHidden and is then detached at once. Fields are nulled so that
     * every later show builds new windows, and the game listener is dropped.
     */
    fun destroyAll() {
        Log.d(TAG, "destroy all")
        windows.forEach {
            if (it == null) return@forEach
            it.onHidden()
            mWindowManager.removeViewImmediate(it)
        }
        floatWindow = null
        exitWindow = null
        tipWindow = null
        marqueeWindow = null
        advertiseWindow = null
        toastWindow = null
        ballWindow = null
        shakeWindow = null
        featuresWindow = null
        prizeWindow = null
        hugeAdvertiseWindow = null
        windows.clear()
        hidden = false
        listener = null
    }

    /**
     * 只隐藏特定窗口
     */
    fun hideAll() {
        Log.d(TAG, "hide all size:${windows.size}")
        // Walks backwards because removeAt shifts later entries. For example, [ball, features,
        // toast] removes the toast at index 2, hides features at 1 and the ball at 0, leaving two
        // entries.
        for (i in (windows.size - 1) downTo 0) {
            when {
                windows[i] is OriginWindow -> {
                    windows[i]?.hide()
                }
                windows[i] is CloseAreaWindow -> {
                    windows[i]?.hide()
                }
                windows[i] is ShakeWindow -> {
                    windows[i]?.hide()
                }
                windows[i] is FeaturesWindow -> {
                    windows[i]?.hide()
                }
                else -> {
                    // Every other window is detached, but its field keeps the reference. The next
                    // contains check fails, so its show method attaches it again.
                    windows[i]?.onHidden()
                    mWindowManager.removeViewImmediate(windows[i])
                    windows.removeAt(i)
                }
            }
        }

        // moveStatus false is set by event 1001 while the panel is open. In that case the panel is
        // closed and its close event is tracked.
        if (floatWindow?.moveStatus == false) {
            hideFeatures()
        }

        hidden = true
        Log.d(TAG, "after hide size:${windows.size}")
    }

    /**
     * 隐藏游戏详情页
     */
    private fun hideFeatures() {
        Log.d("features", "hide features window")
        val json = try {
            JSONObject().apply {
                put("package", AppGlobals.channelName)
            }.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
        BsEventAgent.getInstance(AppGlobals.application).onEvent(1710001L, json,
            featuresShowTime)
        featuresWindow?.hide()
        floatWindow?.moveStatus = true
    }


    /**
     * Dispatches by event id. Ids with no branch are ignored, and a branch that casts `info`
     * throws ClassCastException if it gets a different info type.
     */
    override fun onWindowEvent(eventId: Int, info: WindowCallbackInfo?) {
        Log.d(TAG,"eventId---"+eventId)
        when (eventId) {
            5 -> {
                listener?.notifyState(5)
            }
            6 -> {
                // apply runs on the nullable field, so `this` can be null here. The field is kept,
                // so readyShowMarquee can attach it again.
                marqueeWindow.apply {
                    if (this != null && windows.contains(this)) {
                        mWindowManager.removeView(this)
                        windows.remove(this)
                    }
                }
            }
            7 -> {
                removeAdvertise()
            }
            8 -> {
                // Removal is wrapped in a try block, so an exception from removeViewImmediate is
                // printed and not thrown.
                if (toastWindow != null && windows.contains(toastWindow)) {
                    try {
                        mWindowManager.removeViewImmediate(toastWindow)
                        windows.remove(toastWindow)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Opens the detail container with a new MineWindow page each time.
            14 -> {
                floatWindow?.hide()
                featuresWindow?.hide()
                showPrizeWindow(AppGlobals.application)
                prizeWindow?.apply {
                    addDetailView(MineWindow(context))
                }
            }
            15 -> {
                removePrizeWindow()
            }
            // removePrizeWindow reopens the panel, and hideFeatures then closes it with its
            // tracking event, so the user ends on the ball alone.
            16 -> {
                removePrizeWindow()
                hideFeatures()
            }
            17 -> {
                floatWindow?.hide()
                featuresWindow?.hide()
                val title = (info as FeatureTitleInfo).title
                showPrizeWindow(AppGlobals.application)
                prizeWindow?.apply {
                    // 反馈页只创建一次
                    if (feedbackWindow == null) {
                        feedbackWindow = FeedbackWindow(context, title)
                        mCallback?.let { feedbackWindow?.setWindowEventCallback(it) }
                    }
                    addDetailView(feedbackWindow!!)
                }
            }
            18 -> {
                showToast((info as WindowToastInfo).content)
            }
            19 -> {
                removeHugeAdvertise()
            }
            20 -> {
                floatWindow?.hide()
                featuresWindow?.hide()
                val title = (info as FeatureTitleInfo).title
                showPrizeWindow(AppGlobals.application)
                prizeWindow?.apply {
                    val activityWindow = ActivityWindow(context, title)
                    mCallback?.let { activityWindow.setWindowEventCallback(it) }
                    addDetailView(activityWindow)
                }
            }
            // Opens the all-gift page with the title from the event and marks type-1 dots as
            // received.
            21 -> {
                val title = (info as FeatureTitleInfo).title
                showAllGift(title)
            }
            22 -> {
                showToast((info as FeatureTitleInfo).title)
            }
            23 -> {
                showPrizeGift()
            }
            24 -> {
                // The container is closed before the jump, and jumpToGame's hideAll then hides or
                // removes the rest.
                removePrizeWindow()
                val url = (info as WindowJumpInfo).url
                jumpToGame(url)
            }
            105 -> {
                val title = (info as FeatureTitleInfo).title
                hideAll()
                val bundle = Bundle()
                bundle.putParcelable("web_view_intent_key",
                    WebViewInfo(title, AppGlobals.bsUserInfo?.token, ""))
                val intent = Intent(AppGlobals.application, VipWindow::class.java)
                intent.putExtras(bundle)
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppGlobals.application.startActivity(intent)
            }
            109 -> {
                openUserPrivacy((info as FeatureTitleInfo).title, R.string.item_user)
            }
            110 -> {
                openUserPrivacy((info as FeatureTitleInfo).title, R.string.item_private)
            }
            1001 -> {
                val curOriginWindow = this.floatWindow
                // moveStatus true means the panel is closed, so this tap opens it. Otherwise the
                // same event closes it.
                if (curOriginWindow != null && curOriginWindow.moveStatus) {
                    ballWindow?.hide()
                    Log.d("features", "show features window")
                    this.featuresShowTime = System.currentTimeMillis()
                    this.featuresWindow?.let { curFeaturesWindow ->
                        val radius = curOriginWindow.radius
                        val screenHeight = curOriginWindow.screenHeight
                        val screenWidth = curOriginWindow.screenWidth
                        val curFeatureHeight = curFeaturesWindow.viewHeight
                        val curFeatureWidth = curFeaturesWindow.viewWidth
                        //origin
                        val originX = curOriginWindow.windowParams!!.x
                        val originY = curOriginWindow.windowParams!!.y
                        val posX: Int
                        val posFeatureX: Int
                        val posFeatureY: Int
                        // Snaps the ball to the nearer side edge and places the panel beside it
                        // with a 24-pixel gap. For example, with screenWidth 1080, radius 60,
                        // panel width 600 and originX 900, posX = 960 and posFeatureX = 960 - 600
                        // - 24 = 336.
                        if (originX > screenWidth / 2) {
                            //左
                            posX = screenWidth - 2 * radius
                            posFeatureX = posX - curFeatureWidth - 24
                        } else {
                            //右
                            posX = 0
                            posFeatureX = 2 * radius + 24
                        }
                        // The panel lines up with the ball's top unless it would run past the
                        // bottom edge. For example, with screenHeight 1920, originY 1500 and panel
                        // height 600, 2100 > 1920, so posFeatureY = 1500 + 120 - 600 = 1020, which
                        // aligns the panel's bottom with the ball's bottom.
                        posFeatureY = if (originY + curFeatureHeight > screenHeight) {
                            originY + 2 * radius - curFeatureHeight
                        } else {
                            originY
                        }
                        curOriginWindow.windowParams?.x = posX
                        curOriginWindow.windowParams?.y = originY
                        curFeaturesWindow.windowParams?.x = posFeatureX
                        curFeaturesWindow.windowParams?.y = posFeatureY
                        mWindowManager.updateViewLayout(curOriginWindow, curOriginWindow.windowParams)
                        updateDots()
                        mWindowManager.updateViewLayout(curFeaturesWindow, curFeaturesWindow.windowParams)
                        curFeaturesWindow.bindUserInfo(this.featuresInfo)
                        curFeaturesWindow.show()
                        // Copies the snapped position back into the ball's own fields so that its
                        // drag handling starts from where it now sits.
                        curOriginWindow.posX = posX.toFloat()
                        curOriginWindow.posY = originY.toFloat()
                    }

                    curOriginWindow.moveStatus = false

                    // The profile is fetched again on every open to refresh the panel's VIP level.
                    AppGlobals.bsUserInfo?.token?.let { token ->
                        GlobalScope.launch(Dispatchers.Main) {
                            loadUserProfile(token)
                        }
                    }

                } else {
                    hideFeatures()
                }
            }
            1002 -> {
                // Live drag: moves the ball and lets the close area test whether the ball now
                // overlaps it. Event 1008 reads that result when the drag ends.
                floatWindow?.let {
                    val updateInfo = info as WindowUpdateInfo
                    it.windowParams?.x = updateInfo.position.x
                    floatWindow?.windowParams?.y = updateInfo.position.y
                    mWindowManager.updateViewLayout(this.floatWindow, this.floatWindow?.windowParams)
                    ballWindow?.checkOverlap(
                        Point(updateInfo.position.x, updateInfo.position.y), updateInfo.radius
                    )
                }
            }
            1003, 1015 -> {
                val updatePosition = (info as WindowUpdateInfo).position
                floatWindow?.windowParams?.x = updatePosition.x
                floatWindow?.windowParams?.y = updatePosition.y
                Log.d(TAG,"update---"+info)
                mWindowManager.updateViewLayout(this.floatWindow, this.floatWindow?.windowParams)
            }
            1004 -> {
                listener?.notifyState(2)
            }
            1005 -> {
                // Only acts if the exit window is attached. It sends code 3, detaches the window
                // and nulls it, so the next showExitWindow builds one that matches the new Type.
                if (exitWindow != null && windows.contains(exitWindow)) {
                    listener?.notifyState(3)
                    mWindowManager.removeView(exitWindow)
                    windows.remove(exitWindow)
                    exitWindow = null
                }
            }
            1006 -> {
                // Detaches the exit window but keeps the field. A later showExitWindow finds its
                // windowToken null and attaches the same instance again.
                exitWindow.apply {
                    if (this != null && windows.contains(this)) {
                        mWindowManager.removeView(this)
                        windows.remove(this)
                    }
                }
                jumpOperate(info as OperateAdvBaseInfo)
            }
            1007 -> {
                tipWindow.apply {
                    if (this != null && windows.contains(this)) {
                        mWindowManager.removeView(this)
                        windows.remove(this)
                    }
                }
            }
            // Drag ended. The close area hides, and if the ball was dropped over it, the ball
            // hides too. Then either the shake prompt appears (pref "shake_tips", default true) or
            // code 12 is sent straight away.
            1008 -> {
                ballWindow?.hide()
                if (ballWindow?.overLap == true) {
                    floatWindow?.hide()
                    if (SPUtils.getInstance().getBoolean("shake_tips", true)) {
                        if (windows.contains(shakeWindow)) {
                            shakeWindow?.show()
                        } else {
                            if (shakeWindow == null) {
                                shakeWindow = ShakeWindow(AppGlobals.application.applicationContext).apply {
                                    setWindowEventCallback(this@BSWindowManager)
                                }
                            }
                            shakeWindow?.show()
                            windows.add(shakeWindow)
                            mWindowManager.addView(shakeWindow, shakeWindow?.windowParams)
                        }
                    } else {
                        listener?.notifyState(12)
                    }
                }
            }
            1009 -> {
                val json = try {
                    JSONObject().apply {
                        put("package",AppGlobals.channelName)
                    }.toString()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }
                // After tracking, it stops the shake, hides the ball, detaches the prompt and
                // sends code 12. The shakeWindow field is kept for reuse.
                EventTracker.trackEvent(1710003L, json)
                
                shakeWindow.apply {
                    this@apply?.stopShake()
                    floatWindow?.hide()
                    mWindowManager.removeViewImmediate(shakeWindow)
                    windows.remove(shakeWindow)
                    listener?.notifyState(12)
                }
            }
            1010 -> {
                // Brings the ball back and detaches the prompt without notifying the game.
                shakeWindow.apply {
                    floatWindow?.show()
                    this?.stopShake()
                    mWindowManager.removeViewImmediate(shakeWindow)
                    windows.remove(shakeWindow)
                }
            }
            1011 -> {
                val updatePosition = (info as WindowUpdateInfo).position
                floatWindow?.windowParams?.x = updatePosition.x
                floatWindow?.windowParams?.y = updatePosition.y
                mWindowManager.updateViewLayout(this.floatWindow, this.floatWindow?.windowParams)
            }
            1012 -> {
                hideFeatures()
            }
            1013 -> {
                removeHugeAdvertise()
                // Removes the huge advert, then follows its link through jumpOperate.
                jumpOperate(info as OperateAdvBaseInfo)
            }
            1014 -> {
                removeAdvertise()
                jumpOperate(info as OperateAdvBaseInfo)
            }
            1016 -> {

                // The url is held by the ReinstallConnection and used only after the install
                // observer reports success.
                val url = (info as WindowJumpInfo).url

                val application = AppGlobals.application
                // A bind request is sent to the reinstaller service, with a new
                // ReinstallConnection. BIND_AUTO_CREATE starts the service if it is not
                // running.
                val intent = Intent("com.xiaomi.market.PreloadedDataAppInstallService")
                intent.`package` = "com.mivarex.reinstaller"
                application.bindService(intent, ReinstallConnection(url), Context.BIND_AUTO_CREATE)
                Log.d(TAG, "reInstallGoodGame: end")
            }
            1017 -> {
                updateDots()//更新Dots
            }
        }
    }

    /**
     * Kept after removeAdvertise, so readyShowAdvertise reuses this instance.
     */
    private var advertiseWindow: AdvertiseWindow? = null

    /**
    * 去掉开屏广告页
    */
    private fun removeAdvertise() {
        // Detaches the advert but keeps the field, unlike removeHugeAdvertise, which nulls its
        // field.
        if (advertiseWindow != null && windows.contains(advertiseWindow)) {
            mWindowManager.removeView(advertiseWindow)
            windows.remove(advertiseWindow)
        }
    }

    var hugeAdvertiseWindow:HugeAdvertiseWindow?=null

    /**
     * 去掉开屏巨幅广告
     */
    private fun removeHugeAdvertise() {
        // The field is nulled, so the next readyShowHugeAdvertise builds a fresh window.
        if (hugeAdvertiseWindow != null && windows.contains(hugeAdvertiseWindow)) {
            mWindowManager.removeViewImmediate(hugeAdvertiseWindow)
            windows.remove(hugeAdvertiseWindow)
            hugeAdvertiseWindow = null
        }
    }


    private fun jumpOperate(operateAdvBaseInfo: OperateAdvBaseInfo) {
        Log.d(TAG,"jump operateAdvBaseInfo: $operateAdvBaseInfo")
        /**
         * 链接跳转类型
         * 1 打开游戏
         * 2 打开游戏
         * 3 打开游戏
         * 4 打开游戏
         * 5 打开游戏
         * 7 打开积分
         * 8 打开全部大礼包页面
         * 9 打开对应的链接
         */
        when (operateAdvBaseInfo.Linktype) {
            1, 2, 3, 4, 5 -> {//打游戏
                // A null GameLink is skipped here, and jumpToGame also returns on an empty one.
                // Link types not listed above do nothing.
                operateAdvBaseInfo.GameLink.let { it?.let { it1 -> jumpToGame(it1) } }
            }
            7 -> {//打开积分
                showPrizeGift()
            }
            8 -> {//全部大礼包
                showAllGift(AppGlobals.application.getString(R.string.all_gift))
            }
            9 -> {//打开web页
                val url = operateAdvBaseInfo.GameLink
                url?.let { webUrl ->
                    val application: Application = AppGlobals.application
                    // Opens the link in any app that can browse it. Failures such as no matching
                    // activity are printed and not thrown.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addCategory (Intent.CATEGORY_BROWSABLE)

                        val contentUrl = Uri.parse (webUrl)
                        intent.data = contentUrl;
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        application.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * 消失
     */
    fun removeOverlay() {
        // The login bar is not kept in `windows`, so hideAll and destroyAll never touch it. It is
        // detached here only if windowToken shows it is attached, then dropped.
        overlayWindow?.hide()
        overlayWindow?.let {
            it.hide()
            if (it.windowToken != null) {
                mWindowManager.removeViewImmediate(overlayWindow)
            }
            overlayWindow = null
        }
    }

    // 根据消息红点刷新悬浮球的红点显示
    private fun updateDots() {
        // Counts shown dots of types 0 and 1. showOther takes the Show flag of the last dot of any
        // other type, in list order.
        var count = 0
        var showOther = false
        featuresInfo?.MessageDots?.forEach { dots ->
            if (dots.DotType != 1 && dots.DotType != 0) {
                showOther = dots.Show
            } else if (dots.Show) {
                count++
            }
        }
        // With no shown type-0 or type-1 dots, type-2 dots are switched off and the badge is
        // cleared. With some, the badge is turned on only if showOther is true, and otherwise it
        // is left as it was. For example, [type 0 shown, type 3 not shown] gives count 1 and
        // showOther false, so nothing changes.
        if (count == 0) {
            featuresInfo?.MessageDots?.forEach { dots ->
                if (dots.DotType == 2) {
                    dots.Show = false
                }
            }
            floatWindow?.let {
                // The second argument compares the ball's x with half the screen width, giving -1,
                // 0 or 1, or null when the params are missing.
                it.updateBadge(false, it.windowParams?.x?.compareTo(SdkUtils.getScreenWidth() / 2))
            }
        } else if (showOther) {
            floatWindow?.let {
                it.updateBadge(true, it.windowParams?.x?.compareTo(SdkUtils.getScreenWidth() / 2))
            }
        }
    }

    /**
     * Hides the overlays and opens UserPrivacyWindow with the text of the given string resource
     * and an empty token.
     */
    private fun openUserPrivacy(title: String, resId: Int) {
        hideAll()
        val bundle = Bundle()
        val content = AppGlobals.application.applicationContext.getString(resId)
        bundle.putParcelable("web_view_intent_key", WebViewInfo(title, "", content))
        val intent = Intent(AppGlobals.application, UserPrivacyWindow::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppGlobals.application.startActivity(intent)
    }
}
