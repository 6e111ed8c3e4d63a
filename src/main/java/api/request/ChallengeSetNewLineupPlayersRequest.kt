/*
 * Request body sending a formation string and a list of player ids, serialized under "type" and
 * "players".
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ChallengeSetNewLineupPlayersRequest(
        @SerializedName("type")
        val formation: String,
        @SerializedName("players")
        val playersList: List<String>
)
