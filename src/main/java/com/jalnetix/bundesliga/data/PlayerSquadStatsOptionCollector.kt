/*
 * For each Preferences snapshot, passes the Int under DatastoreHelper's squad stats option key to
 * the wrapped collector; an absent key yields null, not a default.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PlayerSquadStatsOptionCollector(
    private val collector: FlowCollector<Int?>, private val datastoreHelper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[datastoreHelper.dataKeyPlayerSquadStatsOption])
    }
}
