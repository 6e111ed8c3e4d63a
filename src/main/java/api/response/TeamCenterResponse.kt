package api.response

import app.annotations.JsonKey
import app.model.Manager
import app.model.TeamCenterPlayer

//----------------------------------Team ----------------------------------------------------
data class TeamCenterResponse(
    @JsonKey("us") var managers: ArrayList<Manager>?,
    @JsonKey("n") val name: String?,
    @JsonKey("ppc") val pendingPlayersCount: Int?,
    @JsonKey("lp") val linedUpPlayers: ArrayList<TeamCenterPlayer>?,
    @JsonKey("nlp") val notLinedUpPlayers: ArrayList<TeamCenterPlayer>?
)
