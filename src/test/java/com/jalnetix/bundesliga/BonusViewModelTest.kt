/*
 * Drives the bonus flow against a BackendStandIn. A signed-up user creates a public league on the
 * first competition of the app configuration and stores it as the current league. The bonus view
 * model then loads the budget counter, accepts a gift of 100 000 and publishes the reward. The
 * gift's link is published only after the reward animation ends, which the test checks by
 * asserting it is null before onRewardAnimationEnd.
 */
package com.jalnetix.bundesliga

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.util.Success
import app.di.factories.BackendApiModule
import bonus.BonusViewModel
import com.jalnetix.bundesliga.data.model.ButtonData
import com.jalnetix.bundesliga.data.model.entities_responses.GiftResponse
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import createLeague.CreateNewLeagueViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BonusViewModelTest {

    private lateinit var standIn: BackendStandIn

    @Before
    fun startStandIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        // The shadow connectivity service reports the active network with internet capability, so
        // any connectivity check in the code under test sees the device online.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /**
     * Checks up to 400 times, idling 50 ms of main-looper time and sleeping 5 ms of real time
     * between checks, so answers from network threads can arrive. It returns the last check, so
     * the caller asserts the outcome.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(400) {
            if (done()) return true
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return done()
    }

    @Test
    fun acceptAndKnowMoreCountsTheCurrentLeaguesBonusThenOpensTheGiftLink() {
        val store = App.instance.component.datastoreHelper()
        signUpAndLogIn("Lena")
        val create = CreateNewLeagueViewModel()
        create.setName("Sunday Kickers")
        create.setPublic(true)
        create.setSelectedCompetition(runBlocking {
            (App.instance.component.get(GeneralSectionRepository::class.java).getAppConfiguration(null) as Success)
                .data.competitionConfigurations!!.first()
        })
        create.createNewLeague()
        assertTrue(idleUntil { create.createLeagueResultLiveData.value != null })
        // The created league is stored as current, so the bonus is counted for this league.
        runBlocking { store.saveCurrentLeagueId((create.createLeagueResultLiveData.value as Success).data.leagueId!!) }

        val bonus = BonusViewModel()
        bonus.setGiftResponse(GiftResponse(true, 100_000, 0, false, true, null, null, null, null, null, null,
            ButtonData("https://bank.example.org", null), null))
        bonus.getDataFromBackend()
        assertTrue(idleUntil { bonus.counterLiveData().value != null })
        // The budget shown before accepting; the reward must report this same value next to the
        // gift amount.
        val budget = bonus.counterLiveData().value!!
        bonus.onAcceptAndKnowMoreClicked()
        assertTrue(idleUntil { bonus.rewardLiveData().value != null })
        // The reward pairs the gift's 100 000 with the budget from the counter.
        assertEquals(BonusViewModel.Reward(100_000, budget), bonus.rewardLiveData().value)
        assertNull(bonus.webUrlLiveData().value)
        bonus.onRewardAnimationEnd()
        // The gift's button link is published only now, once the reward animation has ended.
        assertEquals("https://bank.example.org", bonus.webUrlLiveData().value)
    }
}
