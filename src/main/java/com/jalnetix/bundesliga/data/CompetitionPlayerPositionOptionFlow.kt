/*
 * Exposes a Preferences flow as a Flow of String? by routing every upstream snapshot through
 * CompetitionPlayerPositionOptionCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompetitionPlayerPositionOptionFlow(private val flow: Flow<Preferences>, private val datastoreHelper: DatastoreHelper
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits once per snapshot, even when this key is unchanged.
        flow.collect(CompetitionPlayerPositionOptionCollector(collector, datastoreHelper))
    }
}
