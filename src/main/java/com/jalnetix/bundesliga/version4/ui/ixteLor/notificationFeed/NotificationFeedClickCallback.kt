/*
 * Exposes NotificationFeedActivity.onNotificationClick as a four-argument function, forwarding the
 * held activity plus two nullable strings, a nullable Int and a nullable Boolean in the same
 * order.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.notificationFeed

import com.jalnetix.bundesliga.ui.ixteLor.notificationFeed.NotificationFeedActivity
import kotlin.jvm.internal.Lambda

internal class NotificationFeedClickCallback(
    private val activity: NotificationFeedActivity,
) : Lambda<Unit>(4), Function4<String?, String?, Int?, Boolean?, Unit> {
    override fun invoke(p1: String?, p2: String?, p3: Int?, p4: Boolean?) =
        NotificationFeedActivity.onNotificationClick(activity, p1, p2, p3, p4)
}
