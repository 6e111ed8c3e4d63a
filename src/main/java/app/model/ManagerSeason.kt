/*
 * Summarizes one manager season with average, total and match-day wins, plus a per-day results
 * list that may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ManagerSeason(
    @SerializedName("sId")
    val id: String?,
    @SerializedName("sn")
    val title: String?,
    @SerializedName("ap")
    val averagePoints: Int,
    @SerializedName("tp")
    val totalPoints: Int,
    @SerializedName("mdw")
    val matchdayWins: Int,
    @SerializedName("it")
    val matchdays: ArrayList<ManagerProfileMatchDayPerformance>?
)
