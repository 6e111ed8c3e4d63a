package api.response

import app.annotations.JsonKey
import app.model.ClubCenterPlayer
import app.model.ClubMatch
import app.model.CompetitionClub

//------------------------------------Club ---------------------------------------------------------
data class ClubCenterResponse(
    @JsonKey("tid") val teamId: String?,
    @JsonKey("tn") val teamName: String?,
    @JsonKey("pl") val placement: Int?,
    @JsonKey("p") var pointsMatchDay: Int?,
    @JsonKey("ma") val match: ClubMatch?,
    @JsonKey("it") val clubPlayers: ArrayList<ClubCenterPlayer>?,
    @JsonKey("tpm") var allClubs: ArrayList<CompetitionClub>?,
    var pointsBeforeUpdate : Int? = null,
    var pointsFromEvent : Int? = null
)
