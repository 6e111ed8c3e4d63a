/*
 * For each preferences snapshot, emits the value under the password key downstream, unchecked-cast
 * to T, so an absent key is emitted as null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PasswordCollector<T>(
    private val downstream: FlowCollector<T>,
    private val helper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[helper.dataKeyPassword] as T)
    }
}
