package app.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a player has played and the points the player made.
 */
data class DranoZoHistory(
        @field:SerializedName("hp")
        val hasPlayed: Boolean?,

        @field:SerializedName("p")
        var points: Long?
)
