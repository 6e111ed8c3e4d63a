package player

import java.io.Serializable

/** The player now on a pitch position, as the player picker shows it. */
data class PitchPlayer(
    val id: String?,
    val name: String?,
    val seasonPoints: Int?,
    val averagePoints: Int?,
    val marketValue: Long?
) : Serializable
