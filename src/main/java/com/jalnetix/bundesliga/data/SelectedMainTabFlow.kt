/*
 * Adapts a Preferences flow into a non-null Flow of Int using SelectedMainTabCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedMainTabFlow(private val flow: Flow<Preferences>, private val datastoreHelper: DatastoreHelper
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits once per snapshot, even when the stored value is unchanged.
        flow.collect(SelectedMainTabCollector(collector, datastoreHelper))
    }
}
