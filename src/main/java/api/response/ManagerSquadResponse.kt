/*
 * Gson fills a manager's squad from the JSON: id, name and players may be null, while level and
 * player count are plain Ints.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.SquadPlayer

data class ManagerSquadResponse(
    @SerializedName("u") val managerId: String?,
    @SerializedName("unm") val managerName: String?,
    @SerializedName("st") val managerLevel: Int,
    @SerializedName("nps") val numberOfPlayers: Int,
    @SerializedName("it") val players: ArrayList<SquadPlayer>?

)
