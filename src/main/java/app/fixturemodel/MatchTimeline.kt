package app.fixturemodel

/** A live match timeline with the counts of its period markers, scoring events and other events. */
data class MatchTimeline(
    val minuteEventsCount: Int,
    val goalEventsCount: Int,
    val regularEventsCount: Int,
    val events: List<FixtureItem>
)
