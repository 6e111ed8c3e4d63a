/*
 * Holds one player's values parsed by Gson from short JSON keys, plus mutable fields without key
 * annotations, which Gson maps by their property names.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Points, match-day status and key events are var, so they can change after parsing.
 */
data class ClubCenterPlayer(
    @SerializedName("i")
    val id: String?,

    @SerializedName("n")
    val name: String?,

    @SerializedName("p")
    var points: Long?,

    @SerializedName("mdst")
    var playerMatchDayStatus: Int? = null,

    @SerializedName("k")
    var keyEvents: ArrayList<Int>?,

    var shouldAnimate: Boolean = false,
    var pointsBeforeUpdate: Long = 0,
    var pointsFromEvent: Int = 0,

    var isPlacementChanged: Boolean = false,
    var oldPosition: Int = -1,
    var newPosition: Int = -1,
    var shouldFadeOut: Boolean = false
)
