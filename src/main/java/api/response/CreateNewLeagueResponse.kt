package api.response

import com.google.gson.annotations.SerializedName
import app.model.NewPlayersData

/**
 * Parameters received in create new league response.
 */
data class CreateNewLeagueResponse(
    @SerializedName("li")
    val leagueId: String,
    @SerializedName("pls")
    val players: ArrayList<NewPlayersData>?,
    @SerializedName("b")
    val balance: Long?,
    @SerializedName("tv")
    val teamValue: Long?,
    @SerializedName("err")
    val errorCode: Int?,
    @SerializedName("errMsg")
    val errorMessage: String?,
    @SerializedName("pld")
    val payload: LeagueAdditionalData?
)
