/*
 * Turns each preferences snapshot into a Challenge for the downstream collector, reading every
 * field through a key held by DatastoreHelper. ChallengeFlow creates one of these for each
 * subscriber.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import challenge.Challenge
import kotlinx.coroutines.flow.FlowCollector

class ChallengeCollector(
    private val downstream: FlowCollector<Challenge>,
    private val helper: DatastoreHelper
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Only the id has a fallback: a missing id becomes an empty string, while any other
        // missing key reaches Challenge as null.
        downstream.emit(
            Challenge(
                challengeId = value[helper.dataKeyCurrentChallengeId].orEmpty(),
                challengeName = value[helper.dataKeyCurrentChallengeName],
                challengeType = value[helper.dataKeyCurrentChallengeType],
                competitionId = value[helper.dataKeyActiveChallengeCompetitionId],
                leagueId = value[helper.dataKeyActiveChallengeLeagueId],
                challengeImageUrl = value[helper.dataKeyCurrentChallengeImage],
                groupsEnabled = value[helper.dataKeyCurrentChallengeIGroupsEnabled]
            )
        )
    }
}
