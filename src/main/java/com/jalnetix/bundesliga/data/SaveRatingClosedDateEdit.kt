/*
 * Stores the rating closed date in milliseconds when invoked on MutablePreferences. A null date
 * removes the key, so later reads find it absent.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveRatingClosedDateEdit(
    private val dateInMillis: Long?,
    private val datastoreHelper: DatastoreHelper
) {
    @Suppress("DEPRECATION")
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        if (dateInMillis != null) {
            mutablePreferences[datastoreHelper.dataKeyRatingClosedDate] = dateInMillis
        } else {
            mutablePreferences.remove(datastoreHelper.dataKeyRatingClosedDate)
        }
    }
}
