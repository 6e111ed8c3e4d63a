/*
 * For each DataStore Preferences snapshot, passes the String stored under DatastoreHelper's
 * sorting option key to the wrapped collector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CompetitionPlayerSortingOptionCollector(
    private val collector: FlowCollector<String?>, private val datastoreHelper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits null.
        collector.emit(value[datastoreHelper.dataKeyCompetitionPlayerSortingOption])
    }
}
