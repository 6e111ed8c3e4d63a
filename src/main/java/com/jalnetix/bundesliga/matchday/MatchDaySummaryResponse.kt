package com.jalnetix.bundesliga.matchday

import app.annotations.JsonKey
import model.PlayerItem

/** A manager's match day in a challenge: wins, points, the members' average, place, lined-up players and the day's matches. */
data class MatchDaySummaryResponse(
    @JsonKey("w") val wins: Int?,
    @JsonKey("ap") val averagePoints: Double?,
    @JsonKey("pl") val placement: Long?,
    @JsonKey("day") val matchDayNumber: Int?,
    @JsonKey("p") val points: Long?,
    @JsonKey("fb") val backgroundImageUrl: String?,
    @JsonKey("ft") val titleImageUrl: String?,
    @JsonKey("uim") val avatarImageUrl: String?,
    @JsonKey("lp") val players: List<PlayerItem>?,
    @JsonKey("m") val matches: List<MatchItem>?
)

/** A match of the day: the clubs' names and goals (null before kick-off). */
data class MatchItem(
    @JsonKey("t1n") val clubOneName: String?,
    @JsonKey("t2n") val clubTwoName: String?,
    @JsonKey("t1g") val clubOneGoals: Int?,
    @JsonKey("t2g") val clubTwoGoals: Int?
)
