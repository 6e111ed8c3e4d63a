/*
 * A Preferences edit block that sets the transfer-market sorting option. A null option removes the
 * key instead of storing anything, so later reads return null.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences

class SaveTransferMarketSortingOption(private val option: String?, private val datastoreHelper: DatastoreHelper):
	suspend (MutablePreferences)-> Unit {

	override suspend fun invoke(transaction: MutablePreferences) {
		if (option == null) {
			transaction.remove(datastoreHelper.dataKeyTransferMarketSortingOption)
		} else {
			transaction[datastoreHelper.dataKeyTransferMarketSortingOption] = option
		}
	}
}
