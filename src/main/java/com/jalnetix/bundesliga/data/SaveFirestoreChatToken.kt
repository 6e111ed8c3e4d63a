/*
 * A Preferences edit block, a suspend function on MutablePreferences, that stores the ChatToken as
 * Gson JSON under the Firestore token key.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import app.model.ChatToken

class SaveFirestoreChatToken(private val chatToken: ChatToken, private val datastoreHelper: DatastoreHelper):
	suspend (MutablePreferences)-> Unit {

	override suspend fun invoke(transaction: MutablePreferences) {
		// An empty token or empty expiry removes the stored entry rather than saving an incomplete
		// token.
		if (chatToken.token == "" || chatToken.tokenExpiry=="") {
			transaction.remove(datastoreHelper.dataKeyFirestoreTokenV4)
		} else {
			val tokenV4 = Gson().toJson(chatToken)
			transaction[datastoreHelper.dataKeyFirestoreTokenV4] = tokenV4
		}
	}
}
