package app.core

import android.os.Bundle
import android.widget.Button
import app.util.SdkUtils
import com.mivarex.gamecenter.sdk.IServiceCallback
import com.mivarex.gamecenter.sdk.floatwindow.R
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** My page -> privacy settings -> clean data: after the confirm the game clears its data and exits. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CleanupCallbackTest {

    @Test
    fun cleanDataAsksThenTheGameClearsAndExits() {
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000110")
        val cleared = mutableListOf<Pair<String, Int>>()
        game.sdk.registerServiceCallback(object : IServiceCallback.Stub() {
            override fun clearDataAndExit(pkg: String, pid: Int) {
                cleared.add(pkg to pid)
            }

            override fun startActivity(packageName: String?, className: String?, extras: Bundle?) {}
        })
        game.bindWindows().loginSuccessInFront()
        val manager = SdkWindowManager.getInstance()

        game.window.onOpenWindow(-1, "我的", "", StackSGame.PID)
        StackSGame.pump(5)
        manager.floatView.findViewById<android.view.View>(R.id.mine_rl_privacy_setting).performClick()
        StackSGame.pump(5)
        manager.windows.last().findViewById<android.view.View>(R.id.mine_rl_clean_data).performClick()
        StackSGame.pump(5)
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<Button>(SdkUtils.getIdId(confirm.context, "btn_positive")).performClick()
        assertEquals(listOf(StackSGame.PKG to StackSGame.PID), cleared)
    }
}
