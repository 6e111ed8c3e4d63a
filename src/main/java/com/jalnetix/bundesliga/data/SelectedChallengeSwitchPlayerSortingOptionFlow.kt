/*
 * Cold flow of the challenge switch-player sorting option. Each collect reads upstream Preferences
 * through a new SelectedChallengeSwitchPlayerSortingOptionCollector, so every snapshot yields one
 * Int or null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedChallengeSwitchPlayerSortingOptionFlow(private val upstream: Flow<Preferences>,
													 private val datastoreHelper: DatastoreHelper
): Flow<Int?> {
	override suspend fun collect(collector: FlowCollector<Int?>) {
		upstream.collect(SelectedChallengeSwitchPlayerSortingOptionCollector(collector,datastoreHelper))
	}
}
