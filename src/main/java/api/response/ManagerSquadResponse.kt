package api.response

import app.annotations.JsonKey
import app.model.SquadPlayer

/**
 * Here "st" is a plain non-null Int, as is numberOfPlayers.
 */
data class ManagerSquadResponse(
    @JsonKey("u") val managerId: String?,
    @JsonKey("unm") val managerName: String?,
    @JsonKey("st") val managerLevel: Int,
    @JsonKey("nps") val numberOfPlayers: Int,
    @JsonKey("it") val players: ArrayList<SquadPlayer>?

)
