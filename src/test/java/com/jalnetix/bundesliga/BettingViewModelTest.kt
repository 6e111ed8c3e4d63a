package com.jalnetix.bundesliga

import app.util.Success
import app.di.factories.BackendApiModule
import bettingviewmodel.BettingTeam
import bettingviewmodel.BettingViewModel
import createLeague.CreateNewLeagueViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** A bet on a base card replaces that card with the vote the server keeps: open, on the side chosen. */
@RunWith(RobolectricTestRunner::class)
class BettingViewModelTest {
    /**
     * The server is started and its URL set while the instance is constructed, so it is ready
     * before the test method runs.
     */
    private val standIn = BackendStandIn(0).start().also { System.setProperty(BackendApiModule.API_URL_PROPERTY, it.baseUrl) }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    @Test
    fun aBetOnTheAwayClubIsKeptOpenOnThatCard() {
        signUpAndLogIn("lena")
        val create = CreateNewLeagueViewModel().apply {
            setName("Cup"); setPublic(false); leagueRequest.competitionId = BackendStandIn.COMPETITION_ID; createNewLeague()
        }
        // League creation answers on a network thread, so the main looper is idled until the
        // result arrives.
        idleUntil { create.createLeagueResultLiveData.value != null }
        // The new league becomes the selected one before the betting view model loads its cards.
        App.instance.getDataManager().getPrefs().setSelectedLeagueId((create.createLeagueResultLiveData.value as Success).data.leagueId!!)
        val viewModel = BettingViewModel().apply { loadData() }
        idleUntil { viewModel.getItems().value != null }
        val cards = viewModel.getItems().value!!
        assertEquals(listOf("FCB" to "SGE", "BVB" to "VFB"), cards.map { it.vote.team1Name to it.vote.team2Name })

        // Bets on card position 1, the second match, with that card's current vote.
        viewModel.placeVote(1, BettingTeam.AWAY, cards[1].vote)
        idleUntil { viewModel.getItemUpdate().value != null }
        val update = viewModel.getItemUpdate().value!!
        assertEquals(1, update.position)
        // The card comes back with the chosen AWAY team and vote status 2, which BetVote's
        // documentation calls open.
        assertEquals(BettingTeam.AWAY to 2, update.item.vote.team to update.item.vote.voteStatus)
    }
}
