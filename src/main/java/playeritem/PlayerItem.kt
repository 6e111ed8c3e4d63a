package playeritem

import java.io.Serializable

/** A player offered by the player picker. */
data class PlayerItem(
    val id: String?,
    val name: String?,
    val position: Int,
    val teamId: String?,
    val totalPoints: Int?,
    val averagePoints: Int?,
    val marketValue: Long?
) : Serializable
