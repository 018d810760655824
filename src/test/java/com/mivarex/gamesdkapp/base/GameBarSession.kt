package com.mivarex.gamesdkapp.base

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.mivarex.gamesdkapp.BSUserInfo
import com.mivarex.gamesdkapp.CodeCallbackInterface
import com.mivarex.gamesdkapp.GameWindowInterface
import com.mivarex.gamesdkapp.service.GameWindowService
import app.detail.SpaceDetailWindow
import app.features.FeaturesWindow
import app.features.OriginWindow
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.gamesdkapp.major.R
import org.junit.After
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import stubs.server.GameBarPlayer
import stubs.server.PlatformApiServer
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Plays a game against GameWindowService for the stack G tests: a player signed in on the
 * platform API stand-in, the service bound as a game binds it, its code callback recorded.
 * Windows are waited for, tapped as a user taps them, and written as PNGs under target/game-windows/.
 */
class GameBarSession(overlay: Boolean = true, val appId: String = "10001") {
    val app = RuntimeEnvironment.getApplication()
    val server: PlatformApiServer = PlatformApiServer.shared().also { it.writeSettings(app.getExternalFilesDir(null)) }
    val token: String = GameBarPlayer.signIn(server, "139" + (10000000..99999999).random(), appId)
    val codes = CopyOnWriteArrayList<Int>()
    val webUrls = CopyOnWriteArrayList<String>()
    val manager get() = BSWindowManager.getInstance()
    val game: GameWindowInterface
    private val callback = object : CodeCallbackInterface.Stub() {
        override fun onCodeBack(code: Int) {
            codes.add(code)
        }
        override fun goWeb(url: String?) {
            webUrls.add(url)
        }
        override fun startActivity(packageName: String?, className: String?, extras: Bundle?) {}
        override fun clearDataAndExit(packageName: String?, flags: Int) {}
    }
    /** the bound service; a startService for it is delivered here, as Android delivers it to the running instance */
    val service = Robolectric.buildService(GameWindowService::class.java, Intent().setComponent(ComponentName(app, GameWindowService::class.java)))

    init {
        ShadowSettings.setCanDrawOverlays(overlay)
        // a new game process: no login state has come yet
        BSWindowManager.getInstance().state = -1
        // nor windows that a late answer of the last run opened after its close: they come off the last run's screen
        BSWindowManager.getInstance().destroyAll()
        // nor a window manager of the last run's application, whose views would not come off this run's screen
        BSWindowManager::class.java.getDeclaredField("mWindowManager\$delegate").apply { isAccessible = true }
                .set(BSWindowManager.getInstance(), lazyOf(app.getSystemService(WindowManager::class.java)))
        game = GameWindowInterface.Stub.asInterface(service.create().get().onBind(Intent().setComponent(ComponentName(app, GameWindowService::class.java))))
        game.registerCodeCallback(callback, PID)
        game.bindUserInfo(BSUserInfo(token, appId, "demo-app-key", "S-player", "", "玩家", "com.demo.game", 1, 0, 100))
    }

    /** The game center agent (the app activities and ads jump into) is on the device. */
    fun installAgent() = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.mivarex.bsamagent"
        @Suppress("DEPRECATION")
        versionCode = 40
    })

    /** Lets the program's worker threads answer while the main looper runs `ms` of its time. */
    fun pump(ms: Long = 200) {
        var left = ms
        while (left > 0) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            left -= 50
        }
    }

    /** Probes again after the last pump too: on a loaded machine one pump can outlast the timeout. */
    fun <T> waitFor(what: String, timeoutMs: Long = 20000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            probe()?.let { return it }
            if (System.currentTimeMillis() >= end) break
            pump(50)
        }
        fail("no $what after $timeoutMs ms; windows: ${manager.windows.map { it?.javaClass?.simpleName }}")
        throw IllegalStateException()
    }

    inline fun <reified T : View> window(): T? =
        manager.windows.filterIsInstance<T>().lastOrNull { it.visibility == View.VISIBLE }

    /** A finger taps the ball, or drags it onto the point `target` gives once the drag has begun. */
    fun touchBall(ball: OriginWindow, target: (() -> IntArray)? = null) {
        val x = ball.windowParams!!.x + 10f
        val y = ball.windowParams!!.y + 10f
        val t = SystemClock.uptimeMillis()
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        var to = floatArrayOf(x, y)
        if (target != null) {
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 60, y + 60, 0))
            pump(100)
            to = target().let { floatArrayOf(it[0].toFloat(), it[1].toFloat()) }
            for (step in 2..3) {
                ball.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, to[0], to[1], 0))
                pump(100)
            }
        }
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to[0], to[1], 0))
        pump(100)
    }

    /** The game opens its windows; the player taps the ball until the panel shows its topics. */
    fun openPanel(): FeaturesWindow {
        // a game back in front shows its hidden windows again
        if (window<OriginWindow>() == null) manager.floatWindow?.let { game.showWindow(PID) } ?: game.openWindow(PID)
        val ball = waitFor("ball") { window<OriginWindow>() }
        val panel = manager.windows.filterIsInstance<FeaturesWindow>().single()
        val topics = panel.findViewById<RecyclerView>(R.id.recycler)
        // the panel binds the topics it has when it opens: one that opened before they came is opened again
        waitFor("panel with topics") {
            touchBall(ball)
            pump(200)
            panel.takeIf { it.isShown && topics.adapter?.itemCount == 5 && topics.childCount > 0 }
        }
        return panel
    }

    /** The player scrolls the open panel to topic `index` and taps it. */
    fun tapTopic(panel: FeaturesWindow, index: Int) {
        val topics = panel.findViewById<RecyclerView>(R.id.recycler)
        topics.scrollToPosition(index)
        waitFor("topic $index") { topics.findViewHolderForAdapterPosition(index) }.itemView.performClick()
        pump(100)
    }

    /** The page of type T on top of the detail window, once it holds a list of `size` rows. */
    inline fun <reified T : View> page(size: Int = -1): T = waitFor("${T::class.java.simpleName} with $size rows") {
        manager.windows.filterIsInstance<SpaceDetailWindow>().firstOrNull()?.spaceLayout
                ?.let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) } }
                ?.filterIsInstance<T>()?.lastOrNull()
                ?.takeIf { size < 0 || it.findViewById<RecyclerView>(R.id.recycler)?.childCount == size }
    }

    /** A PNG of one window or page, laid out on a 1080x1920 screen. */
    fun png(view: View, name: String): File {
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight))
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/game-windows", "$name.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /** The game's process leaves (its windows are destroyed) and comes back, bound again. */
    fun leaveAndReturn() {
        game.unregisterCodeCallback(callback, PID)
        game.destroyWindow(PID)
        pump(200)
        game.registerCodeCallback(callback, PID)
    }

    /** Windows of this session go away as the game's process would leave them. */
    fun close() {
        manager.destroyAll()
        pump(100)
    }

    companion object {
        const val PID = 42
    }
}

/** A stack G test: each test plays one GameBarSession, whose windows go away after it. */
abstract class GameBarTest {
    lateinit var s: GameBarSession

    @After
    fun tearDown() = s.close()
}
