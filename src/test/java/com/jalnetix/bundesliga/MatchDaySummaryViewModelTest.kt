package com.jalnetix.bundesliga

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import api.request.LoginUserRequest
import api.request.RegisterUserV4Request
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.matchday.MatchDaySummaryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MatchDaySummaryViewModelTest {
    private val standIn = BackendStandIn(0).start()

    @After
    fun stop() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    @Test
    fun loadsTheChallengeDayOfTheSeasonItNames() {
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val store = App.instance.component.datastoreHelper()
        runBlocking {
            val users = App.instance.component.userSectionRepository()
            users.registerAccount(RegisterUserV4Request("Lena", "lena@example.org", "secret12", null, false, false, null))
            val login = users.loginWithCredentials(LoginUserRequest("lena@example.org", "secret12"))
            store.saveAppAuthToken(login.appToken!!)
            store.saveUser(login.user!!)
        }
        val me = standIn.users.values.single().id
        standIn.challenges["ch-2"]!!.members += listOf("someone", me)
        standIn.challengeLineups["ch-2/$me"] = listOf("p1", null, "p3", "p4")
        val viewModel = MatchDaySummaryViewModel().apply { setSeasonId("ch-2"); setMatchDay(1) }

        viewModel.getDataFromBackend()
        repeat(200) { if (viewModel.getMatchDaySummary().value == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(5) } }
        val summary = viewModel.getMatchDaySummary().value!!
        assertEquals("1 1 2", "${summary.matchDayNumber} ${summary.wins} ${summary.placement}")
        assertEquals(listOf("Manuel Neuberg", "Marco Reusser", "Kevin Trappe"), summary.players!!.map { it.name })
        assertEquals(listOf("FCB" to 2, "SGE" to 0), summary.matches!!.map { it.clubOneName to it.clubOneGoals })
    }
}
