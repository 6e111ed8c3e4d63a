/*
 * Takes a nullable permission result and starts the home activity's notifications service only
 * when it is true.
 */
package com.jalnetix.bundesliga.version4.ui.home

import com.jalnetix.bundesliga.ui.home.HomeActivity

class BooleanResultHandler(private val activity: HomeActivity) : (Boolean?) -> Unit {
    override fun invoke(isGranted: Boolean?) {
        if (isGranted!!) {
            activity.startNotificationsService()
        }
    }
}
