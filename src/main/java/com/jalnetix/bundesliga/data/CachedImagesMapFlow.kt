/*
 * Exposes the parsed cached-images map as a Flow by collecting the Preferences source through a
 * CachedImagesMapCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.LinkedHashMap

class CachedImagesMapFlow(
    private val source: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper,
) : Flow<LinkedHashMap<String, String>> {

    /**
     * Parsing happens inside the adapter, so each snapshot is parsed once per collector.
     */
    override suspend fun collect(collector: FlowCollector<LinkedHashMap<String, String>>) {
        source.collect(CachedImagesMapCollector(collector, datastoreHelper))
    }

}
