/*
 * Gson target reading the "it" array into scout players, which may be null.
 */
package api.response

import app.model.ScoutPlayer
import com.google.gson.annotations.SerializedName

data class ScoutPlayersListResponse(
    @SerializedName("it") val scoutPlayers: List<ScoutPlayer>?
)
