package api.response

import com.google.gson.annotations.SerializedName
import app.model.NewTeamData
import com.jalnetix.bundesliga.data.model.TeamPlayerCounts

/**
 * Parameters received in user league info response.
 */
data class UserLeagueInfoResponse(

    @SerializedName("b")
    val budget: Double?,
    @SerializedName("bs")
    val budgetStatus: Int?,
    @SerializedName("un")
    val unreadNotifications: Int?,
    @SerializedName("mppu")
    val maxNumberOfPlayers: Int?,
    @SerializedName("adm")
    val isAdmin: Boolean,
    @SerializedName("cpi")
    val competitionId: String?,
    @SerializedName("lnm")
    val leagueName: String?,
    @SerializedName("tpc")
    val teamPlayerCounts: ArrayList<TeamPlayerCounts>?,
    @SerializedName("mpst")
    val maxPlayersFromSameTeam: Int?,
    @SerializedName("nt")
    val newTeam: NewTeamData?
)
