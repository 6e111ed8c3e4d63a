package playerpicker

import playeritem.PlayerItem
import java.io.Serializable

/** The picker's answer: the chosen player (null to empty the position) for the pitch position. */
data class PlayerResult(val player: PlayerItem?, val position: Int) : Serializable
