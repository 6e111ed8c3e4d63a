/*
 * Holds the three odds for a match, each nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MatchBettingOdds(
    @SerializedName("o1")
    var oddTeam1: Float? = null,
    @SerializedName("ox")
    var oddX: Float? = null,
    @SerializedName("o2")
    var oddTeam2: Float? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var imageType: String = "8"

    enum class BettingChoice(val choice: Int) {
        Team1(0),
        X(1),
        Team2(2),
    }

}
