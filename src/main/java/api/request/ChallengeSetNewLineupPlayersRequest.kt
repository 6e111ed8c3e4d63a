package api.request

import app.annotations.JsonKey

/**
 * Both fields are required, and the player ids stay in list order.
 */
data class ChallengeSetNewLineupPlayersRequest(
        @JsonKey("type")
        val formation: String,
        @JsonKey("players")
        val playersList: List<String>
)
