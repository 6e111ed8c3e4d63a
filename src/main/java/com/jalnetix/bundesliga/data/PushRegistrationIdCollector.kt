/*
 * For each preferences snapshot, emits the value under the push registration id key downstream,
 * unchecked-cast to T, so an absent key is emitted as null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PushRegistrationIdCollector<T>(
    private val downstream: FlowCollector<T>,
    private val helper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[helper.dataKeyAppPushRegistrationId] as T)
    }
}
