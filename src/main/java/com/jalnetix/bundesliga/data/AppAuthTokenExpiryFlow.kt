/*
 * Wraps a Preferences flow so that collecting it yields the auth token expiry for each snapshot.
 * Each collect call subscribes to the upstream again with a fresh AppAuthTokenExpiryCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppAuthTokenExpiryFlow(
    private val upstream: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(
            AppAuthTokenExpiryCollector(
                unsafeFlow = collector,
                datastoreHelper = datastoreHelper
            )
        )
    }
}
