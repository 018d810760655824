package app.floatview.menu

import android.view.View
import app.floatview.FloatViewManager
import app.util.SdkUtils
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings

/** A tap on the ball opens the menu with the server's topics, the profile and the red dots. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class FloatMenuWindowTest {

    @Test
    fun aTapOpensTheMenuWithTopicsProfileAndDots() {
        ShadowSettings.setCanDrawOverlays(true)
        StackSGame().connectAndLogin("13900000030").bindWindows().loginSuccessInFront()
        val manager = FloatViewManager.InstanceHolder.INSTANCE
        // the topics the ball loaded at start: the welcome line beside the ball, its red dot
        assertNotNull(StackSGame.find(manager.currentView, "欢迎回来，用户0030"))
        StackSGame.png(manager.currentView, "welcome")
        assertEquals(View.VISIBLE, manager.floatView.originBadge.visibility)

        manager.floatView.performClick()
        StackSGame.pump(30)
        val menu = manager.currentView as FloatMenuWindow
        for (topic in listOf("优惠券", "礼包", "福利", "会员", "客服")) assertNotNull(topic, StackSGame.find(menu, topic))
        // the profile answered: this account is no affinity account
        assertEquals(View.GONE, menu.findViewById<View>(SdkUtils.getIdId(menu.context, "float_menu_tv_affinity")).visibility)
        StackSGame.png(menu, "menu")

        // opening the menu read the ball's dot: the server took it, the badge goes
        assertEquals(View.INVISIBLE, manager.floatView.originBadge.visibility)
        assertFalse(manager.messageDots.single { it.dotType == 2 }.isShow)
        assertTrue(manager.messageDots.single { it.dotType == 1 }.isShow)
    }
}
