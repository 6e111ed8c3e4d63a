/*
 * Holds the competition ID sent when asking to join a random league.
 */
package com.jalnetix.bundesliga.data.model.entities_requests

data class JoinRandomLeagueRequest(private var competitionId: String)
