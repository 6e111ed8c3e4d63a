package api.response

import com.google.gson.annotations.SerializedName
import app.model.Manager
import app.model.TeamCenterPlayer

//----------------------------------Team ----------------------------------------------------
data class TeamCenterResponse(
    @SerializedName("us") var managers: ArrayList<Manager>?,
    @SerializedName("n") val name: String?,
    @SerializedName("ppc") val pendingPlayersCount: Int?,
    @SerializedName("lp") val linedUpPlayers: ArrayList<TeamCenterPlayer>?,
    @SerializedName("nlp") val notLinedUpPlayers: ArrayList<TeamCenterPlayer>?
)
