package app.floatview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import app.floatwindow.ShakeWindow
import app.util.SdkUtils
import com.google.gson.JsonObject
import com.mivarex.gamesdkapp.service.StackSGame
import com.mivarex.gamesdkapp.util.ServiceSystemConfig
import com.mivarex.servicefloatview.view.BsServiceFloatView
import com.mivarex.servicefloatview.view.BsServiceFloatView.STATUS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import stubs.server.PlatformApiServer
import java.io.File
import java.time.Duration

/** The float ball: dragged, snapped half hidden to the near edge, tapped out, deleted and shaken back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class FloatBallTest {

    private val manager = FloatViewManager.InstanceHolder.INSTANCE

    private fun ballOfALoggedInGame(phone: String): BsServiceFloatView {
        ShadowSettings.setCanDrawOverlays(true)
        StackSGame().connectAndLogin(phone).bindWindows().loginSuccessInFront()
        return manager.floatView
    }

    /** Down on the ball's corner, two moves and up at (x, y), raw screen coordinates. */
    private fun drag(ball: View, x: Int, y: Int) {
        val t = SystemClock.uptimeMillis()
        for ((action, px, py) in listOf(Triple(MotionEvent.ACTION_DOWN, 0, 0), Triple(MotionEvent.ACTION_MOVE, x / 2, y / 2),
                Triple(MotionEvent.ACTION_MOVE, x, y), Triple(MotionEvent.ACTION_UP, x, y))) {
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, action, px.toFloat(), py.toFloat(), 0))
        }
    }

    @Test
    fun aDraggedBallSnapsHalfHiddenToTheNearEdgeAndATapBringsItOut() {
        val ball = ballOfALoggedInGame("13900000020")
        // no skin configured: the built-in frames
        assertTrue(ball.frameView.bitmapIds.isNotEmpty())
        val screen = ball.floatLayoutParams
        drag(ball, screen.screenWidth / 5, (screen.screenHeight * 0.85).toInt())
        assertEquals(screen.screenWidth / 5, ball.locationX)
        StackSGame.pump(60)
        assertEquals(STATUS.LEFT_HIDE, ball.status)
        assertEquals(0, SdkUtils.getFloatViewPosition(ball.context, StackSGame.APP_ID)!!.x)
        ball.performClick()
        assertEquals(STATUS.NORMAL, ball.status)
        StackSGame.png(ball, "ball")
    }

    @After
    fun noSkinForTheNextTest() {
        PlatformApiServer.shared().state.ballSkin = null
        ServiceSystemConfig.configCache.clear()
    }

    @Test
    fun theConfiguredSkinShowsAndTheBallHalfHidesByItselfAfterTheDelay() {
        // the game's skin in the system config, its image where the config's URL points
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "skin.png")
        image.outputStream().use { Bitmap.createBitmap(120, 96, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.MAGENTA) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // read once on this thread first: the native graphics set up their class table here, not
        // in a race between the program's loader and drawing threads
        BitmapFactory.decodeFile(image.path)
        // the last test's config was kept for five minutes: this start fetches it anew
        ServiceSystemConfig.configCache.clear()
        PlatformApiServer.shared().state.ballSkin = JsonObject().apply {
            addProperty("Name", "冬日"); addProperty("Url", Uri.fromFile(image).toString()); addProperty("ResourceType", 1)
        }
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000022").bindWindows()
        game.window.floatBallAble()
        game.window.loginSuccess(StackSGame.APP_ID, StackSGame.APP_KEY, StackSGame.PID)
        game.window.onMainActivityResume(StackSGame.PID, StackSGame.PKG)
        // the skin loads and is drawn while the clock stands; the ball waits its delay, then half-hides
        val looper = shadowOf(Looper.getMainLooper())
        var rounds = 0
        while (manager.floatView?.delayedSideRunnable == null && rounds++ < 100) { Thread.sleep(50); looper.idle() }
        val ball = manager.floatView
        assertEquals(1, ball.frameView.resourceType)
        assertEquals(120 to 96, ball.frameView.layoutParams.width to ball.frameView.layoutParams.height)
        assertEquals(STATUS.GO_LAST_POSITION, ball.status)
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(STATUS.RIGHT_HIDE, ball.status)
        StackSGame.png(ball, "ball-skin")
    }

    @Test
    fun aBallDroppedOnTheDeleteAreaHidesWithTheShakeTipAndAShakeBringsItBack() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val ball = ballOfALoggedInGame("13900000021")
        val screen = ball.floatLayoutParams
        drag(ball, screen.screenWidth / 2, (screen.screenHeight * 0.9).toInt())
        StackSGame.pump(5)
        assertEquals(View.INVISIBLE, ball.visibility)
        val tip = manager.deleteAreaConfig as ShakeWindow
        StackSGame.png(tip, "shake-tip")
        // the tip's "got it": the ball stays away until a shake
        tip.findViewById<Button>(SdkUtils.getIdId(tip.context, "window_shake_button_negative")).performClick()
        assertNull(manager.deleteAreaConfig)
        for (x in floatArrayOf(0f, 30f)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(floatArrayOf(x, 0f, 0f)).build())
            Thread.sleep(100)
        }
        StackSGame.pump(5)
        assertNotSame(ball, manager.floatView)
        assertEquals(View.VISIBLE, manager.floatView.visibility)
    }
}
