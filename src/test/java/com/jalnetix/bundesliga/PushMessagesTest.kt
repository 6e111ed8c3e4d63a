/*
 * Sends pushes to FCMPushMessageService through Robolectric and reads back what the shadowed
 * NotificationManager posted. Each call to push builds and starts a new service with a
 * messaging-event intent that carries "message" and "payload" extras. Whether the app holds
 * POST_NOTIFICATIONS at the time of each push decides whether that push may post anything.
 */
package com.jalnetix.bundesliga

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.jalnetix.bundesliga.service.FCMPushMessageService
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push reaches the app's messaging service (joined through the manifest) and becomes a notification. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * This is a getter, so each read returns the notifications posted so far, not a copy taken
     * when the test was built.
     */
    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun push(message: String?, payload: String?) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("message", message).putExtra("payload", payload)
        // create() runs onCreate, then startCommand hands the intent to the service with flags 0
        // and start id 1.
        Robolectric.buildService(FCMPushMessageService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun pushWithDeepLinkOpensTheSplashWithThatLink() {
        // The permission is granted before the push so that the push is allowed to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push("Neues Angebot", """{"t":19,"p":"p1","dpl":"kickbase://league/7"}""")

        // single() fails if the push posted no notification or more than one.
        val notification = notifications.single()
        assertEquals("Neues Angebot", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // This takes the last intent that the content PendingIntent was built from, which is the
        // screen a tap opens.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(WelcomeUserActivityV4::class.java.name, opened.component?.className)
        assertEquals("kickbase://league/7", opened.getStringExtra("deeplink"))
    }

    @Test
    fun noNotificationWithoutPermissionOrWithPayloadAlone() {
        // This push arrives before the permission is granted, so it must post nothing even though
        // it carries a message.
        push("Hallo", null)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // After the grant, a payload with a null message must still post nothing. Together with
        // the first push, this leaves the list empty.
        push(null, """{"t":21,"p":"p1","st":2}""")
        assertTrue(notifications.isEmpty())
    }
}
