/*
 * Exposes a preferences stream as a stream of Challenge values. Each collect call subscribes to
 * the upstream once and converts every snapshot through a new ChallengeCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import challenge.Challenge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChallengeFlow(
    private val upstream: Flow<Preferences>,
    private val helper: DatastoreHelper
) : Flow<Challenge> {
    override suspend fun collect(collector: FlowCollector<Challenge>) {
        upstream.collect(
            ChallengeCollector(
                downstream = collector,
                helper = helper
            )
        )
    }
}
