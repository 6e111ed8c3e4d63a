/*
 * Gson fills this join-league reply from short JSON keys, and each property stays null when its
 * key is absent.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.NewPlayersData
import java.util.ArrayList

/**
 * errorCode and errorMessage are read from the keys err and errMsg.
 */
data class JoinLeagueResponse(

    @SerializedName("li")
    val leagueId: String?,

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
