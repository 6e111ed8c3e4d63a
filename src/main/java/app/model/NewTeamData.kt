package app.model

import app.annotations.JsonKey

/**
 * Unlike the other models, players is a non-null, mutable ArrayList.
 */
data class NewTeamData(
    @JsonKey("pls")
    val players: ArrayList<NewPlayersData>
)
