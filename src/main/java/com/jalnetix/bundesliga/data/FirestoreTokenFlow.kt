/*
 * Exposes the stored chat token as a Flow by collecting the Preferences source through a
 * FirestoreTokenCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.ChatToken

class FirestoreTokenFlow(
    private val source: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper,
) : Flow<ChatToken> {

    /**
     * The adapter returns early on absent or unparsable values, so some snapshots produce no
     * emission.
     */
    override suspend fun collect(collector: FlowCollector<ChatToken>) {
        source.collect(FirestoreTokenCollector(collector, datastoreHelper))
    }

}
