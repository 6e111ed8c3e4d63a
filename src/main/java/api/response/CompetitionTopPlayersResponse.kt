package api.response

import com.google.gson.annotations.SerializedName
import app.model.CompetitionTopPlayer

/**
 * Parameters received in competition top players response.
 */
data class CompetitionTopPlayersResponse(
    @SerializedName("it")
    val competitionTopPlayers: List<CompetitionTopPlayer>?,
    @SerializedName("day")
    val currentMatchDay: Int?,
    @SerializedName("sn")
    val seasonNumber: String?,
    @SerializedName("mdsn")
    var currentMatchDayTitle: String?
)
