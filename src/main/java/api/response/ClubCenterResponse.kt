package api.response

import com.google.gson.annotations.SerializedName
import app.model.ClubCenterPlayer
import app.model.ClubMatch
import app.model.CompetitionClub

//------------------------------------Club ---------------------------------------------------------
data class ClubCenterResponse(
    @SerializedName("tid") val teamId: String?,
    @SerializedName("tn") val teamName: String?,
    @SerializedName("pl") val placement: Int?,
    @SerializedName("p") var pointsMatchDay: Int?,
    @SerializedName("ma") val match: ClubMatch?,
    @SerializedName("it") val clubPlayers: ArrayList<ClubCenterPlayer>?,
    @SerializedName("tpm") var allClubs: ArrayList<CompetitionClub>?,
    var pointsBeforeUpdate : Int? = null,
    var pointsFromEvent : Int? = null
)
