package app.model

import app.annotations.JsonKey
import java.util.ArrayList

/**
 * The point and win counts are non-null, but the matchdays list may be null.
 */
data class ManagerSeason(
    @JsonKey("sId")
    val id: String?,
    @JsonKey("sn")
    val title: String?,
    @JsonKey("ap")
    val averagePoints: Int,
    @JsonKey("tp")
    val totalPoints: Int,
    @JsonKey("mdw")
    val matchdayWins: Int,
    @JsonKey("it")
    val matchdays: ArrayList<ManagerProfileMatchDayPerformance>?
)
