package com.jalnetix.bundesliga

import com.jalnetix.bundesliga.modules.main.league.help.DraftEvent
import com.jalnetix.bundesliga.modules.main.league.help.ErrorType
import com.jalnetix.bundesliga.modules.main.league.help.LeagueHelpViewModel
import app.util.Success
import app.di.factories.BackendApiModule
import createLeague.CreateNewLeagueViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The league help's choice: it joins an open public league of the chosen competition, none of another. */
@RunWith(RobolectricTestRunner::class)
class LeagueHelpViewModelTest {

    /**
     * Started when the test instance is built, and its base URL is published under the backend
     * module's API URL property before any view model is made; stopStandIn undoes both after the
     * test.
     */
    private val standIn = BackendStandIn(0).start().also { System.setProperty(BackendApiModule.API_URL_PROPERTY, it.baseUrl) }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    @Test
    fun joinsTheOpenLeagueOfTheChosenCompetitionOnly() {
        signUpAndLogIn("lena")
        val create = CreateNewLeagueViewModel().apply {
            setName("Open Cup"); setPublic(true); leagueRequest.competitionId = BackendStandIn.COMPETITION_ID; createNewLeague()
        }
        idleUntil { create.createLeagueResultLiveData.value != null }
        val leagueId = (create.createLeagueResultLiveData.value as Success).data.leagueId
        signUpAndLogIn("tom")

        val help = LeagueHelpViewModel()
        help.onCompetitionChosen("another")
        idleUntil { help.errorLiveData().value != null }
        assertEquals(ErrorType.TRY_AGAIN, help.errorLiveData().value)

        help.onCompetitionChosen(BackendStandIn.COMPETITION_ID)
        idleUntil { help.draftEventLiveData().value != null }
        assertEquals(DraftEvent.START_TEAM_DRAFT, help.draftEventLiveData().value)
        // The join response must name the very league Lena created, not just any league.
        assertEquals(leagueId, help.joinResponse?.leagueId)
    }
}
