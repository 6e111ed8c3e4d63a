package com.jalnetix.bundesliga.ui.ixteLor.notificationFeed

import androidx.appcompat.app.AppCompatActivity
import app.util.ActivityTransitions
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4

/** Notification feed the version4 notificationFeed handlers call: a notification's link opens as a push deep link does. */
class NotificationFeedActivity : AppCompatActivity() {
    companion object {
        fun onNotificationAction(activity: NotificationFeedActivity, link: String?) {
            if (!link.isNullOrBlank()) ActivityTransitions.startWithTransition(activity, WelcomeUserActivityV4.createIntent(activity, link))
        }

        fun onNotificationClick(activity: NotificationFeedActivity, id: String?, link: String?, type: Int?, isRead: Boolean?) =
            onNotificationAction(activity, link)
    }
}
