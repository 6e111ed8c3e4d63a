/*
 * Receives FCM messages and turns them into notifications. Each message is first offered to
 * CleverTap, which renders its own notifications. Only when that returns false is the message's
 * "message" extra shown as a plain notification that opens HomeActivity. buildNotification and
 * postNotification must use the same channel id.
 */
package com.jalnetix.bundesliga.serviceV4

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.version4.ui.home.HomeActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import util.ColorResolver
import app.util.CrashReporter
import kotlinx.coroutines.runBlocking

@Instrumented
class FCMPushMessageService : FirebaseMessagingService() {

       init {
           App.instance.component.inject(this)
       }

        override fun onMessageReceived(message: RemoteMessage) {
            super.onMessageReceived(message)

            // A CleverTap push is rendered there and must not also produce the plain notification
            // below.
            if (!handleClevertapMessage(message)) {
                message.toIntent()?.extras?.let { extras ->
                    showMessageNotification(extras.getString("message"))
                }
            }
        }

        /**
         * Without the notification permission the message is dropped silently, with nothing stored
         * or retried.
         */
        private fun showMessageNotification(text: String?) {
            // Check if notification permission is granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                // Permission not granted - don't show notifications
                return
            }

            val notificationIntent = Intent(this, HomeActivity::class.java)
            val notification = buildNotification(text, notificationIntent)
            postNotification(notification)
        }

        /**
         * Returns true only when CleverTap claims the payload and has been asked to render it. An
         * empty data map, a non-CleverTap payload or any thrown error returns false, and errors
         * are reported first.
         */
        private fun handleClevertapMessage(message: RemoteMessage): Boolean {
            return try {
                val data = message.data
                if (data != null && data.isNotEmpty()) {
                    val bundleData = Bundle().apply {
                        // Copies each string entry of the data map into a Bundle for the CleverTap
                        // calls below.
                        for ((key, value) in data) {
                            putString(key, value)
                        }
                    }

                    val result = com.clevertap.android.sdk.CleverTapAPI.getNotificationInfo(bundleData)
                    if (result.fromCleverTap) {
                        // A payload whose text contains the app's deep-link scheme sets a stored
                        // flag; runBlocking holds this callback until the write finishes, before
                        // the notification is created.
                        if (bundleData.toString().contains("kickbase://")) {
                            runBlocking {
                                App.instance.component.datastoreHelper().savePushWithDeepLinkReceived(true)
                            }
                        }

                        com.clevertap.android.sdk.CleverTapAPI.createNotification(applicationContext, bundleData)
                        com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(applicationContext)?.pushNotificationViewedEvent(bundleData)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } catch (e: Throwable) {
                CrashReporter.report(e)
                false
            }
        }

        /**
         * The title is the app name; the message text is both the collapsed content text and the
         * summary of the expanded big-text style.
         */
        private fun buildNotification(text: String?, notificationIntent: Intent): Notification {
            val bigTextStyle = Notification.BigTextStyle()
            bigTextStyle.setBigContentTitle(getString(R.string.app_name_in_app))
            bigTextStyle.setSummaryText(text)

            val intent = TaskStackBuilder.create(this).run {
                addNextIntent(notificationIntent)
                // Request code 0 with FLAG_UPDATE_CURRENT gives every plain notification the same
                // PendingIntent, updated each time; FLAG_IMMUTABLE is the mutability flag Android
                // 12 and later require.
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            // From Android O a notification needs a channel id, and it must match the channel
            // created in postNotification.
            val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(applicationContext, "KickbaseChannel") else Notification.Builder(applicationContext)

            return notificationBuilder
                .setColor(ColorResolver.resolveColor(this, R.color.transparent))
                .setStyle(bigTextStyle)
                .setGroup("KickbaseGroup")
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_stat_notify_msg)
                .setContentTitle(getString(R.string.app_name_in_app))
                .setAutoCancel(true)
                .setContentText(text)
                .setContentIntent(intent)
                .build()
        }

        private fun postNotification(notification: Notification) {
            val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists with the same settings does nothing, so
                // this can run on every post.
                notificationManager.createNotificationChannel(NotificationChannel("KickbaseChannel", "KickbaseChannel", NotificationManager.IMPORTANCE_HIGH))
            }
            // The id is the millisecond clock cut to an Int, so posts in different milliseconds
            // normally get different ids and do not replace each other.
            notificationManager.notify(System.currentTimeMillis().toInt(), notification)
        }
}
