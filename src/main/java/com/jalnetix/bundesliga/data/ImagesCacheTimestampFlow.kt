/*
 * Exposes the images-cache timestamp as a nullable Long Flow by collecting the Preferences source
 * through an ImagesCacheTimestampCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImagesCacheTimestampFlow(
    private val source: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper,
) : Flow<Long?> {

    /**
     * Collectors must handle null, which marks an unset timestamp.
     */
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(ImagesCacheTimestampCollector(collector, datastoreHelper))
    }

}
