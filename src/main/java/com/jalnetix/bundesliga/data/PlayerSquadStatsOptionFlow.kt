/*
 * Adapts a Preferences flow into a Flow of Int? using PlayerSquadStatsOptionCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerSquadStatsOptionFlow(private val flow: Flow<Preferences>, private val datastoreHelper: DatastoreHelper
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Each upstream snapshot produces one emission, repeated values included.
        flow.collect(PlayerSquadStatsOptionCollector(collector, datastoreHelper))
    }
}
