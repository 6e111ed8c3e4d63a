package api.response

import app.annotations.JsonKey
import app.model.LineupPlayer

/**
 * PlayersLimit is nullable while myPlayers is not, so handle a missing limit.
 */
data class MyPlayersResponse(
    @JsonKey("it") internal val myPlayers : List<LineupPlayer>,
    @JsonKey("mppu") internal val playersLimit: Int?)
