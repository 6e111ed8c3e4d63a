package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.flow.FlowCollector
import app.model.ChatToken

class FirestoreTokenCollector(
    private val collector: FlowCollector<ChatToken>,
    private val datastoreHelper: DatastoreHelper,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Unlike the other collectors there is no default here; a missing or unparsable
        // stored string emits nothing.
        val firestoreToken = value[datastoreHelper.dataKeyFirestoreTokenV4] ?: return
        val chatToken = try {
            Gson().fromJson(firestoreToken, ChatToken::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return
        collector.emit(chatToken)
    }

}
