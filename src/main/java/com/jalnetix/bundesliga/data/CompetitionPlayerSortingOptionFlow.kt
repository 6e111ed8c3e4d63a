/*
 * Exposes a Preferences flow as a Flow of String? by routing every upstream snapshot through
 * CompetitionPlayerSortingOptionCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompetitionPlayerSortingOptionFlow(private val flow: Flow<Preferences>, private val datastoreHelper: DatastoreHelper
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // The upstream flow is read only once a caller collects this flow.
        flow.collect(CompetitionPlayerSortingOptionCollector(collector, datastoreHelper))
    }
}
