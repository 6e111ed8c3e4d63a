/*
 * Forwards the images-cache timestamp from each Preferences snapshot downstream, one value per
 * snapshot.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImagesCacheTimestampCollector(
    private val collector: FlowCollector<Long?>,
    private val datastoreHelper: DatastoreHelper,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // No default is applied, so an unset key emits null.
        val timestamp = value[datastoreHelper.dataKeyImagesCacheInvalidateTimestamp]
        collector.emit(timestamp)
    }

}
