package com.mivarex.gamesdkapp.service

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import app.core.SdkWindowManager
import app.data.remote.AccountClientProvider
import app.data.remote.ServiceClientProvider
import app.floatview.FloatViewManager
import app.floatview.topics.TopicsManager
import app.login2.ServiceLogicHandler
import app.popup.looper.LooperTaskManager
import app.popup2.PopupManager
import app.net.http.JsonUtils
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.IGameCenterSDK
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback
import com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq
import com.mivarex.gamesdkapp.data.source.remote.ServiceRemoteDataSource
import com.mivarex.servicefloatview.view.BsServiceFloatView
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowView
import stubs.server.PlatformApiServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Plays a signed game against the service windows (stack S) as the game's SDK does: connectService
 * on GameCenterSDKService, an account logged in on the stand-in (SMS code, auth code, game login)
 * and its login pushed, then BsGameCenterWindowService bound with the game's ids and callback.
 */
class StackSGame {
    init {
        forgetTheLastRun()
        // window roots have no parent view: the framework's own animations run them
        ShadowView.setUseRealViewAnimations(true)
    }

    val app = RuntimeEnvironment.getApplication()
    val server: PlatformApiServer = PlatformApiServer.shared()
    val windowStatus = mutableListOf<IntArray>()
    lateinit var sdk: IGameCenterSDK
    lateinit var service: BsGameCenterWindowService
    lateinit var window: BsWindowInterface
    lateinit var login: LoginInfo

    val callback = object : BsServiceWindowCallback.Stub() {
        override fun onWindowStatus(type: Int, status: Int, pid: Int) {
            windowStatus.add(intArrayOf(type, status, pid))
        }

        override fun goWeb(url: String?) {}
    }

    fun connectAndLogin(phone: String): StackSGame {
        server.writeSettings(app.getExternalFilesDir(null))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PKG
            applicationInfo = ApplicationInfo().apply { packageName = PKG; uid = UID; nonLocalizedLabel = "演示游戏" }
            signatures = arrayOf(Signature("30820122"))
        })
        shadowOf(app.packageManager).setPackagesForUid(UID, PKG)
        ShadowBinder.setCallingUid(UID)
        ShadowBinder.setCallingPid(PID)
        val intent = Intent("com.mivarex.gamecenter.sdk.IGameCenterSDK")
            .setComponent(ComponentName(app, GameCenterSDKService::class.java))
        sdk = IGameCenterSDK.Stub.asInterface(
            Robolectric.buildService(GameCenterSDKService::class.java, intent).create().get().onBind(intent))
        sdk.connectService(SharkGameInfo().apply {
            appId = APP_ID; appKey = APP_KEY; setChannel(CHANNEL); sdkVersionCode = 240
        }, 240)
        val account = AccountClientProvider.getInstance().accountClient
        account.sendVerificationCode(CHANNEL, VerificationCodeReq(86, phone, 1)).blockingFirst()
        val user = account.loginWithCode(CHANNEL,
            VerificationCodeLoginReq(86, phone, server.state.smsCodeFor(phone), "imei", 1)).blockingFirst().data
        val grant = account.requestAuthToken(CHANNEL, AuthTokenReq(APP_ID, "", "s1", null, 1),
            user.sharkId, user.accessToken).blockingFirst().data
        val games = ServiceRemoteDataSource.getInstance(ServiceClientProvider.instance!!)
        @Suppress("UNCHECKED_CAST")
        login = runBlocking { (games.sdkLogin(CHANNEL, LoginReq(grant.code, APP_ID, APP_KEY), "1") as Result.Success<LoginInfo>).data }
        sdk.pushLoginInfo(Bundle().apply {
            putString("app_id", APP_ID)
            putInt("accountType", 5)
            putString("login_info_json", JsonUtils.toJson(login))
            // the game's SDK shows no ball of its own
            putInt(AppConstant.BS_SDK_FLOAT_VIEW_SHOWING, 1)
        })
        return this
    }

    fun bindWindows(): StackSGame {
        val intent = Intent().setComponent(ComponentName(app, BsGameCenterWindowService::class.java))
        service = Robolectric.buildService(BsGameCenterWindowService::class.java, intent).create().get()
        window = BsWindowInterface.Stub.asInterface(service.onBind(intent))
        window.registerWindowCallback(callback, PID)
        window.bindSdkInfo(APP_ID, APP_KEY, PID, CHANNEL)
        return this
    }

    /** After its login the game is in front: the ball comes, loads the menu and greets the user. */
    fun loginSuccessInFront(): StackSGame {
        window.floatBallAble()
        window.loginSuccess(APP_ID, APP_KEY, PID)
        window.onMainActivityResume(PID, PKG)
        var rounds = 0
        while (TopicsManager.SingletonHolder.INSTANCE.menuInfo == null && rounds++ < 100) pump(1)
        pump(20)
        return this
    }

    companion object {
        const val APP_ID = "10001"
        const val APP_KEY = "key-1"
        const val CHANNEL = "official"
        const val PKG = "com.demo.game"
        const val UID = 10123
        const val PID = 4242

        /**
         * Each test is a fresh start of the program, but the JVM keeps the singletons of the last
         * test: their windows belong to a window manager that is gone, so they are let go.
         */
        fun forgetTheLastRun() {
            with(SdkWindowManager.getInstance()) {
                windows.clear(); floatView = null; serviceToken = null; gameInfos.clear(); appEntries?.clear()
                gameVisibility.clear(); pendingExits.clear(); resumeCallbacks.clear(); destroyCallbacks.clear()
            }
            with(FloatViewManager.InstanceHolder.INSTANCE) {
                floatView = null; currentView = null; deleteArea = null; deleteAreaConfig = null
                messageDots = null; sensorManager = null; isHidden = false; views.clear(); pendingTasks.clear()
            }
            TopicsManager.SingletonHolder.INSTANCE.menuInfo = null
            TopicsManager.SingletonHolder.INSTANCE.refreshCallback = null
            app.startup.FloatViewManager.getInstance().statusMap.clear()
            BsGameCenterWindowService.deathRecipients.clear()
            // the last run's game (same uid|pid) would lend its dead callbacks to this one
            ServiceLogicHandler.gameEntries.clear()
            // popups and their minute tick belonged to the last run's application
            PopupManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            LooperTaskManager.timeTickRegistered = false
            LooperTaskManager.timeTickContext = null
        }

        /** Runs the main looper while the program's worker threads and the stand-in answer. */
        fun pump(rounds: Int) = repeat(rounds) {
            Thread.sleep(40)
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS)
        }

        fun find(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }

        /** Taps the menu item that shows this name: the grid cell holding the label. */
        fun tap(menu: View, name: String) {
            var cell = find(menu, name)!!
            while (cell.parent !is GridView) cell = cell.parent as View
            cell.performClick()
            ShadowLooper.idleMainLooper()
        }

        /** Draws a window's root view into target/stack-s/<name>.png. */
        fun png(view: View, name: String): File {
            if (view.width == 0) { // not laid out by its window yet
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                view.layout(0, 0, maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight))
            }
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // the ball's frames are drawn on a surface of their own: laid over the view, as the screen shows them
            (view as? BsServiceFloatView)?.frameView?.let { frame ->
                frame.bitmap?.let { Canvas(bitmap).drawBitmap(it, null, Rect(frame.left, frame.top, frame.right, frame.bottom), null) }
            }
            val out = File("target/stack-s/$name.png")
            out.parentFile.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[test] $name -> $out")
            return out
        }
    }
}
