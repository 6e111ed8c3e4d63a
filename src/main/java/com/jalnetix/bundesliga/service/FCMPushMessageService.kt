/*
 * Receives Firebase Cloud Messaging pushes, passes the ones from CleverTap to the CleverTap SDK
 * and turns the rest into local notifications. onMessageReceived first tries handleDataMessage. If
 * that declines, it reads the "message" and "payload" extras, posts any offer or player status
 * update from the payload to the app event bus, and lets PushRouter choose between a plain message
 * notification and a payload notification. Both notification paths check the notification
 * permission, build the notification on the "PushChannel" channel and post it.
 */
package com.jalnetix.bundesliga.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.util.CrashReporter
import app.util.resolveColor
import app.enums.NotificationType
import app.events.AppEventBus
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import com.jalnetix.bundesliga.ui.home.HomeActivity
import app.events.AppEvent
import app.events.PlayerStatusEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCMPushMessageService : FirebaseMessagingService() {

  /**
   * Receives the offer and player status events parsed from push payloads; it is filled by the
   * component in init.
   */
  @Inject
  lateinit var appEventsHelper: AppEventBus


  init {
    // Injection runs when the service is constructed, before any message callback can read
    // appEventsHelper.
    App.instance.component.inject(this)
  }

  private fun hasPushType(push: PushNotification?): Boolean {
    // A null push counts as having no type.
    return push?.pushType != null
  }

  private fun buildNotification(message: String?, nextIntent: Intent): Notification {
    val bigTextStyle = NotificationCompat.BigTextStyle()
    bigTextStyle.setBigContentTitle(getString(R.string.app_name_in_app))
    bigTextStyle.setSummaryText(message)

    val stackBuilder = TaskStackBuilder.create(this)
    stackBuilder.addNextIntent(nextIntent)

    // A distinct request code per notification keeps the extras of earlier notifications.
    // FLAG_IMMUTABLE is required from Android 12.
    val pending = stackBuilder.getPendingIntent(System.nanoTime().toInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    // From Android 8 a notification needs a channel id, and this id must match the channel created
    // in showNotification.
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationCompat.Builder(
        applicationContext, "PushChannel"
      )
    } else {
      NotificationCompat.Builder(applicationContext)
    }
    builder.setColor(resolveColor(this, R.color.transparent))
      .setStyle(bigTextStyle)
      .setGroup("PushGroup")
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setDefaults(Notification.DEFAULT_ALL)
      .setSmallIcon(R.drawable.ic_stat_notify_msg)
      .setContentTitle(getString(R.string.app_name_in_app))
      .setAutoCancel(true)
      .setContentText(message)
      .setContentIntent(pending)
    return builder.build()
  }

  private fun parsePushData(json: String?): PushNotification? {
    var pushData: PushNotification? = null

    try {
      // Any exception yields null, so malformed JSON just means "no push data"; Gson also returns
      // null for a null or empty string.
      pushData = Gson().fromJson(json, PushNotification::class.java)
    } catch (e: Throwable) {
    }
    return pushData
  }

  private fun handleRealtimeUpdates(payload: String?) {
    if (payload != null) {
      val pushNotification = parsePushData(payload)
      if (pushNotification != null) {
        val pushType = pushNotification.pushType
        // Only the NEW_OFFER and PLAYER_STATUS_CHANGE types produce events; any other type is
        // ignored.
        if (pushType == NotificationType.NEW_OFFER.type) {
          // Posting is launched on a new IO-dispatcher scope, so this method returns before the
          // event is delivered.
          CoroutineScope(Dispatchers.IO).launch {
            appEventsHelper.post(
              AppEvent(
                pushNotification.playerId,
                pushNotification.offersCount
              )
            )
          }
        } else if (pushType == NotificationType.PLAYER_STATUS_CHANGE.type) {
          CoroutineScope(Dispatchers.IO).launch {
            appEventsHelper.post(
              PlayerStatusEvent(
                pushNotification.playerId,
                pushNotification.playerStatus
              )
            )
          }
        }
      }
    }
  }

  // Passes CleverTap pushes on to CleverTap; returns true when the message was one of them.
  private fun handleDataMessage(message: RemoteMessage): Boolean {
    val data = message.data

    return try {
      // An empty data map cannot be a CleverTap push, so it is left to the normal path in
      // onMessageReceived.
      if (data.isEmpty()) return false

      // The data entries are copied into a Bundle because the CleverTap calls below take their
      // extras as a Bundle.
      val extras = Bundle().apply {
        for ((key, value) in data) {
          putString(key, value)
        }
      }

      val cleverTapHandles = CleverTapAPI.getNotificationInfo(extras).fromCleverTap
      if (!cleverTapHandles) return false

      val payloadJson = message.toIntent().extras?.getString("payload")

      // Records that a deep-link push arrived; nothing waits for this write, so it may finish
      // after CleverTap shows the notification.
      CoroutineScope(Dispatchers.IO).launch {
        App.instance.component.datastoreHelper().savePushWithDeepLinkReceived(true)
      }

      handleRealtimeUpdates(payloadJson)

      CleverTapAPI.createNotification(applicationContext, extras)
      CleverTapAPI.getDefaultInstance(applicationContext)?.pushNotificationViewedEvent(extras)

      true
    } catch (t: Throwable) {
      // A failure anywhere is reported and counted as not handled, so onMessageReceived falls back
      // to its own notification path.
      CrashReporter.logException(t)
      false
    }
  }

  private fun showNotification(notification: Notification) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Creating the channel on every notification is allowed; for an existing id the platform keeps
    // the user's settings and only updates the name and description.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val importance = NotificationManager.IMPORTANCE_HIGH
      val channelId = "PushChannel"
      val channel = NotificationChannel(channelId, "PushChannel", importance)
      channel.description = getString(R.string.app_name_in_app)
      channel.enableVibration(true)
      channel.vibrationPattern = longArrayOf(200, 200)
      notificationManager.createNotificationChannel(channel)
    }
    // Uses the millisecond clock truncated to Int as the id, so each push gets its own entry
    // instead of replacing the previous one.
    notificationManager.notify(System.currentTimeMillis().toInt(), notification)
  }

  private fun showMessageNotification(message: String?) {
    if (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.POST_NOTIFICATIONS
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      return
    }
    val notification = buildNotification(message, Intent(this, HomeActivity::class.java))
    showNotification(notification)
  }

  private fun showPayloadNotification(pushMessageText: String?, pushPayload: String?) {
    val push = parsePushData(pushPayload)
    // A payload without a push type shows nothing, even when message text is present.
    if (push == null || !hasPushType(push)) return

    // A blank deep link opens the home screen; otherwise WelcomeUserActivityV4 receives the deep
    // link to route.
    val nextIntent = if (push.deepLink.isNullOrBlank()) {
      HomeActivity.buildIntent(this@FCMPushMessageService)
    } else {
      WelcomeUserActivityV4.createIntent(this@FCMPushMessageService, push.deepLink)
    }

    showNotificationIntent(pushMessageText, nextIntent)
  }

  private fun showNotificationIntent(message: String?, nextIntent: Intent) {
    if (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.POST_NOTIFICATIONS
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      return
    }
    val notification = buildNotification(message, nextIntent)
    showNotification(notification)
  }

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)

    // CleverTap pushes are fully handled there, including their realtime updates, so returning
    // avoids a second notification and duplicate events.
    if (handleDataMessage(message)) {
      return
    }

    // A message without extras is ignored.
    val bundle = message.toIntent().extras ?: return
    val pushMessageText = bundle.getString("message")
    val pushPayload = bundle.getString("payload")

    // Events are posted whether or not a notification is shown below.
    handleRealtimeUpdates(pushPayload)

    when (PushRouter.resolveSource(
      message = pushMessageText,
      payload = pushPayload
    )) {
      PushSource.MESSAGE -> showMessageNotification(pushMessageText)
      PushSource.PAYLOAD -> showPayloadNotification(pushMessageText, pushPayload)
      // No notification is shown, but the events above may already have been posted.
      PushSource.NONE -> Unit
    }
  }
}
