package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import challenge2.Challenge
import kotlinx.coroutines.flow.FlowCollector

class ChallengeCollector(
    private val downstream: FlowCollector<Challenge>,
    private val helper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Only id gets a default, empty when missing; the other fields stay null when their keys
        // are absent.
        downstream.emit(
            Challenge(
                id = value[helper.dataKeyCurrentChallengeId].orEmpty(),
                title = value[helper.dataKeyCurrentChallengeName],
                type = value[helper.dataKeyCurrentChallengeType],
                activeChallengeCompetitionId = value[helper.dataKeyActiveChallengeCompetitionId],
                activeChallengeLeagueId = value[helper.dataKeyActiveChallengeLeagueId],
                image = value[helper.dataKeyCurrentChallengeImage],
                igroupsEnabled = value[helper.dataKeyCurrentChallengeIGroupsEnabled]
            )
        )
    }
}
