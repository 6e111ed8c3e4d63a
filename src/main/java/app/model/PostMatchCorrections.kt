/*
 * Wraps the player events recorded as corrections after a match, so they can be passed around as
 * one Serializable object.
 */
package app.model

import app.events.MatchPlayerEvent
import java.io.Serializable

data class PostMatchCorrections(
    val postMatchCorrections: List<MatchPlayerEvent>,
): Serializable
