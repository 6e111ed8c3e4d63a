/*
 * Exposes the cached-images JSON as a Flow of strings by routing each collection of the
 * Preferences source through a CachedImagesCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedImagesFlow(
    private val source: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper,
) : Flow<String> {

    /**
     * Each collect call collects source anew with a fresh adapter.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CachedImagesCollector(collector, datastoreHelper))
    }

}
