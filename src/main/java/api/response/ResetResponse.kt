/*
 * Gson result of a reset: the new players, balance and team value, all nullable.
 */
package api.response

import app.model.NewPlayersData
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ResetResponse(
    @SerializedName("pls") val players: ArrayList<NewPlayersData>?,
    @SerializedName("b") val balance: Long?,
    @SerializedName("tv") val teamValue: Long?
)
