/*
 * Checks that TopTenViewModel.loadPlayers reports to its view according to the stored user's
 * permissions. The view is a java.lang.reflect.Proxy of TopTenView that records each method name
 * called on it and keeps the list passed to setPlayers. The test loads first as the newly
 * signed-up Lena, then changes the stored user's userPermissions to "2" and loads again, running
 * the main looper until players arrive.
 */
package com.jalnetix.bundesliga

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.data.model.TopPlayerLMD
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import com.jalnetix.bundesliga.modules.main.live.components.topten.TopTenView
import com.jalnetix.bundesliga.modules.main.live.components.topten.TopTenViewModel
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TopTenViewModelTest {
    /**
     * Started when JUnit builds the test instance; stop() shuts it down and clears the URL
     * property.
     */
    private val standIn = BackendStandIn(0).start()

    @After
    fun stop() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    @Test
    fun onlyMembersGetTheLiveTopTenOthersTheProButton() {
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val store = App.instance.component.datastoreHelper()
        signUpAndLogIn("Lena")
        // Stores competition id "1" as the current league's competition before the view model
        // loads.
        runBlocking { store.saveCurrentLeagueCompetitionId("1") }
        val calls = mutableListOf<String>()
        var players: List<TopPlayerLMD>? = null
        // The handler returns null for every call; filterIsInstance drops any element that is not
        // a TopPlayerLMD.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TopTenView::class.java)) { _, method, args ->
            calls += method.name
            if (method.name == "setPlayers") players = (args[0] as List<*>).filterIsInstance<TopPlayerLMD>()
            null
        } as TopTenView
        val viewModel = TopTenViewModel().apply { attachView(view) }

        viewModel.loadPlayers()
        // The first load records exactly these two calls, in this order, with no looper run in
        // between.
        assertEquals(listOf("hideTopTen", "showProButton"), calls)

        // copy changes only userPermissions and leaves the rest of the stored user as it was.
        store.currentUser = store.currentUser!!.copy(userPermissions = "2")
        viewModel.loadPlayers()
        // Runs up to 200 rounds of 50 ms looper time and a 5 ms sleep, doing nothing once players
        // is set; if players never arrive, players!! below throws.
        repeat(200) { if (players == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(5) } }
        // containsAll ignores order and the calls recorded by the first load.
        assertTrue(calls.containsAll(listOf("hideProButton", "showTopTen")))
        assertEquals(listOf("Manuel Neuberg", "Jamal Mueller"), players!!.take(2).map { it.playerName })
        assertEquals(2, players!![1].ranking)
    }
}
