/*
 * Cold flow of the Facebook-login flag. Each collect reads the upstream Preferences flow through a
 * new LoggedInWithFacebookCollector, so every snapshot yields one Boolean or null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoggedInWithFacebookFlow(private val upstream: Flow<Preferences>, private val datastoreHelper: DatastoreHelper): Flow<Boolean?> {
	override suspend fun collect(collector: FlowCollector<Boolean?>) {
		upstream.collect(LoggedInWithFacebookCollector(collector,datastoreHelper))
	}
}
