package component.call

import app.core.LoggedInGame
import app.core.SdkWindowManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The application's component call (SdkWindowManager.pendingWindow), as the coupons' SVIP banner
 * calls it (CouponWindowTest taps the banner): only action 1 for a game with an SVIP page opens it.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentCallImplTest {

    @Test
    fun onlyAGameWithAnSvipPageGetsItOpened() {
        val game = LoggedInGame("13900000130")
        val call = SdkWindowManager.getInstance().pendingWindow
        game.started.clear()
        // no appId, a game whose config has no SVIP page, another action: nothing opens
        call.onError(game.app, 1, "{}")
        call.onError(game.app, 1, """{"appId":"99999","appKey":"k"}""")
        call.onError(game.app, 2, """{"appId":"10001","appKey":"key-1"}""")
        assertEquals(0, game.started.size)
        call.onError(game.app, 1, """{"appId":"10001","appKey":"key-1"}""")
        assertEquals("com.mivarex.gamesdkapp.noble.VipWebUI", game.started.single().component!!.className)
    }
}
