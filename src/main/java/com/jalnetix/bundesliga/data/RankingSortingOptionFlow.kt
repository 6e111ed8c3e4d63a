/*
 * Cold flow of the ranking sorting option. Each collect reads the upstream Preferences flow
 * through a new RankingSortingOptionCollector, so every snapshot yields one Int or null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankingSortingOptionFlow(private val upstream: Flow<Preferences>,
							   private val datastoreHelper:DatastoreHelper
): Flow<Int?> {
	override suspend fun collect(collector: FlowCollector<Int?>) {
		upstream.collect(RankingSortingOptionCollector(collector,datastoreHelper))
	}
}
