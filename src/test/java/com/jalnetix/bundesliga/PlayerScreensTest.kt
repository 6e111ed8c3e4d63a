/*
 * Each test opens a player screen with Robolectric against the BackendStandIn server. Before that,
 * startStandInAndLogIn gives the app a connected network, logs in one user and creates a private
 * league whose squad is then set to p3 and p5. Tests read results both from the screens and from
 * the server's maps of offers, listings, squads and budgets, so a change must reach the server and
 * come back. waitFor drives the main looper while those calls finish, and stopStandIn clears the
 * URL property so the next test points at its own server.
 */
package com.jalnetix.bundesliga

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.filterPlayersWithExistingBids
import app.di.factories.BackendApiModule
import app.enums.NavigationSection
import app.placebid.PlaceBidFragment
import app.ixtelor.repository.IxteLorRepository
import app.transfers.PlayerTransferAdapter
import com.jalnetix.bundesliga.data.model.BidData
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import com.jalnetix.bundesliga.ui.ixteLor.sellPlayer.SellPlayerActivity
import api.response.SyreLorResponse
import api.response.mapToPlayerData
import app.model.SyreLor
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.util.ImageUrlUtils
import dranozo.MatchItemData
import ui.matchday.MatchAdapter
import createLeague.CreateNewLeagueViewModel
import app.util.Success
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import renveZo.PlacePlayersOnTransferFragment
import stubs.backend.BackendStandIn
import syrelor.SyreLorViewModel

/**
 * The player screens against the backend stand-in: a user logs in and creates a league, the stand-in
 * holds a squad for the user, and the profile, bid, listing and team center screens run on it.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {

    /**
     * These are set afresh in startStandInAndLogIn before every test; reading them earlier throws.
     */
    private lateinit var standIn: BackendStandIn
    private lateinit var leagueId: String
    private lateinit var userId: String
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStandInAndLogIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        // The shadowed active network reports internet capability, so code that checks
        // connectivity through ConnectivityManager finds the device online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        signUpAndLogIn("Lena")
        // single() throws unless signUpAndLogIn left exactly one user on the server, so this id is
        // the logged-in user's.
        userId = standIn.users.values.single().id
        val create = CreateNewLeagueViewModel()
        create.setName("Player League")
        create.setPublic(false)
        create.createNewLeague()
        // createNewLeague answers through LiveData, so setup waits until a value arrives; a
        // failure result makes the cast to Success throw.
        waitFor { create.createLeagueResultLiveData.value != null }
        leagueId = (create.createLeagueResultLiveData.value as Success).data.leagueId!!
        // the stand-in holds Lena's squad in the league: Reusser and Guirass
        standIn.squadOf(leagueId, userId).run { clear(); addAll(listOf("p3", "p5")) }
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** Runs the main looper until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Checks before each round, idles 50 ms of looper time, then sleeps 10 ms of real time so
        // server work progresses; after 10 s it checks once more and fails.
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        if (!condition()) throw AssertionError("condition not met in time")
    }

    /**
     * Fragments receive the league as LeagueData built from the id created in setup and the
     * server's fixed competition id.
     */
    private fun league() = LeagueData(leagueId, BackendStandIn.COMPETITION_ID)

    /**
     * A plain AppCompatActivity hosts the fragments; AppTheme is set once it exists and before any
     * fragment is added, so their views inflate under that theme.
     */
    private fun host(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also { it.setTheme(R.style.AppTheme) }

    /** Opens the player's profile from the manager section and taps the tab, as the user does. */
    private fun profileTab(playerId: String, tab: Int): PlayerProfileDetailsActivity {
        val screen = ScreenData(leagueId = leagueId, competitionId = BackendStandIn.COMPETITION_ID, playerId = playerId,
            section = NavigationSection.MANAGER.section)
        val activity = Robolectric.buildActivity(PlayerProfileDetailsActivity::class.java,
            PlayerProfileDetailsActivity.createIntent(context, screen)).setup().get()
        // Setting selectedItemId acts like a tap on that tab and runs the navigation listener that
        // switches the content.
        activity.findViewById<BottomNavigationView>(R.id.player_profile_bottom_navigation_view).selectedItemId = tab
        return activity
    }

    /**
     * Reads names from the adapter's data rather than its views, so it works before layout; any
     * other adapter type makes the cast fail.
     */
    private fun names(list: RecyclerView) = (list.adapter as PlayerTransferAdapter).players.map { it.name }

    @Test
    fun playerProfileShowsTheLeaguesPlayer() {
        val screen = ScreenData(leagueId = leagueId, competitionId = BackendStandIn.COMPETITION_ID, playerId = "p3",
            section = NavigationSection.MANAGER.section)
        val activity = Robolectric.buildActivity(PlayerProfileDetailsActivity::class.java,
            PlayerProfileDetailsActivity.createIntent(context, screen)).setup().get()

        val name = activity.findViewById<TextView>(R.id.player_name)
        // The name is filled once the player's data returns from the server.
        waitFor { name.text.isNotEmpty() }
        assertEquals("Reusser", name.text.toString())
        assertEquals("Marco", activity.findViewById<TextView>(R.id.player_profile_first_name).text.toString())
    }

    @Test
    fun bidPlacedOnThePlaceBidScreenReachesTheServerAndComesBack() {
        val activity = host()
        val results = mutableListOf<BidData?>()
        // PlaceBidFragment posts its result under this key with the BidData in bidData; the
        // listener is tied to the activity's lifecycle, which setup has already started.
        activity.supportFragmentManager.setFragmentResultListener("PlaceBidForPlayerFragment", activity) { _, bundle ->
            @Suppress("DEPRECATION") results += bundle.getParcelable<BidData>("bidData")
        }
        // the market screen hands on the budget it loaded from the server
        val budget = runBlocking { App.instance.component.get(IxteLorRepository::class.java).fetchBudget(leagueId) }
        // Player p1, offered at 4,000,000; p1 is outside the user's squad, which holds only p3 and
        // p5.
        val player = PlayerOnTransfer("p1", "Manuel", "Neuberg", 1, 0, "2", 0, 0, 0, null, null, null, null, null,
            null, 4_000_000L, false, null, false, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PlaceBidFragment.newInstance(
            league(), player, (budget as Success).data, null, 2, 0L, false, filterPlayersWithExistingBids(emptyList()))).commitNow()

        // Tapping place bid sends the offer and, once the server stores it, posts the fragment
        // result the test waits on.
        activity.findViewById<TextView>(R.id.place_bid_text_view).performClick()
        waitFor { results.isNotEmpty() }

        val held = standIn.leagues.getValue(leagueId).offers.single()
        assertEquals("p1", held.playerId)
        assertEquals(4_000_000.0, held.price, 0.0)
        // The returned BidData carries the offer id the server assigned, so it must equal held.id.
        assertEquals(BidData(offerId = held.id, playerId = "p1", price = 4_000_000L), results.single())
    }

    @Test
    fun playerListedFromTheSquadGoesOnTheMarketAndLeavesTheList() {
        val activity = host()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PlacePlayersOnTransferFragment.newInstance(league())).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.my_players_on_transfer_list)
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("Marco Reusser", "Serhou Guirass"), names(list))

        // the row's price field opens the listing screen; its button lists him at his market value
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out first; without that, findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.owner_and_price_layout).performClick()
        // The listing screen is the same PlaceBidFragment, added to the activity's own fragment
        // manager.
        waitFor { activity.supportFragmentManager.fragments.any { it is PlaceBidFragment } }
        activity.supportFragmentManager.fragments.first { it is PlaceBidFragment }.requireView()
            .findViewById<TextView>(R.id.place_bid_text_view).performClick()

        // Waits for both the server to hold the listing and the list to drop the row, since the
        // two update separately.
        waitFor { standIn.listings[leagueId]?.isNotEmpty() == true && list.adapter!!.itemCount == 1 }
        // p3 is listed at 8,000,000, the same value the sell test's offer row uses.
        assertEquals(mapOf("p3" to 8_000_000L), standIn.listings[leagueId])
        assertEquals(listOf("Serhou Guirass"), names(list))
    }

    @Test
    fun playerSoldToThePlatformLeavesTheSquadAndPaysHisValue() {
        // Loads p3 from the repository so SellPlayerActivity gets the same player data the profile
        // would pass.
        val player = runBlocking { App.instance.component.get(IxteLorRepository::class.java).getPlayer(leagueId, "p3") }
        // the market value row of the player's transfers tab, as its offer list builds it
        val offer = PlayerProfileOfferItem("-2", "Market Desk", 8_000_000L, null, 0)
        val screen = ScreenData(leagueId = leagueId, competitionId = BackendStandIn.COMPETITION_ID,
            section = NavigationSection.MANAGER.section)
        val activity = Robolectric.buildActivity(SellPlayerActivity::class.java, SellPlayerActivity.createIntent(
            context, screen, (player as Success).data.mapToPlayerData(), offer)).setup().get()
        assertEquals("Reusser", activity.findViewById<TextView>(R.id.player_name_text_view).text.toString())

        val accept = activity.findViewById<android.view.View>(R.id.accept_player_offer_from_kickbase_image_view)
        assertEquals(android.view.View.VISIBLE, accept.visibility)
        accept.performClick()
        waitFor { activity.isFinishing }

        // The screen finishes with result code 42, and the server state shows the sale: only p5 is
        // left, and 8,000,000 is added to START_BUDGET.
        assertEquals(42, shadowOf(activity).resultCode)
        assertEquals(listOf("p5"), standIn.squadOf(leagueId, userId))
        assertEquals(BackendStandIn.START_BUDGET + 8_000_000, standIn.leagues.getValue(leagueId).budgets.getValue(userId), 0.0)
    }

    @Test
    fun teamCenterShowsTheManagersSquad() {
        val screen = ScreenData(leagueId = leagueId, competitionId = BackendStandIn.COMPETITION_ID, managerId = userId)
        val activity = Robolectric.buildActivity(TeamCenterActivity::class.java,
            TeamCenterActivity.createIntent(context, screen)).setup().get()

        // The bench count is read right after the name appears, so the test takes both to load
        // together.
        waitFor { activity.findViewById<TextView>(R.id.manager_name_text_view).text.isNotEmpty() }
        assertEquals("Lena", activity.findViewById<TextView>(R.id.manager_name_text_view).text.toString())
        val bench = activity.findViewById<RecyclerView>(R.id.not_lined_up_players_list)
        // Both squad players, p3 and p5, are among those not lined up.
        assertEquals(2, bench.adapter!!.itemCount)
    }

    @Test
    fun playerCenterShowsThePlayersMatchOnTheChosenMatchday() {
        val screen = ScreenData(leagueId = leagueId, competitionId = BackendStandIn.COMPETITION_ID, playerId = "p3",
            selectedDay = 1, section = NavigationSection.MANAGER.section)
        val activity = Robolectric.buildActivity(PlayerCenterActivity::class.java,
            PlayerCenterActivity.createIntent(context, screen)).setup().get()

        val name = activity.findViewById<TextView>(R.id.player_name_text_view)
        // The header shows first and last name together, unlike the profile screen.
        waitFor { name.text.isNotEmpty() }
        assertEquals("Marco Reusser", name.text.toString())
        // matchday 1 held FCB - BVB, played: the header shows the final result, not the pre-match layout
        assertEquals(context.getString(R.string.player_center__end_result),
            activity.findViewById<TextView>(R.id.match_status_text_view).text.toString())
    }

    @Test
    fun performanceTabShowsTheMatchdaysOfThePlayersClub() {
        val activity = profileTab("p3", R.id.dranoZoTab)
        // A lambda, so each read looks the view up again instead of holding one found before the
        // tab's content exists.
        val list = { activity.findViewById<RecyclerView>(R.id.performance_recycler_view) }
        waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }

        val items: List<MatchItemData> = (list().adapter as MatchAdapter).currentList
        // Items come in matchday order, 1 then 2.
        assertEquals(listOf(1, 2), items.map { it.matchDay })
        // BVB's fixtures: at FCB on day 1, at home to VFB on day 2
        assertEquals(listOf("2" to "3", "3" to "5").map { (l, r) -> ImageUrlUtils.getTeamCrestUrl(l) to ImageUrlUtils.getTeamCrestUrl(r) },
            items.map { it.leftTeamUrl to it.rightTeamUrl })

        // a matchday that scored points: the colour bar, not the gradient, takes the bar's height
        val scored = items.first().copy(indicatorHeight = 40)
        (list().adapter as MatchAdapter).submitList(listOf(scored))
        // The new list may be applied asynchronously, so the test waits for currentList to equal
        // it.
        waitFor { (list().adapter as MatchAdapter).currentList == listOf(scored) }
        // Layout creates the row's view holder so its indicator height can be read.
        list().measure(0, 0); list().layout(0, 0, 1080, 4000)
        val row = list().findViewHolderForAdapterPosition(0)!!.itemView
        // indicatorHeight 40 arrives unchanged as the colour indicator's layout height.
        assertEquals(40, row.findViewById<android.view.View>(R.id.color_indicator_layout).layoutParams.height)
    }

    @Test
    fun marketValueTabShowsThePlayersValue() {
        val activity = profileTab("p5", R.id.syreLorTab)
        // The view is looked up on each read, since the tab's views appear only after the switch
        // and its load.
        val title = { activity.findViewById<TextView>(R.id.current_market_value_title) }
        // The title contains "30" once p5's value of 30,000,000 is formatted with
        // market_value_format.
        waitFor { title()?.text?.contains("30") == true }
        assertEquals(context.getString(R.string.market_value_format, 30_000_000L), title().text.toString())
    }

    @Test
    fun marketValueHistoryReadsItsNewestPointAsTheCurrentValue() {
        // the history comes newest first, the order the chart draws it in
        val viewModel = SyreLorViewModel()
        // The first point's value, 12,000,000, becomes the current value, and the range pair holds
        // 12,000,000 then 10,000,000; the remaining fields stay null or false.
        viewModel.onMarketValueResponse(SyreLorResponse(listOf(SyreLor(2L, 12_000_000.0), SyreLor(1L, 10_000_000.0)),
            null, null, null, null, false, false))

        assertEquals(12_000_000L, viewModel.currentMarketValue.value)
        assertEquals(12_000_000L to 10_000_000L, viewModel.marketValueRange.value)
    }

    @Test
    fun transfersTabShowsTheOwnersListingPrice() {
        // The listing is written into the server's map before the screen opens, creating the
        // league's map if it is absent, so the tab loads p5 already for sale at 35,000,000.
        standIn.listings.getOrPut(leagueId) { java.util.concurrent.ConcurrentHashMap() }["p5"] = 35_000_000L
        val activity = profileTab("p5", R.id.playerTransfersTab)
        val price = { activity.findViewById<TextView>(R.id.price_text_view) }
        waitFor { price()?.text?.contains("35") == true }

        assertEquals(context.getString(R.string.player_profile_transfers__sale_title),
            activity.findViewById<TextView>(R.id.buy_sell_title_text_view).text.toString())
        // Lena owns him: the offers list holds the platform's row at his market value
        val offers = activity.findViewById<RecyclerView>(R.id.offers_list)
        assertEquals(1, offers.adapter!!.itemCount)
    }
}
