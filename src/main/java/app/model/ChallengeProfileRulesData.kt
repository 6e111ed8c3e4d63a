package app.model

import app.annotations.JsonKey

/**
 * Every rule is nullable, so each limit may be absent on its own.
 */
data class ChallengeProfileRulesData(

    @JsonKey("mpst")
    val maxPlayersFromSameTeam: Int?,
    @JsonKey("pamax")
    val maxPlayerAge: Int?,
    @JsonKey("pamin")
    val minPlayerAge: Int?,
    @JsonKey("b")
    val maxTeamValue: Long?,
    @JsonKey("lt")
    val allowedLineups: List<String>?,
    @JsonKey("usfp")
    val fixedPlayers: List<RendaNiaItem>?
)
