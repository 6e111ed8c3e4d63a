/*
 * A Preferences edit block that writes the image-cache invalidation timestamp. A null timestamp
 * deletes the key, so later reads of it find no value.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences

class SaveImagesCacheInvalidateTimestamp(private val timestamp: Long?, private val datastoreHelper: DatastoreHelper):
	suspend (MutablePreferences)-> Unit {

	override suspend fun invoke(transaction: MutablePreferences) {
		if (timestamp == null) {
			transaction.remove(datastoreHelper.dataKeyImagesCacheInvalidateTimestamp)
		} else {
			transaction[datastoreHelper.dataKeyImagesCacheInvalidateTimestamp] = timestamp
		}
	}
}
