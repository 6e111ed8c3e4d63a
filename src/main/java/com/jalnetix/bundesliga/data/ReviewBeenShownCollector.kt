/*
 * Reduces each Preferences snapshot to a non-null Boolean from DatastoreHelper's review-shown key
 * and passes it to the wrapped collector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReviewBeenShownCollector(
    private val collector: FlowCollector<Boolean>, private val datastoreHelper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Comparing with true turns a missing key into false.
        collector.emit(value[datastoreHelper.dataKeyHasReviewBeenShown] == true)
    }
}
