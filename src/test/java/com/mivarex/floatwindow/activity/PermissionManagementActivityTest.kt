package com.mivarex.floatwindow.activity

import android.provider.Settings
import android.widget.TextView
import com.mivarex.gamecenter.sdk.floatwindow.R
import com.mivarex.gamesdkapp.innerweb.WebPageHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The My page's permission item opens the runtime-permission page; each row leads to the app's settings. */
@RunWith(RobolectricTestRunner::class)
class PermissionManagementActivityTest {

    @Test
    fun rowsNameTheirPermissionAndOpenTheSettings() {
        val app = RuntimeEnvironment.getApplication()
        WebPageHost.bindGame("10006")
        WebPageHost.manager.lifeCycleListener.onItemResult(null, false, 13)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.mivarex.gamesdkapp.action.PermissionManagementActivity", intent.action)
        val page = Robolectric.buildActivity(PermissionManagementActivity::class.java, intent).setup().get()
        WebPageHost.png(page, "permission-management")
        for ((row, title) in listOf(R.id.item_storage to R.string.permission_management_storage_title,
                R.id.item_read_phone_state to R.string.permission_management_read_phone_state_title,
                R.id.item_read_account to R.string.permission_management_read_account_title)) {
            val view = page.findViewById<android.view.ViewGroup>(row)
            assertEquals(page.getString(title), view.findViewById<TextView>(R.id.tv_title).text.toString())
            view.performClick()
            val settings = shadowOf(app).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            assertEquals("package:com.mivarex.gamesdkapp", settings.dataString)
        }
    }
}
