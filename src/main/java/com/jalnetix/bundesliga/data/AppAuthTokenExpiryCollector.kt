/*
 * Maps each Preferences snapshot to the stored auth token expiry and passes it to the downstream
 * collector, emitting null when the key is absent.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class AppAuthTokenExpiryCollector<T>(
    private val unsafeFlow: FlowCollector<Long?>,
    private val datastoreHelper: DatastoreHelper
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Preferences
        val expiry = value[datastoreHelper.dataKeyAppAuthTokenExpiry]
        unsafeFlow.emit(expiry)
    }
}
