package app.startup

import android.view.View
import app.pay.launch.PayLaunchRecord
import com.drarirel.core.DrariRelManager
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings

/** On a device with the game-mode manager: the mode of each game pid decides who shows the ball. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SdkAdaptationModeTest {

    @After
    fun leaveTheDevice() {
        DrariRelManager.onThisDevice = false
    }

    @Test
    fun modeChangesOfAnAdaptedPidAreLeftToItsSdkAndAPausedGameInTheNewUiModeLosesTheBall() {
        DrariRelManager.onThisDevice = true
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000070").bindWindows()
        assertEquals(1, game.service.floatBallState)
        game.window.initFloatView(StackSGame.APP_ID, StackSGame.PID)
        game.loginSuccessInFront()
        val ball = app.floatview.FloatViewManager.InstanceHolder.INSTANCE.floatView
        assertEquals(View.VISIBLE, ball.visibility)

        // the system reports the pay app coming up over the game: recorded; the game's SDK, adapted
        // to the modes (floatBallAble 1), keeps the ball as it is
        DrariRelManager.listener.onModeChangedJson("""{"appInfo":{"packageName":"com.tencent.mm","pid":${StackSGame.PID}}}""")
        StackSGame.pump(10)
        assertEquals("com.tencent.mm", PayLaunchRecord.pendingPayWay)
        assertEquals(View.VISIBLE, ball.visibility)

        // night mode: the game pauses and its SDK does not take the ball over: we take ours away
        RuntimeEnvironment.setQualifiers("+night")
        game.service.onConfigurationChanged(game.app.resources.configuration)
        game.window.onActivityPaused(StackSGame.PID)
        StackSGame.pump(40)
        assertEquals(View.GONE, ball.visibility)
    }
}
