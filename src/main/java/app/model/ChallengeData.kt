/*
 * Holds one challenge as read from JSON, with Gson mapping each short key, such as "ch" or "b",
 * onto a named property.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The first seven properties default to null when built in Kotlin, while the last three must
 * always be passed, and only challengeType is non-nullable.
 */
data class ChallengeData(
    @SerializedName("ch")  val challengeId: String? = null,
    @SerializedName("li")  val leagueId: String? = null,
    @SerializedName("n")   val name: String? = null,
    @SerializedName("cpi") val competitionId: String? = null,
    @SerializedName("b")   val accountBalance: Int? = null,
    @SerializedName("f")   val iconFileUrl: String? = null,
    @SerializedName("lpc") val linedUpPlayersCount: Int? = null,

    @SerializedName("uc")  val usersCount: Int?,
    @SerializedName("cht") val challengeType: Int,
    @SerializedName("ige") val groupsEnabled: Boolean?
)
