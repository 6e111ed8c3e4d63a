/*
 * For each Preferences snapshot, passes the Int under DatastoreHelper's selected main tab key to
 * the wrapped collector, never null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SelectedMainTabCollector(
    private val collector: FlowCollector<Int>, private val datastoreHelper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        (value[datastoreHelper.dataKeySelectedMainTab] ?: 0).let {
            collector.emit(it)
        }
    }
}
