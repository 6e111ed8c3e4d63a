/*
 * Offers the unparsed saved purchase JSON as a Flow<String>. Each collect call runs the
 * Preferences upstream through a fresh SavedPurchaseJsonCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SavedPurchaseJsonFlow(
    private val upstream: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            SavedPurchaseJsonCollector(
                unsafeFlow = collector,
                datastoreHelper = datastoreHelper
            )
        )
    }
}
