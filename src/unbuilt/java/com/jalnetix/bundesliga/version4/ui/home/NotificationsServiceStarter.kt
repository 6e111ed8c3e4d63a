package com.jalnetix.bundesliga.version4.ui.home

import helpers.NotificationsManager

class NotificationsServiceStarter {

    /**
     * A suspend function, so it can only be called from a coroutine.
     */
    public suspend fun run() {
        NotificationsManager.startService()
    }
}
