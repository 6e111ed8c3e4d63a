/*
 * Adapts a one-argument function call into NotificationFeedActivity.onNotificationAction, passing
 * the held activity and the nullable string through unchanged.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.notificationFeed

import com.jalnetix.bundesliga.ui.ixteLor.notificationFeed.NotificationFeedActivity
import kotlin.jvm.internal.Lambda

internal class NotificationFeedActionCallback(
    private val activity: NotificationFeedActivity,
) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(p1: String?) =
        NotificationFeedActivity.onNotificationAction(activity, p1)
}
