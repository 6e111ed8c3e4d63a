/*
 * Adapts a Preferences flow into a Flow of Boolean using ReviewBeenShownCollector, so collectors
 * never receive null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewBeenShownFlow(private val flow: Flow<Preferences>, private val datastoreHelper: DatastoreHelper
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream snapshot.
        flow.collect(ReviewBeenShownCollector(collector, datastoreHelper))
    }
}
