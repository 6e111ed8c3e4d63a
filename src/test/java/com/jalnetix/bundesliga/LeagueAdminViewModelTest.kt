/*
 * Checks the squad cap in the league settings view model against a BackendStandIn. A league is
 * created through the creation view model, its settings are loaded, and a cap raised by three is
 * saved and read back. Setting the cap to null first raises a deactivation event, and only
 * `onSwitchChanged(false)` then removes the cap. The server is started and the system property set
 * while the test instance is built; JUnit builds one instance per test method, so each test gets
 * its own server, stopped in stopStandIn.
 */
package com.jalnetix.bundesliga

import app.util.Success
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.data.model.LeagueData
import createLeague.CreateNewLeagueViewModel
import leagueadmin.ClubLimitEvent
import leagueadmin.LeagueAdminViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The older league settings' squad cap: a new cap is saved and read back; turning the cap off asks first. */
@RunWith(RobolectricTestRunner::class)
class LeagueAdminViewModelTest {

    /**
     * Runs in the property initialiser, so the URL is set before the test body builds any view
     * model.
     */
    private val standIn = BackendStandIn(0).start().also { System.setProperty(BackendApiModule.API_URL_PROPERTY, it.baseUrl) }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    @Test
    fun capChangesAreSavedAndTurningItOffAsksFirst() {
        signUpAndLogIn("lena")
        val create = CreateNewLeagueViewModel().apply {
            setName("Admin Cup"); setPublic(false); leagueRequest.competitionId = BackendStandIn.COMPETITION_ID; createNewLeague()
        }
        idleUntil { create.createLeagueResultLiveData.value != null }
        val viewModel = LeagueAdminViewModel()
        viewModel.setLeague(LeagueData((create.createLeagueResultLiveData.value as Success).data.leagueId!!, BackendStandIn.COMPETITION_ID))
        viewModel.onResume()
        idleUntil { viewModel.leagueSettingsLiveData().value != null }
        // The league's current cap, for example 10, which the next step raises to 13.
        val cap = viewModel.leagueLiveData().value!!.playerCapLimit!!

        viewModel.setSelectedPlayerCapLimit(cap + 3)
        idleUntil { viewModel.leagueLiveData().value?.playerCapLimit == cap + 3 }
        assertEquals(cap + 3, viewModel.leagueLiveData().value!!.playerCapLimit)

        viewModel.setSelectedPlayerCapLimit(null)
        // The event is checked right after the call, with no idling. The cap is only waited on as
        // null once the switch has been turned off.
        assertEquals(ClubLimitEvent.DEACTIVATION, viewModel.clubLimitEventLiveData().value)
        viewModel.onSwitchChanged(false)
        idleUntil { viewModel.leagueLiveData().value?.playerCapLimit == null }
        // The unchanged name shows that removing the cap left the rest of the league as it was.
        assertEquals("Admin Cup", viewModel.leagueLiveData().value!!.name)
        assertEquals(null, viewModel.leagueLiveData().value!!.playerCapLimit)
    }
}
