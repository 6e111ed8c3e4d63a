/*
 * Presents push banner visibility as a Flow<Boolean>. Each collect call subscribes to the
 * Preferences upstream through a fresh PushBannerVisibilityCollector, so one value is emitted per
 * upstream snapshot.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PushBannerVisibilityFlow(
    private val upstream: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            PushBannerVisibilityCollector(
                unsafeFlow = collector,
                datastoreHelper = datastoreHelper
            )
        )
    }
}
