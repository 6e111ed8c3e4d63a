package app.fixturemodel

import androidx.annotation.DrawableRes

/** A period marker of a live match timeline (kickoff, half time, full time); the minute shows only when isLive. */
data class MatchMinutes(
    val type: Int,
    val minute: Int?,
    @DrawableRes val iconRes: Int,
    val isLive: Boolean
)
