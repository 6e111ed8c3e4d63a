/*
 * Gson fills playerSeasonPerformanceList from the JSON array under key "it", leaving it null when
 * absent.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.PlayerSeasonPerformance

data class DranoZoResponse(
    @SerializedName("it")
    val playerSeasonPerformanceList: List<PlayerSeasonPerformance>?
)
