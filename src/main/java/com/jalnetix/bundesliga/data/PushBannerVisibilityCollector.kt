/*
 * For each Preferences snapshot, emits whether the push banner should show. The snapshot itself is
 * only cast, never read: the dismissal count and timestamp come from separate first() calls on
 * DatastoreHelper.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import app.util.currentMillis
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class PushBannerVisibilityCollector<T>(
    private val unsafeFlow: FlowCollector<Boolean>,
    private val datastoreHelper: DatastoreHelper
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Preferences
        // Hidden after two dismissals, otherwise shown again one week after the last dismissal
        val shouldShow = if (datastoreHelper.pushBannerDismissedCount.first() >= 2) false
        else {
            val currentTime = currentMillis()
            val dismissedTime = datastoreHelper.pushBannerDismissedTimestamp.first()
            // The Int product is 604,800,000 ms (seven days), which is below Int overflow. A
            // dismissal exactly seven days ago still yields false, because the comparison is
            // strict.
            currentTime - dismissedTime > 60 * 60 * 24 * 7 * 1000
        }
        unsafeFlow.emit(shouldShow)
    }
}
