/*
 * Carries one player's match-day view: the match and both clubs, the score, the kick-off and live
 * time, the match status, points and the player's match events.
 */
package app.model

import app.events.MatchPlayerEvent

/**
 * Only id, name and matchId have no default; every other field defaults to null. The name, score,
 * time, status and point fields are var, so they can change in place.
 */
data class PlayerCenterData(
        val id: String?,
        var name: String?,
        val teamId: String? = null,
        val clubOneId: String? = null,
        val clubTwoId: String? = null,
        var clubOneGoals: Int? = null,
        var clubTwoGoals: Int? = null,
        var matchTimeDate: String? = null,
        var matchStatus: Int? = null,
        var points: Int? = null,
        var matchLiveTime: Int? = null,
        var matchLiveTimeFormatted: String? = null,
        val matchId: String?,
        val playerMatchDayStatus: Int? = null,
        val events: ArrayList<MatchPlayerEvent>? = null,
        var pointsBeforeUpdate: Int? = null,
        var pointsFromEvent: Int? = null
)
