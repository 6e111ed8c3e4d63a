/*
 * Sends downstream, for each Preferences snapshot, the Pubnub subscription string stored under the
 * helper's key. It emits null when the key is absent.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PubnubSubscriptionCollector(private val collector:FlowCollector<String?>,private val datastoreHelper: DatastoreHelper):FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		collector.emit(value[datastoreHelper.dataKeyPubnubSubscription])
	}
}
