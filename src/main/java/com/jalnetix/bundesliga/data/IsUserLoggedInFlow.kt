/*
 * Exposes the logged-in flag as a Boolean Flow by collecting the Preferences source through an
 * IsUserLoggedInCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUserLoggedInFlow(
    private val source: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper,
) : Flow<Boolean> {

    /**
     * Each collect call starts its own collection of source.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsUserLoggedInCollector(collector, datastoreHelper))
    }

}
