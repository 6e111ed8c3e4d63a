/*
 * Parses the saved purchase JSON from each Preferences snapshot with Gson and emits the resulting
 * items map of strings to string lists downstream.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import app.model.LinkedStringArrayMapModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

internal class SavedPurchaseCollector<T>(
    private val unsafeFlow: FlowCollector<LinkedHashMap<String, ArrayList<String>>>,
    private val datastoreHelper: DatastoreHelper
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // When the key is missing, a default JSON with an empty items entry is used before
        // parsing.
        val purchaseOptions = prefs[datastoreHelper.dataKeySavedPurchase] ?: "{\"items\":[]}"
        val data = Gson().fromJson(
            purchaseOptions, LinkedStringArrayMapModel::class.java
        ).items

        unsafeFlow.emit(data)
    }
}
