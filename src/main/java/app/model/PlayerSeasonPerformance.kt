package app.model

import app.annotations.JsonKey

/**
 * Every field is nullable, including the per-matchday history list.
 */
data class PlayerSeasonPerformance(
    @JsonKey("ti")
    val seasonTitle: String?,
    @JsonKey("n")
    val nameOfCompetition: String?,
    @JsonKey("ph")
    val playerMatchDayPerformanceHistory: List<PlayerMatchDayPerformance>?
)
