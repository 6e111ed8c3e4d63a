/*
 * Holds one manager's challenge profile, which Gson fills from short JSON keys, for example "p"
 * into points. Every field is nullable, so a key missing from the payload leaves its property
 * null.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ChallengeManager
import app.model.ChallengeMatchDay
import app.model.ChallengePlayer
import app.model.TeamCenterPlayer

/**
 * lineUpPlayers is declared as a mutable ArrayList, while the other lists are read-only List.
 */
data class ChallengeManagerProfileResponse(
    @SerializedName("p") val points: Long?,
    @SerializedName("pl") val placement: Long?,
    @SerializedName("t") val challengeType: Int?,
    @SerializedName("li") val challengeLeagueId: String?,
    @SerializedName("mds") val matchDays: List<ChallengeMatchDay>?,
    @SerializedName("fp") val bestPlayers: List<ChallengePlayer>?,
    @SerializedName("lp") val lineUpPlayers: ArrayList<TeamCenterPlayer>?,
    @SerializedName("u") val challengeManager: ChallengeManager?,
    @SerializedName("ifa") val isFavorite: Boolean?,
    @SerializedName("il") val isLive: Boolean?
)
