package app.floatwindow

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import app.floatview.FloatViewManager
import app.net.http.DownloadHelper
import app.util.SdkUtils
import com.mivarex.gamecenter.sdk.ui.InstallAppTransitionActivity
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.io.File

/** The agent app is missing: the prompt downloads it and hands the file to the installer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class InstallAppWindowTest {

    @Test
    fun theAgentPromptDownloadsAndInstalls() {
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000090").bindWindows().loginSuccessInFront()
        val manager = FloatViewManager.InstanceHolder.INSTANCE
        // a version check of the menu (the agent app is not installed) brings the prompt
        assertEquals(false, manager.checkPluginVersion("com.mivarex.bsamagent", "客服", 0))
        val prompt = manager.views.last() as InstallAppWindow
        StackSGame.pump(5)
        StackSGame.png(prompt, "install-agent")
        prompt.findViewById<Button>(SdkUtils.getIdId(prompt.context, "bt_install_app_right")).performClick()

        // the download manager's part: the file arrives, completion is broadcast
        val downloads = shadowOf(game.app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val id = DownloadHelper.downloadPaths.keyAt(0)
        val apk = File(shadowOf(downloads.getRequest(id)).destination.path!!)
        apk.parentFile!!.mkdirs()
        apk.writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
        game.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        StackSGame.pump(5)
        val transition = shadowOf(game.app).nextStartedActivity
        assertEquals("com.mivarex.gamesdkapp.shark.InstallAppTransitionActivity", transition.action)
        assertEquals(apk.absolutePath, transition.getStringExtra("path"))

        val activity = Robolectric.buildActivity(InstallAppTransitionActivity::class.java, transition).setup().get()
        val install = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.dataString!!.startsWith("content://com.mivarex.gamesdkapp.shark_provider/"))
        assertEquals(View.VISIBLE, prompt.visibility)
    }

    @Test
    fun aCancelledDownloadLeavesThePromptUp() {
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000091").bindWindows().loginSuccessInFront()
        val manager = FloatViewManager.InstanceHolder.INSTANCE
        assertEquals(false, manager.checkPluginVersion("com.mivarex.bsamagent", "客服", 0))
        val prompt = manager.views.last() as InstallAppWindow
        StackSGame.pump(5)
        prompt.findViewById<Button>(SdkUtils.getIdId(prompt.context, "bt_install_app_right")).performClick()

        // the user removes the download from the notification; the provider tells its observers
        val downloads = game.app.getSystemService(DownloadManager::class.java)
        assertEquals(1, downloads.remove(DownloadHelper.downloadPaths.keyAt(0)))
        game.app.contentResolver.notifyChange(Uri.parse("content://downloads/"), null)
        StackSGame.pump(5)
        assertEquals(View.VISIBLE, prompt.visibility)
    }
}
