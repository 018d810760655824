package com.mivarex.gamesdkapp

import android.app.Activity
import android.app.NotificationManager
import app.permission.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Android creates WindowApplication from the manifest; its onCreate sets up the process. */
@RunWith(RobolectricTestRunner::class)
class WindowApplicationTest {

    @Test
    fun onCreateRunsToItsEnd() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is WindowApplication)
        assertSame(app, AppGlobals.application)

        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel("normal"))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("6").importance)

        val registration = shadowOf(app).nextStartedService
        assertEquals("com.mivarex.push.service.PushService.action_app_reg", registration.action)
        assertEquals("com.mivarex.push", registration.`package`)
        assertEquals(app.packageName, registration.getStringExtra("pkgName"))

        // the activity tracker, registered last, follows the activities' lives
        val activity = Robolectric.buildActivity(Activity::class.java).create()
        assertTrue(WindowApplication.activities.contains(activity.get()))
        activity.destroy()
        assertFalse(WindowApplication.activities.contains(activity.get()))
    }
}
