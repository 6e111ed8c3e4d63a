/*
 * Applies the Facebook-login flag to a preferences edit. A null flag removes the key, so later
 * reads find it absent, and a Boolean is stored as given.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences

internal class FacebookLoginUpdate(
    private val isFacebookLogin: Boolean?,
    private val helper: DatastoreHelper
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        if (isFacebookLogin == null) {
            preferences.remove(helper.dataKeyIsLoggedInWithFacebook)
            return
        }

        preferences[helper.dataKeyIsLoggedInWithFacebook] = isFacebookLogin
    }
}
