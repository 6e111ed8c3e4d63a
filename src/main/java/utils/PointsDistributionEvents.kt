package utils

import api.response.LiveEventTypesResponse
import app.util.isEventTypeInNegativeRange
import model.Event

/**
 * The rows of the points help from the live event types the server sent: the player-status types
 * (-1..-12) are the special cases, the others the points table. The server sends no points per type.
 */
object PointsDistributionEvents {
    private fun events(special: Boolean) = LiveEventTypesResponse.instance.eventTypes.orEmpty()
        .filter { isEventTypeInNegativeRange(it.eventTypeId) == special }.map { Event(it.eventName.orEmpty()) }

    fun createPointsTableEventsArray() = events(false)

    fun createSpecialTablesEvents() = events(true)
}
