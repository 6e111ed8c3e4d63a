/*
 * Cold flow of the stored Pubnub subscription. Each collect reads the upstream Preferences flow
 * through a new PubnubSubscriptionCollector, so every snapshot yields one String or null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PubnubSubscriptionFlow(private val upstream: Flow<Preferences>, private val datastoreHelper: DatastoreHelper): Flow<String?> {
	override suspend fun collect(collector: FlowCollector<String?>) {
		upstream.collect(PubnubSubscriptionCollector(collector,datastoreHelper))
	}
}
