/*
 * Acts as the edit block for a preferences update, storing the chosen player squad stats option or
 * clearing it when null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences

class SavePlayerStatsOptionEditor(
    private val option: Int?,
    private val datastoreHelper: DatastoreHelper,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // Null removes the key, so readers then see it as unset.
        if (option == null) {
            preferences.remove(datastoreHelper.dataKeyPlayerSquadStatsOption)
        } else {
            preferences[datastoreHelper.dataKeyPlayerSquadStatsOption] = option
        }
    }

}
