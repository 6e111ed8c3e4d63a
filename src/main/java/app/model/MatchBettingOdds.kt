package app.model

import app.annotations.JsonKey

data class MatchBettingOdds(
    @JsonKey("o1")
    var oddTeam1: Float? = null,
    @JsonKey("ox")
    var oddX: Float? = null,
    @JsonKey("o2")
    var oddTeam2: Float? = null
) {
    var imageType: String = "8"

    /**
     * choice equals each constant's ordinal (0, 1, 2), so keep declaration order aligned.
     */
    enum class BettingChoice(val choice: Int) {
        Team1(0),
        X(1),
        Team2(2),
    }

}
