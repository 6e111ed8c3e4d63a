package app.fixturemodel

/** One row of a live match timeline: a player event (isEvent) or a period marker. */
data class FixtureItem(
    val isEvent: Boolean,
    val event: FixtureEvent?,
    val matchMinutes: MatchMinutes?
)
