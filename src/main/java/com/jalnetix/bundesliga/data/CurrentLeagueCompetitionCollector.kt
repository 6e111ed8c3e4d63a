/*
 * For each Preferences snapshot, passes the String under DatastoreHelper's current league
 * competition key to the wrapped collector; an absent key gives null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CurrentLeagueCompetitionCollector(private val collector: FlowCollector<String?>, private val datastoreHelper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[datastoreHelper.dataKeyCurrentLeagueCompetition])
    }
}
