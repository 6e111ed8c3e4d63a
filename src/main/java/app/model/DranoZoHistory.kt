package app.model

import app.annotations.JsonKey

/**
 * Whether a player has played and the points the player made.
 */
data class DranoZoHistory(
        @field:JsonKey("hp")
        val hasPlayed: Boolean?,

        @field:JsonKey("p")
        var points: Long?
)
