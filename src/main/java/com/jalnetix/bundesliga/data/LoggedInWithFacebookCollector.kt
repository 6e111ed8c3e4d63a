/*
 * Sends downstream, for each Preferences snapshot, the Facebook-login flag stored under the
 * helper's key. It emits null when the key is absent.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LoggedInWithFacebookCollector(private val collector:FlowCollector<Boolean?>, private val datastoreHelper: DatastoreHelper): FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		collector.emit(value[datastoreHelper.dataKeyIsLoggedInWithFacebook])
	}
}
