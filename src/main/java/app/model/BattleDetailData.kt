package app.model

import app.annotations.JsonKey

/**
 * Fields map to the short JSON keys n, d and us; users may be null.
 */
data class BattleDetailData(
        @field:JsonKey("n") val name: String,
        @field:JsonKey("d") val description: String,
        @field:JsonKey("us") val users: List<BattleDetailUserData>?)
