/*
 * Adapts a Preferences flow into a Flow of Long? using RatingClosedDateCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RatingClosedDateFlow(
    private val flow: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // The upstream flow is read only once this flow is collected.
        flow.collect(RatingClosedDateCollector(collector, datastoreHelper))
    }
}
