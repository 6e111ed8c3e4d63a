/*
 * Builds a DataStore edit whose invoke receives MutablePreferences. It replaces the stored
 * cached-image map with URLs derived from the given descriptors, or removes the key entirely when
 * the descriptor list is empty.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences
import api.response.CacheItemDescriptorData
import api.response.EntityType
import app.util.ImageUrlUtils
import app.model.LinkedStringMapModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.firstOrNull

internal class SaveCachedImagesEdit(
    private val cachedImages: ArrayList<CacheItemDescriptorData>,
    private val datastoreHelper: DatastoreHelper
) {
    @Suppress("DEPRECATION")
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        if (cachedImages.isEmpty()) {
            mutablePreferences.remove(datastoreHelper.dataKeyCachedImages)
        } else {
            val current = datastoreHelper.stringCachedImages.firstOrNull() ?: ""
            // The stored JSON is parsed only to obtain a model instance. Its entries are cleared
            // just below, so no earlier entry survives the rewrite.
            val imagesObject = Gson().fromJson(current, LinkedStringMapModel::class.java)
            if (cachedImages.isNotEmpty()) {
                imagesObject.clear()
            }
            cachedImages.forEach {
                var prefix = EntityType.fromValue(it.type).toString().plus("/")
                prefix = prefix.plus(it.name).plus("/").plus(it.subType)
                // For a descriptor whose EntityType string is T, with name n and subtype s, the
                // key is the base URL followed by "v4/files/T/n/s", and it maps to that
                // descriptor's timestamp.
                val url = ImageUrlUtils.getBaseUrl().plus("v4/files/").plus(prefix)
                imagesObject.addItem(url, it.timestamp)
            }
            mutablePreferences.set(
                datastoreHelper.dataKeyCachedImages,
                Gson().toJson(imagesObject)
            )
        }
    }
}
