package app.floatview

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import app.floatwindow.ShakeWindow
import app.util.SdkUtils
import com.mivarex.gamesdkapp.service.StackSGame
import com.mivarex.servicefloatview.view.BsServiceFloatView
import com.mivarex.servicefloatview.view.BsServiceFloatView.STATUS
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings

/** The float ball: dragged, snapped half hidden to the near edge, tapped out, deleted and shaken back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
