/*
 * Gathers the optional limits a challenge profile places on a team, read from short JSON keys;
 * every field is nullable, so any rule may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ChallengeProfileRulesData(

    @SerializedName("mpst")
    val maxPlayersFromSameTeam: Int?,
    @SerializedName("pamax")
    val maxPlayerAge: Int?,
    @SerializedName("pamin")
    val minPlayerAge: Int?,
    @SerializedName("b")
    val maxTeamValue: Long?,
    @SerializedName("lt")
    val allowedLineups: List<String>?,
    @SerializedName("usfp")
    val fixedPlayers: List<RendaNiaItem>?
)
