package com.mivarex.gamesdkapp.innerweb

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.core.SdkWindowManager
import app.core.sdk.client.account.AccountRegistry
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface
import com.mivarex.gamesdkapp.service.BsGameCenterWindowService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** Test helpers of the web pages: a game bound to the service windows, the page's bridge, a PNG. */
object WebPageHost {

    /** A game binds the service windows and hands over its ids; with [info], its login is stored. */
    fun bindGame(appId: String, info: LoginInfo? = null): BsWindowInterface {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setComponent(ComponentName(app, BsGameCenterWindowService::class.java))
        val service = Robolectric.buildService(BsGameCenterWindowService::class.java, intent).create().get()
        val window = BsWindowInterface.Stub.asInterface(service.onBind(intent))
        window.bindSdkInfo(appId, "key-1", 42, "official")
        if (info != null) ServiceToken.saveToken(app, appId, info, AccountRegistry.resolveAccount(appId))
        return window
    }

    fun login(token: String, uid: String, sharkId: String, nickname: String) = LoginInfo().apply {
        setToken(token)
        setUid(uid)
        setHsID(sharkId)
        setNickname(nickname)
    }

    /** The activity that the program asked Android to start, created, started and resumed. */
    fun <T : Activity> started(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        require(intent.component?.className == type.name) { "started: $intent" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The object a page reaches under [name] through the activity's WebView. */
    fun bridge(webView: WebView, name: String): Any = shadowOf(webView).getJavascriptInterface(name)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the program's worker threads answer. */
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** A PNG of the activity's window (or of [view]) under target/screens/. */
    fun png(activity: Activity, name: String, view: View = activity.window.decorView) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1))
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screens/$name.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    val manager: SdkWindowManager get() = SdkWindowManager.getInstance()
}
