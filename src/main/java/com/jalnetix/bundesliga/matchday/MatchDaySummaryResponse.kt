package com.jalnetix.bundesliga.matchday

import com.google.gson.annotations.SerializedName
import model.PlayerItem

/** A manager's match day in a challenge: wins, points, the members' average, place, lined-up players and the day's matches. */
data class MatchDaySummaryResponse(
    @SerializedName("w") val wins: Int?,
    @SerializedName("ap") val averagePoints: Double?,
    @SerializedName("pl") val placement: Long?,
    @SerializedName("day") val matchDayNumber: Int?,
    @SerializedName("p") val points: Long?,
    @SerializedName("fb") val backgroundImageUrl: String?,
    @SerializedName("ft") val titleImageUrl: String?,
    @SerializedName("uim") val avatarImageUrl: String?,
    @SerializedName("lp") val players: List<PlayerItem>?,
    @SerializedName("m") val matches: List<MatchItem>?
)

/** A match of the day: the clubs' names and goals (null before kick-off). */
data class MatchItem(
    @SerializedName("t1n") val clubOneName: String?,
    @SerializedName("t2n") val clubTwoName: String?,
    @SerializedName("t1g") val clubOneGoals: Int?,
    @SerializedName("t2g") val clubTwoGoals: Int?
)
