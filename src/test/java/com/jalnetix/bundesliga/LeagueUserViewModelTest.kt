/*
 * Creates leagues and leaves them through the view models against a BackendStandIn server. Its
 * baseUrl goes into the API URL system property before any call, and stopStandIn clears it again.
 * createLeague and leave each start a request and idle until the result LiveData holds a value.
 * Their order in a test therefore follows the server state built by the calls before.
 */
package com.jalnetix.bundesliga

import app.util.Success
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.data.model.LeagueData
import createLeague.CreateNewLeagueViewModel
import league.LeagueUserEvent
import league.LeagueUserViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Leaving a league: with another league left the screen just closes; leaving the last one starts over at the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class LeagueUserViewModelTest {

    /**
     * The property is set when the test instance is built, ahead of signUpAndLogIn and the view
     * models in each test.
     */
    private val standIn = BackendStandIn(0).start().also { System.setProperty(BackendApiModule.API_URL_PROPERTY, it.baseUrl) }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    private fun createLeague(name: String): String {
        val create = CreateNewLeagueViewModel().apply {
            setName(name); setPublic(false); leagueRequest.competitionId = BackendStandIn.COMPETITION_ID; createNewLeague()
        }
        idleUntil { create.createLeagueResultLiveData.value != null }
        return (create.createLeagueResultLiveData.value as Success).data.leagueId!!
    }

    private fun leave(leagueId: String): LeagueUserEvent? {
        val viewModel = LeagueUserViewModel()
        // Filled before exitLeague, which takes no league argument of its own.
        viewModel.getLeagueData().value = LeagueData(leagueId, BackendStandIn.COMPETITION_ID)
        viewModel.exitLeague()
        idleUntil { viewModel.getEvent().value != null }
        return viewModel.getEvent().value
    }

    @Test
    fun leavingTheLastLeagueLeadsToTheWelcomeScreen() {
        signUpAndLogIn("lena")
        val first = createLeague("First Cup")
        val second = createLeague("Second Cup")

        assertEquals(LeagueUserEvent.LEAGUE_LEFT, leave(first))
        assertEquals(LeagueUserEvent.SHOW_WELCOME_MODULE, leave(second))
    }
}
