package floatwindow.receiver

import android.content.Intent
import app.net.http.SystemUtils
import app.util.SdkUtils
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings

/** The accelerator's poor-network broadcast, heard while a game is in front and the config's monitor is on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PoorNetworkReceiverTest {

    private fun reports() = ShadowLog.getLogsForTag("BsEventAgent")
        .count { it.msg.startsWith("event 1710033 ") && it.msg.contains("\"poor_network_quality\":1") }

    private fun whistle(game: StackSGame, errorType: Int) {
        game.app.sendBroadcast(Intent("com.mivarex.hydraalpha.whistler").putExtra("errorType", errorType))
        StackSGame.pump(2)
    }

    @Test
    fun aPoorNetworkIsReportedOnceADay() {
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000120").bindWindows().loginSuccessInFront()
        // another error type is not a poor network
        whistle(game, 2)
        assertEquals(0, reports())
        whistle(game, 1)
        assertEquals(1, reports())
        assertEquals(SystemUtils.getCurrentDate(), SdkUtils.getPref(game.app, "sp_poor_net_quality_time", ""))
        // reported today: the receiver went, and the game's next resume does not listen again
        game.window.onMainActivityPause(StackSGame.PID, StackSGame.PKG)
        game.window.onMainActivityResume(StackSGame.PID, StackSGame.PKG)
        StackSGame.pump(2)
        whistle(game, 1)
        assertEquals(1, reports())
    }
}
