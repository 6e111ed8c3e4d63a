/*
 * Acts as the edit block for a preferences update, writing the given password under its key or
 * clearing that key when the password is null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences

class SavePasswordEditor(
    private val password: String?,
    private val datastoreHelper: DatastoreHelper,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // Null deletes the entry rather than storing any value.
        if (password == null) {
            preferences.remove(datastoreHelper.dataKeyPassword)
        } else {
            preferences[datastoreHelper.dataKeyPassword] = password
        }
    }

}
