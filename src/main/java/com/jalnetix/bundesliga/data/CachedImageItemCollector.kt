/*
 * Maps each DataStore Preferences snapshot to the cached image string for one path. The stored
 * JSON map is parsed with Gson into a LinkedStringMapModel, and the entry for path is emitted
 * downstream.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import app.model.LinkedStringMapModel
import kotlinx.coroutines.flow.FlowCollector

class CachedImageItemCollector(private val collector: FlowCollector<String?>, private val datastoreHelper: DatastoreHelper, val path:String):FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		// Nothing cached yet: parse an empty item list
		val cachedImagesJson = value[datastoreHelper.dataKeyCachedImages] ?: "{\"items\":[]}"
		// The JSON is reparsed on every snapshot, and malformed JSON makes Gson throw out of emit.
		val linkedStringMapModel = Gson().fromJson(cachedImagesJson, LinkedStringMapModel::class.java)
		collector.emit(linkedStringMapModel.getItem(path))
	}
}
