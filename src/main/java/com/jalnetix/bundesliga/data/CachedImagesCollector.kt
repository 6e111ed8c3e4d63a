/*
 * Reads the cached-images entry from each Preferences snapshot and forwards it downstream as a raw
 * JSON string, one string per snapshot.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CachedImagesCollector(
    private val collector: FlowCollector<String>,
    private val datastoreHelper: DatastoreHelper,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An unset key falls back to JSON with an empty items array.
        val cachedImages = value[datastoreHelper.dataKeyCachedImages] ?: "{\"items\":[]}"
        collector.emit(cachedImages)
    }

}
