package com.jalnetix.bundesliga

import api.response.LiveEventTypesResponse
import app.model.EventType
import model.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import utils.PointsDistributionEvents

class PointsDistributionEventsTest {

    @After
    fun clear() = LiveEventTypesResponse.instance.setLiveEventTypes(null)

    @Test
    fun statusTypesAreTheSpecialCasesAndTheOthersThePointsTable() {
        LiveEventTypesResponse.instance.setLiveEventTypes(LiveEventTypesResponse(listOf(
            EventType(1, "Goal"), EventType(-1, "Substituted in"), EventType(-12, "End of match"), EventType(-13, "Other"))))
        assertEquals(listOf(Event("Goal"), Event("Other")), PointsDistributionEvents.createPointsTableEventsArray())
        assertEquals(listOf(Event("Substituted in"), Event("End of match")), PointsDistributionEvents.createSpecialTablesEvents())
    }
}
