package app.fixturemodel

import androidx.annotation.ColorRes

/**
 * One player event of a live match timeline, as MatchTimelineBuilder builds it and the fixture
 * event holders show it. layoutType 1 is team one, 2 team two.
 */
data class FixtureEvent(
    val mainKeyEvent: Int,
    val mainPlayerName: String,
    val minute: Int,
    val playerId: String?,
    val isPositive: Boolean,
    val layoutType: Int,
    @ColorRes val textColor: Int,
    val hasRelatedEvent: Boolean,
    val relatedKeyEvent: Int?,
    val relatedPlayerName: String?
)
