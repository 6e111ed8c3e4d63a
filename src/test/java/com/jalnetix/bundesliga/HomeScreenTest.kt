package com.jalnetix.bundesliga

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import api.request.LoginUserRequest
import api.request.RegisterUserV4Request
import app.activity2.Success
import app.di.factories.BackendApiModule
import app.league.IxteLorFragment
import com.jalnetix.bundesliga.ui.home.HomeActivity
import createLeague.CreateNewLeagueViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn

/**
 * The home screen of a logged-in user who has a league, against the backend stand-in: the manager
 * section opens on the user's league and its four tabs show what the stand-in holds for it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private lateinit var standIn: BackendStandIn

    @Before
    fun startStandInAndLogIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking {
            val users = App.instance.component.userSectionRepository()
            users.registerAccount(RegisterUserV4Request("Lena", "lena@example.org", "secret12", null, false, false, null))
            val login = users.loginWithCredentials(LoginUserRequest("lena@example.org", "secret12"))
            App.instance.component.datastoreHelper().saveAppAuthToken(login.appToken!!)
        }
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** Runs the main looper until [done] holds (or 10 s pass). */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun createLeague(name: String): String {
        val create = CreateNewLeagueViewModel()
        create.setName(name)
        create.setPublic(false)
        create.createNewLeague()
        idleUntil { create.createLeagueResultLiveData.value != null }
        return (create.createLeagueResultLiveData.value as Success).data.leagueId!!
    }

    private fun openHome(): Pair<ActivityController<HomeActivity>, IxteLorFragment> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the user taps the manager section in the bottom navigation
        controller.get().findViewById<android.view.View>(R.id.manager_section_tab).performClick()
        var section: Fragment? = null
        idleUntil {
            section = controller.get().supportFragmentManager.findFragmentByTag("IxteLorFragment")
            section?.view != null
        }
        return controller to (section as IxteLorFragment)
    }

    @Test
    fun homeOpensOnTheUsersLeague() {
        createLeague("Sunday Kickers")
        val (_, section) = openHome()
        val name = section.requireView().findViewById<TextView>(R.id.league_name_text_view)
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Sunday Kickers", name.text.toString())
    }
}
