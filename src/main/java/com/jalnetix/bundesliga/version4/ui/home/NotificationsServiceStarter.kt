/*
 * Suspending task that registers the device's FCM token through the shared utility.
 */
package com.jalnetix.bundesliga.version4.ui.home

import app.util.FCMUtils

class NotificationsServiceStarter {

    public suspend fun run() {
        FCMUtils.registerFCMToken()
    }
}
