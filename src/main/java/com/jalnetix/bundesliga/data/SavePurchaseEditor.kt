/*
 * Acts as the edit block for a preferences update that records one user's purchase list inside a
 * map keyed by user id and saves the map as JSON.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import java.util.ArrayList
import java.util.LinkedHashMap

class SavePurchaseEditor(
    private val map: LinkedHashMap<String, ArrayList<String>>,
    private val datastoreHelper: DatastoreHelper,
    private val list: ArrayList<String>?,
    private val userId: String,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // An empty map clears the stored purchases, whatever list holds.
        if (map.isEmpty()) {
            preferences.remove(datastoreHelper.dataKeySavedPurchase)
        } else {
            if (list.isNullOrEmpty()) {
                map.remove(userId)
            } else {
                // This changes the caller's map in place, so the caller sees the new entry too.
                map[userId] = list
                // All users are written as one JSON string, e.g. {"u1":["a","b"]}.
                val newJson = Gson().toJson(map)
                preferences[datastoreHelper.dataKeySavedPurchase] = newJson
            }
        }
    }

}
