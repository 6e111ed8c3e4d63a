/*
 * Forwards the logged-in flag from each Preferences snapshot downstream, one Boolean per snapshot.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsUserLoggedInCollector(
    private val collector: FlowCollector<Boolean>,
    private val datastoreHelper: DatastoreHelper,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An unset key reads as false, so absence means logged out.
        val isUserLoggedIn = value[datastoreHelper.dataKeyIsUserLoggedIn] ?: false
        collector.emit(isUserLoggedIn)
    }

}
