/*
 * Pairs a season title and a competition name with a list of per-match-day performance entries;
 * JSON may omit any of the three.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlayerSeasonPerformance(
    @SerializedName("ti")
    val seasonTitle: String?,
    @SerializedName("n")
    val nameOfCompetition: String?,
    @SerializedName("ph")
    val playerMatchDayPerformanceHistory: List<PlayerMatchDayPerformance>?
)
