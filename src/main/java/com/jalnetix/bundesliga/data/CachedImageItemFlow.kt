/*
 * Turns a Preferences flow into a flow of one path's cached image string. Each collect subscribes
 * upstream once and passes every snapshot through a new CachedImageItemCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedImageItemFlow(private val upstream: Flow<Preferences>, private val datastoreHelper: DatastoreHelper, private val path:String): Flow<String?> {
	override suspend fun collect(collector: FlowCollector<String?>) {
		upstream.collect(CachedImageItemCollector(collector,datastoreHelper,path))
	}
}
