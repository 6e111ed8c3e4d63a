package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import app.model.ChatToken

class FirestoreTokenCollector(
    private val collector: FlowCollector<ChatToken>,
    private val datastoreHelper: DatastoreHelper,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Unlike the other collectors there is no default here, and the stored string goes
        // straight to Gson.
        val firestoreToken = value[datastoreHelper.dataKeyFirestoreTokenV4]
        val chatToken = Gson().fromJson(firestoreToken, ChatToken::class.java)
        collector.emit(chatToken)
    }

}
