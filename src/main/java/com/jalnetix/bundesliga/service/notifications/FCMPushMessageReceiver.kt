/*
 * Receives Firebase pushes and turns them into system notifications, events on the injected event
 * bus, and broadcasts. onMessageReceived first offers each push to handleDataMessage; a push
 * CleverTap recognises is rendered by CleverTap, and handling stops there. Other pushes are read
 * from the intent extras "message" and "payload". The payload drives realtime offer and
 * player-status events, and NotificationTypeResolver then chooses between a plain message
 * notification and a payload notification. Payload notifications are filtered by event type
 * through shouldNotify, and a declined offer also sends a broadcast.
 */
package com.jalnetix.bundesliga.service.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.NotificationEventType
import com.jalnetix.bundesliga.data.model.NotificationOfferData
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import app.events.AppEventBus as EventsHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationPayload
import parser.NotificationParser
import push.NotificationType
import push.NotificationTypeResolver
import realtime.RealtimeEventType
import app.events.AppEvent
import app.events.PlayerStatusEvent
import navigation.MainNavigation.MainNavItem

@Instrumented
class FCMPushMessageReceiver : FirebaseMessagingService() {

    /**
     * Runs at construction, before any message callback, so the lateinit eventsHelper is set
     * before handleRealtimeUpdates reads it.
     */
    init {
        App.instance.component.inject(this)
    }

    @Inject
    lateinit var eventsHelper: EventsHelper

    /**
     * A null payload returns false, so nothing is shown.
     */
    private fun shouldNotify(payload: NotificationPayload?): Boolean {
        payload ?: return false
        // Match-day, status and score events never raise a notification; every other type does.
        // A type matching no event position counts as any other type.
        return when (NotificationEventType.values().firstOrNull { it.position == payload.type }) {
            NotificationEventType.MatchDayStarted,
            NotificationEventType.MatchStatusChanged,
            NotificationEventType.MatchScoreChanged -> false
            else -> true
        }
    }

    /**
     * Parses the raw JSON with Gson and posts on the bus for two realtime types: NEW_OFFER becomes
     * an AppEvent with the player id and offer count, and PLAYER_STATUS_CHANGE becomes a
     * PlayerStatusEvent. A null string, a null type or any other type posts nothing.
     */
    private fun handleRealtimeUpdates(payload: String?) {
        payload?.let { json ->
            val jsonObj = Gson().fromJson<NotificationPayload>(json, NotificationPayload::class.java)
            jsonObj?.type?.let { eventType ->
                if (eventType == RealtimeEventType.NEW_OFFER.type) {
                    // Each post runs in a new IO coroutine, so this method returns without waiting
                    // for the bus.
                    CoroutineScope(Dispatchers.IO).launch {
                        eventsHelper.post(AppEvent(playerId = jsonObj.playerId, offersCount = jsonObj.offers))
                    }
                } else if (eventType == RealtimeEventType.PLAYER_STATUS_CHANGE.type) {
                    CoroutineScope(Dispatchers.IO).launch {
                        eventsHelper.post(PlayerStatusEvent(playerId = jsonObj.playerId, playerStatus = jsonObj.playerStatus))
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the push has non-empty data and CleverTap reports it as its own;
     * onMessageReceived then stops. Empty data, a push from another sender or any Throwable thrown
     * here returns false, and the generic path handles the push.
     */
    private fun handleDataMessage(message: RemoteMessage): Boolean {
        try {
            val data = message.data
            if (data != null && data.size > 0) {
                // The CleverTap calls take a Bundle, so every data entry is copied in as a string
                // extra.
                val extras = Bundle()
                for (entry in data.entries) {
                    extras.putString(entry.key, entry.value)
                }

                val appHandle = CleverTapAPI.getNotificationInfo(extras)
                if (appHandle.fromCleverTap) {
                    val payload = message.toIntent()?.extras?.getString("payload")
                    val pushData = extras.toString()
                    if (pushData.contains("exampleapp://")) {
                        // The flag is written on an IO coroutine and not awaited.
                        CoroutineScope(Dispatchers.IO).launch { App.instance.component.datastoreHelper().savePushWithDeepLinkReceived(true) }
                    }
                    handleRealtimeUpdates(payload)
                    CleverTapAPI.createNotification(applicationContext, extras)
                    val ctInstance = CleverTapAPI.getDefaultInstance(applicationContext)
                    // getDefaultInstance may return null; in that case the viewed event is
                    // skipped, but the push still counts as handled.
                    ctInstance?.pushNotificationViewedEvent(extras)
                    return true
                }
            }
        } catch (t: Throwable) {
            return false
        }
        return false
    }

    /**
     * Copies the offer fields into NotificationOfferData and sends it as the "data" extra of a
     * broadcast. When the payload is null, every field is null.
     */
    private fun sendOfferDeclinedBroadcast(payload: NotificationPayload?) {
        val data = NotificationOfferData().apply {
            playerId = payload?.playerId
            playerName = payload?.playerName
            leagueId = payload?.leagueId
            offerPrice = payload?.offerPrice
        }
        val intent = Intent("DeclineOfferReceiver_INTENT_ACTION")
        intent.putExtra("data", data)
        sendBroadcast(intent)
    }

    /**
     * Posts a plain text notification whose tap opens MainNavigationActivity.
     */
    private fun showMessageNotification(message: String?) {
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(getString(R.string.app_name_in_app))
        bigTextStyle.setSummaryText(message)

        val intent = Intent(this, MainNavigationActivity::class.java)

        // Message notifications use request code 0 with FLAG_UPDATE_CURRENT. A later PendingIntent
        // for an equal intent replaces the extras of an earlier one.
        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(this).run {
            addNextIntent(intent)
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        // The channel id must match the channel created below on Android O and later.
        val notification = NotificationCompat.Builder(this, "ExampleChannel")
            .setStyle(bigTextStyle)
            .setGroup("ExampleGroup")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_stat_notify_msg)
            .setColor(resources.getColor(R.color.transparent))
            .setContentTitle(getString(R.string.app_name_in_app))
            .setAutoCancel(true)
            .setContentText(message)
            .setContentIntent(resultPendingIntent)
            .build()

        val notificationManager = NotificationManagerCompat.from(this)
        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ExampleChannel",
                "ExampleChannel",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Without POST_NOTIFICATIONS the method returns silently, and the built notification is
        // never posted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The id comes from the current time in milliseconds, truncated to Int, so each posting
        // usually gets a new id and adds a notification instead of replacing one. Two calls in the
        // same millisecond share an id, and the later one replaces the earlier.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * A payload that NotificationParser cannot parse shows nothing. PlayerBought adds a TEAM
     * deep-link extra so the main screen opens on the team. OfferDeclined sends its broadcast even
     * when shouldNotify returns false.
     */
    private fun handlePayloadNotification(message: String?, json: String?) {
        NotificationParser.parse(json)?.let { payload ->
            when (payload.type) {
                NotificationEventType.OfferAccepted.position -> {
                    if (shouldNotify(payload))
                        showNotification(message, MainNavigationActivity.getIntent(this))
                }
                NotificationEventType.OfferDeclined.position -> {
                    if (shouldNotify(payload))
                        showNotification(message, MainNavigationActivity.getIntent(this))
                    sendOfferDeclinedBroadcast(payload)
                }
                NotificationEventType.PlayerBought.position  -> {
                    if (shouldNotify(payload))
                        showNotification(message, MainNavigationActivity.getIntent(this).putExtra("KEY_INTENT_DEEPLINK", MainNavItem.TEAM))
                }
                else -> {
                    if (shouldNotify(payload))
                        showNotification(message, MainNavigationActivity.getIntent(this))
                }
            }
        }
    }

    /**
     * Works like showMessageNotification but with the caller's intent. It posts to
     * "ExampleChannel" without creating the channel itself.
     */
    private fun showNotification(message: String?, intent: Intent) {
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(getString(R.string.app_name_in_app))
        bigTextStyle.setSummaryText(message)

        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(this).run {
            addNextIntent(intent)
            // A time-based request code keeps each PendingIntent distinct, so a newer notification
            // does not overwrite the extras of an earlier one as request code 0 does.
            getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val notification = NotificationCompat.Builder(this, "ExampleChannel")
            .setStyle(bigTextStyle)
            .setGroup("ExampleGroup")
            .setSmallIcon(R.drawable.ic_stat_notify_msg)
            .setColor(resources.getColor(R.color.transparent))
            .setContentTitle(getString(R.string.app_name_in_app))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentText(message)
            .setContentIntent(resultPendingIntent)
            .build()

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        NotificationManagerCompat.from(this).notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * Order matters: CleverTap pushes are handled first and return early, so the extras-based path
     * below never sees them.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (handleDataMessage(message)) {
            return
        }

        // A push without intent extras is dropped.
        val extras = message.toIntent()?.extras ?: return
        val alertMessage: String? = extras.getString("message")
        val payload: String? = extras.getString("payload")
        // Realtime events are posted before the notification type is resolved, whatever that type
        // turns out to be.
        handleRealtimeUpdates(payload)
        // Any resolved type other than MESSAGE or PAYLOAD shows nothing.
        when (NotificationTypeResolver.resolve(alertMessage, payload)) {
            NotificationType.MESSAGE -> showMessageNotification(alertMessage)
            NotificationType.PAYLOAD -> handlePayloadNotification(alertMessage, payload)
            else -> { }
        }
    }

}
