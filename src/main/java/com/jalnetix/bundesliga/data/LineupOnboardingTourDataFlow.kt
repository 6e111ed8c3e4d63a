/*
 * Adapts a Preferences flow into a Flow of List<String> by collecting it through
 * LineupOnboardingTourDataCollector, with one list per upstream snapshot.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LineupOnboardingTourDataFlow(private val flow: Flow<Preferences>, private val datastoreHelper: DatastoreHelper
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(LineupOnboardingTourDataCollector(collector, datastoreHelper))
    }
}
