/*
 * Reads the comma-joined string under DatastoreHelper's onboarding tour key from each Preferences
 * snapshot and passes its parts to the wrapped collector as a list.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LineupOnboardingTourDataCollector(
    private val collector: FlowCollector<List<String>>, private val datastoreHelper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        (value[datastoreHelper.dataKeyLineupOnboardingTourData] ?: "").let {
            // A blank or absent value gives an empty list instead of [""]; "a,b" becomes [a, b].
            val onBoardingTourData = if (it.isNotBlank()) it.split(",") else emptyList()
            collector.emit(onBoardingTourData)
        }
    }
}
