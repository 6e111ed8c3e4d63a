/*
 * Turns each Preferences snapshot into the cached-images map by parsing the stored JSON with Gson
 * and emitting the model's items downstream.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import app.model.LinkedStringMapModel
import java.util.LinkedHashMap

class CachedImagesMapCollector(
    private val collector: FlowCollector<LinkedHashMap<String, String>>,
    private val datastoreHelper: DatastoreHelper,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val cachedImages = value[datastoreHelper.dataKeyCachedImages] ?: "{\"items\":[]}"
        // A new Gson is built per emission, and malformed stored JSON throws here, ending the
        // collection.
        val model = Gson().fromJson(cachedImages, LinkedStringMapModel::class.java)
        collector.emit(model.items)
    }

}
