/*
 * Gson maps short JSON keys onto one team's versus-challenge details through field annotations;
 * every property is nullable, so a key missing from the JSON leaves that property null.
 */
package com.jalnetix.bundesliga.data

import com.google.gson.annotations.SerializedName
import app.model.VersusChallengeStatistic

data class VersusChallengeTeamDetails(
	@field:SerializedName("i")
	val teamId: String?,

	@field:SerializedName("lf")
	val teamBadgeFileUrl: String?,

	@field:SerializedName("tp")
	val teamTotalPoints: Long?,

	@field:SerializedName("pc")
	val participantsCount: Long?,

	@field:SerializedName("me")
	val meParticipate: Boolean?,

	@field:SerializedName("gs")
	val teamsStatistics: List<VersusChallengeStatistic>?
)
