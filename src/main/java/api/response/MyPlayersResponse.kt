/*
 * Gson fills the lineup players from "it" and an optional players limit from "mppu".
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.LineupPlayer

data class MyPlayersResponse(
    @SerializedName("it") internal val myPlayers : List<LineupPlayer>,
    @SerializedName("mppu") internal val playersLimit: Int?)
