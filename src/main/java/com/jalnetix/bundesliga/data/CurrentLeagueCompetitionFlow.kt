/*
 * Turns a Preferences flow into a Flow of String? that carries the current league competition,
 * using CurrentLeagueCompetitionCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentLeagueCompetitionFlow(private val flow: Flow<Preferences>, private val datastoreHelper: DatastoreHelper): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits once per snapshot and does not filter out repeats.
        flow.collect(CurrentLeagueCompetitionCollector(collector, datastoreHelper))
    }
}
