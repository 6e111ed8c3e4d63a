package utils

import model.Event

/** The points tables of the live matchday's help: points per event, and the special cases. */
object PointsDistributionEvents {
    fun createPointsTableEventsArray(): List<Event> = listOf(
        Event("Goal (goalkeeper)", 100), Event("Goal (defender)", 80), Event("Goal (midfielder)", 60),
        Event("Goal (forward)", 40), Event("Assist", 30), Event("Second assist", 15),
        Event("Yellow card", -10), Event("Yellow-red card", -40), Event("Red card", -60)
    )

    fun createSpecialTablesEvents(): List<Event> = listOf(
        Event("Own goal", -50), Event("Penalty goal", 20), Event("Goal as substitute", 20),
        Event("Substituted in", 10), Event("Substituted out", 0)
    )
}
