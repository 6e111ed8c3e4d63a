/*
 * Maps a preferences stream to the stored push registration id, one String? per upstream snapshot
 * with repeats not filtered, by collecting the upstream through a new PushRegistrationIdCollector
 * for each subscriber.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PushRegistrationIdFlow(
    private val upstream: Flow<Preferences>,
    private val helper: DatastoreHelper
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            PushRegistrationIdCollector(
                downstream = collector,
                helper = helper
            )
        )
    }
}
