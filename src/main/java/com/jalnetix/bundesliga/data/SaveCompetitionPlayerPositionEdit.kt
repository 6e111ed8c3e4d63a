/*
 * Writes the competition player position sorting option into preferences when invoked. A null
 * option deletes the stored key rather than storing an empty value.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveCompetitionPlayerPositionEdit(
    private val sortingOption: String?,
    private val datastoreHelper: DatastoreHelper
    ) {
    @Suppress("DEPRECATION")
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        if (sortingOption == null)
            mutablePreferences.remove(datastoreHelper.dataKeyCompetitionPlayerPositionOption)
        else
            mutablePreferences[datastoreHelper.dataKeyCompetitionPlayerPositionOption] = sortingOption
    }
}
