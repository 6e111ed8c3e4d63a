/*
 * Sends downstream, for each Preferences snapshot, the ranking sorting option stored under the
 * helper's key. It emits null when nothing is stored.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RankingSortingOptionCollector(private val collector:FlowCollector<Int?>, private val datastoreHelper:DatastoreHelper): FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		collector.emit(value[datastoreHelper.dataKeyRankingSortingOption])
	}
}
