/*
 * Gson-mapped lineup response with lined-up and not-lined-up player lists, a points-eligibility
 * flag and a point count, each nullable.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.TeamCenterPlayer

data class MyElevenResponse(
    @SerializedName("lp") val players: ArrayList<TeamCenterPlayer>?,
    @SerializedName("nlp") val notLinedUpPlayers: ArrayList<TeamCenterPlayer>?,
    @SerializedName("pa") val allowedToReceivePoints: Boolean?,
    @SerializedName("p") val points: Int?
)
