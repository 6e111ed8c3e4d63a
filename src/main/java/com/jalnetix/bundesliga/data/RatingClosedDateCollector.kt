/*
 * For each Preferences snapshot, passes the Long under DatastoreHelper's rating closed date key to
 * the wrapped collector; null means no value is stored.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RatingClosedDateCollector(
    private val collector: FlowCollector<Long?>,
    private val datastoreHelper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[datastoreHelper.dataKeyRatingClosedDate])
    }
}
