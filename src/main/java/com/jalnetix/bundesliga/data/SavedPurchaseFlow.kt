/*
 * Exposes saved purchases as a Flow of parsed maps. Each collect call runs the Preferences
 * upstream through a new SavedPurchaseCollector, so parsing happens once per snapshot for each
 * collector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SavedPurchaseFlow(
    private val upstream: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper
) : Flow<LinkedHashMap<String, ArrayList<String>>> {
    override suspend fun collect(collector: FlowCollector<LinkedHashMap<String, ArrayList<String>>>) {
        upstream.collect(
            SavedPurchaseCollector(
                unsafeFlow = collector,
                datastoreHelper = datastoreHelper
            )
        )
    }
}
