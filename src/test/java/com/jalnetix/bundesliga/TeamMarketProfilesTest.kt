/*
 * Before each test, builds a private league on a fresh BackendStandIn with two signed-up managers.
 * The tests then drive the real home screen with Robolectric and check both the views and the
 * state BackendStandIn records. Every helper follows one pattern: act on a view, then poll with
 * idleUntil, which runs the main looper until a condition holds or ten seconds pass. The app acts
 * as whichever account keepSession stored last, so a test that switches users calls keepSession
 * and then builds a new home(). Robolectric records started activities instead of launching them,
 * so next() builds each one from its recorded intent.
 */
package com.jalnetix.bundesliga

import activities.ActivitiesFragment
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import api.response.LoginResponseV4
import app.util.Success
import app.di.factories.BackendApiModule
import app.league.IxteLorFragment
import app.placebid.PlaceBidFragment
import app.ranking.LeagueRankingFragment
import app.schedule.TransferMarketFragment
import app.squad.LivePitchFragment
import app.squad.MyTeamFragment
import app.transfers.PlayerTransferAdapter
import app.enums.NavigationSection
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import com.jalnetix.bundesliga.ui.home.HomeActivity
import createLeague.CreateNewLeagueViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import renveZo.PlacePlayersOnTransferFragment
import stubs.backend.BackendStandIn
import versioncheck.UpsellingBottomSheet

/**
 * Team, transfer market, player and manager profiles, search and the matchday screens, driven from the
 * home screen against the backend stand-in: Lena and Max manage in one league (Lena owns Reusser and
 * Guirass, Max owns Mueller); Neuberg and Trappe belong to nobody.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TeamMarketProfilesTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var lena: LoginResponseV4
    private lateinit var max: LoginResponseV4
    /**
     * Id returned by the league creation in setUp; every BackendStandIn lookup in the tests is
     * keyed by it.
     */
    private lateinit var leagueId: String
    /**
     * A getter, so each use asks ApplicationProvider for the current application context rather
     * than holding one.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        // Gives the active network the internet capability through Robolectric shadows, so code
        // that reads ConnectivityManager capabilities sees a connection.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Both accounts exist before the league does; which session is stored is then set
        // explicitly with keepSession.
        max = signUpAndLogIn("Max")
        lena = signUpAndLogIn("Lena")
        // Creates the league through the create-league view model, using the first competition of
        // the app configuration. A configuration load that is not Success fails the setup with a
        // ClassCastException.
        val create = CreateNewLeagueViewModel()
        create.setName("Market League")
        create.setPublic(false)
        create.setSelectedCompetition(runBlocking {
            (App.instance.component.get(GeneralSectionRepository::class.java).getAppConfiguration(null) as Success)
                .data.competitionConfigurations!!.first()
        })
        create.createNewLeague()
        // createNewLeague answers through LiveData, so the looper has to run until a result is
        // posted.
        idleUntil { create.createLeagueResultLiveData.value != null }
        // A non-Success result throws ClassCastException here, and a null leagueId throws
        // NullPointerException.
        leagueId = (create.createLeagueResultLiveData.value as Success).data.leagueId!!
        // Max's session is stored around joinLeague, and Lena's after it, so every test starts as
        // Lena.
        keepSession(max)
        runBlocking { App.instance.component.get(GameRepository::class.java).joinLeague(leagueId) }
        keepSession(lena)
        // Replaces the starting squads with fixed ids: Lena p3 and p5, Max p2.
        squad(lena, "p3", "p5")
        squad(max, "p2")
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }


    /** What the login screen stores: the token and the user. */
    private fun keepSession(login: LoginResponseV4) = runBlocking {
        App.instance.component.datastoreHelper().saveAppAuthToken(login.appToken!!)
        App.instance.component.datastoreHelper().saveUser(login.user!!)
    }

    /**
     * Empties and refills the mutable squad that BackendStandIn keeps for this user and league, so
     * the squad is replaced, not extended.
     */
    private fun squad(user: LoginResponseV4, vararg players: String) =
        standIn.squadOf(leagueId, user.user!!.userId!!).run { clear(); addAll(players) }

    /**
     * The deadline is checked before each looper pass, so a condition that is never reached fails
     * after about ten seconds instead of hanging. The 10 ms sleep lets background threads make
     * progress.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("not reached in time", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts a view shows on screen. */
    private fun texts(view: View?): List<String> = when {
        // isShown also checks the ancestors, so the texts inside a hidden group add nothing; the
        // walk is depth-first in child order.
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [list] that shows [text], scrolled to. */
    private fun row(list: RecyclerView, text: String): View {
        // Each poll scrolls to every adapter position so the RecyclerView binds that row. It keeps
        // the first bound row whose visible texts contain text as a whole entry, so "Reuss" does
        // not match "Reusser". A missing or empty adapter yields no row, and polling goes on until
        // the deadline.
        var found: View? = null
        idleUntil {
            found = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                list.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { text in texts(it) }
            }
            found != null
        }
        return found!!
    }

    /** The activity that [from] started, as Android starts it. */
    private fun next(from: Activity): Activity {
        // Polls for the recorded intent, loads its target class by name and builds and sets up
        // that activity with the same intent; each call takes the next recorded start.
        var intent: android.content.Intent? = null
        idleUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Each call builds a new HomeActivity, so it reads the session that keepSession stored last.
     */
    private fun home(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context)).setup().get()

    /** Home after login; the user taps the manager section. */
    private fun managerSection(home: HomeActivity = home()): IxteLorFragment {
        // Waits for the app's competition configurations before tapping the tab. It then polls
        // until the fragment tagged "IxteLorFragment" has a view.
        idleUntil { App.instance.competitionConfigurations.isNotEmpty() }
        home.findViewById<View>(R.id.manager_section_tab).performClick()
        var section: Fragment? = null
        idleUntil {
            section = home.supportFragmentManager.findFragmentByTag("IxteLorFragment")
            section?.view != null
        }
        return section as IxteLorFragment
    }

    /** The user turns to the tab of [T] of the manager section. */
    private inline fun <reified T : Fragment> tab(section: IxteLorFragment): T {
        val order = listOf(ActivitiesFragment::class.java, TransferMarketFragment::class.java,
            MyTeamFragment::class.java, LeagueRankingFragment::class.java)
        section.requireView().findViewById<ViewPager2>(R.id.pager).currentItem = order.indexOf(T::class.java)
        var tab: T? = null
        idleUntil { tab = section.childFragmentManager.fragments.firstOrNull { it is T } as T?; tab?.view != null }
        return tab!!
    }

    private fun market(section: IxteLorFragment) =
        tab<TransferMarketFragment>(section).requireView().findViewById<RecyclerView>(R.id.players_on_transfer_list)

    /**
     * Reads names from the adapter's data, not from views, so rows not yet bound are included; a
     * different adapter type throws ClassCastException.
     */
    private fun names(list: RecyclerView) = (list.adapter as PlayerTransferAdapter).players.map { it.name }

    private fun tap(view: View) {
        // performClick would still fire on a hidden view, so this assertion makes sure only a
        // visible view is tapped; the looper pass then runs the work the click posted.
        assertTrue("$view is on screen", view.isShown)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The bid sheet the market opened over the home screen. */
    private fun bidSheet(home: HomeActivity): View {
        var sheet: Fragment? = null
        // lastOrNull takes the most recently added PlaceBidFragment in case an earlier sheet is
        // still in the fragment manager.
        idleUntil { sheet = home.supportFragmentManager.fragments.lastOrNull { it is PlaceBidFragment }; sheet?.view != null }
        return sheet!!.requireView()
    }

    @Test
    fun bidBelowTheMinimumIsRefusedAndABidAtTheValueGoesIn() {
        val home = home()
        val list = market(managerSection(home))
        // Tapping Neuberg's price area opens the bid sheet; placing the prefilled bid sends one
        // offer.
        tap(row(list, "Neuberg").findViewById(R.id.owner_and_price_layout))
        tap(bidSheet(home).findViewById(R.id.place_bid_text_view))
        // Waits for the backend's record of the offer, not for the screen.
        idleUntil { standIn.leagues.getValue(leagueId).offers.isNotEmpty() }

        // Trappe is worth 6 M: the user clears the price and types 1
        tap(row(list, "Trappe").findViewById(R.id.owner_and_price_layout))
        val sheet = bidSheet(home)
        tap(sheet.findViewById(R.id.clear_value_image_view))
        val keyboard = sheet.findViewById<RecyclerView>(R.id.keyboard)
        // Position 0 of the sheet's keyboard list is the first key.
        tap(keyboard.findViewHolderForAdapterPosition(0)!!.itemView)
        // With 1 entered below Trappe's value, the place button is disabled and the low-offer
        // warning is shown.
        assertFalse(sheet.findViewById<View>(R.id.place_bid_text_view).isEnabled)
        assertEquals(context.getString(R.string.transfers__buy_player__warning__low_offer),
            sheet.findViewById<TextView>(R.id.info_text_view).text.toString())
        // Only the first bid reached the backend: p1 (Neuberg) at 4,000,000. The refused bid on
        // Trappe added nothing.
        assertEquals(listOf("p1" to 4_000_000.0), standIn.leagues.getValue(leagueId).offers.map { it.playerId to it.price })

        // Back closes the sheet; the bids filter then lists only the player with an open bid.
        home.onBackPressedDispatcher.onBackPressed()
        tap(home.findViewById(R.id.player_bids))
        idleUntil { names(list) == listOf("Neuberg") }
    }

    @Test
    fun playerListedByLenaShowsOnMaxsMarket() {
        val home = home()
        val section = managerSection(home)
        // on her market's sell tab (empty) she adds a player from her squad
        row(market(section), "Neuberg")
        tap(home.findViewById(R.id.sell_players))
        tap(tab<TransferMarketFragment>(section).requireView().findViewById(R.id.add_players_image_view))
        var listing: Fragment? = null
        idleUntil { listing = home.supportFragmentManager.fragments.lastOrNull { it is PlacePlayersOnTransferFragment }; listing?.view != null }
        val squad = listing!!.requireView().findViewById<RecyclerView>(R.id.my_players_on_transfer_list)
        // Listing Reusser goes through the same bid sheet; BackendStandIn's listings for the
        // league then gain p3.
        tap(row(squad, "Marco Reusser").findViewById(R.id.owner_and_price_layout))
        tap(bidSheet(home).findViewById(R.id.place_bid_text_view))
        idleUntil { standIn.listings[leagueId]?.containsKey("p3") == true }
        // she closes the sheet once it has dropped him: the sell tab lists him
        idleUntil { names(squad) == listOf("Serhou Guirass") }
        // Advances the main looper clock by one second, so tasks posted with a delay run before
        // back is tapped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        tap(listing!!.requireView().findViewById(R.id.back_image_view))
        row(market(section), "Reusser")

        // the market reopens on the filter last chosen on this device; Max picks the buy list
        keepSession(max)
        // A new home screen reads Max's stored session; Reusser, listed by Lena, has to appear in
        // his buy list.
        val maxHome = home()
        val maxMarket = market(managerSection(maxHome))
        tap(maxHome.findViewById(R.id.buy_players))
        row(maxMarket, "Reusser")
    }

    @Test
    fun listedPlayerIsSoldToTheLeagueOffice() {
        // Lists p3 (Reusser) at 9,000,000 directly in BackendStandIn, creating the league's
        // listing map if it is absent.
        standIn.listings.getOrPut(leagueId) { java.util.concurrent.ConcurrentHashMap() }["p3"] = 9_000_000L
        val home = home()
        val list = market(managerSection(home))
        tap(home.findViewById(R.id.sell_players))
        // the row's offer of the league office, at his market value
        val offer = row(list, "Reusser").findViewById<ViewGroup>(R.id.offers_layout).getChildAt(0) as ViewGroup
        assertTrue("League Office" in texts(offer).joinToString())
        tap(offer.getChildAt(0))
        val sell = next(home)
        assertEquals(listOf("Marco", "Reusser"), listOf(R.id.player_first_name_text_view, R.id.player_name_text_view)
            .map { sell.findViewById<TextView>(it).text.toString() })
        // Lena's budget before the sale, used as the baseline.
        val budget = standIn.leagues.getValue(leagueId).budgets.getValue(lena.user!!.userId!!)
        tap(sell.findViewById(R.id.accept_player_offer_from_kickbase_image_view))
        idleUntil { sell.isFinishing }

        assertEquals(listOf("p5"), standIn.squadOf(leagueId, lena.user!!.userId!!))
        // Lena keeps only p5, and her budget rises by 8,000,000, not by the 9,000,000 asking
        // price; the 0.0 delta demands an exact double match.
        assertEquals(budget + 8_000_000, standIn.leagues.getValue(leagueId).budgets.getValue(lena.user!!.userId!!), 0.0)
    }

    /** Opens each tab of the player profile and returns what each shows once loaded. */
    private fun profileTabs(profile: Activity): List<List<String>> {
        // Taps the four bottom-navigation items in a fixed order and waits each time until the
        // shared container shows a non-blank text. The result has one list per item, in item
        // order: index 2 is syreLorTab and index 3 the transfers tab.
        val nav = profile.findViewById<View>(R.id.player_profile_bottom_navigation_view)
        return listOf(R.id.evneZoTab, R.id.dranoZoTab, R.id.syreLorTab, R.id.playerTransfersTab).map { item ->
            tap(nav.findViewById(item))
            val container = profile.findViewById<ViewGroup>(R.id.player_profile_container)
            idleUntil { texts(container).any { it.isNotBlank() } }
            texts(container)
        }
    }

    @Test
    fun twoPlayerProfilesFillAllFourTabs() {
        val home = home()
        val list = market(managerSection(home))
        // The market_value_format strings of 4,000,000 for Neuberg and 6,000,000 for Trappe must
        // appear in tab 2.
        for ((player, value) in listOf("Neuberg" to 4_000_000L, "Trappe" to 6_000_000L)) {
            tap(row(list, player))
            val profile = next(home)
            val tabs = profileTabs(profile)
            assertEquals(player, profile.findViewById<TextView>(R.id.player_name).text.toString())
            assertTrue(context.getString(R.string.market_value_format, value) in tabs[2])
            assertTrue(context.getString(R.string.player_profile_transfers__buy_player__title) in tabs[3])
            profile.finish()
        }
    }

    @Test
    fun searchFindsNothingThenAPlayerWhoGoesOnTheScoutList() {
        val home = home()
        val searchButton = managerSection(home).requireView().findViewById<View>(R.id.search_image_view)
        tap(searchButton)
        val search = next(home)
        val field = search.findViewById<TextView>(R.id.player_search_edit_text)
        // Setting the text fires the field's text watchers, as typing would.
        field.text = "Xyz"
        val noResults = search.findViewById<TextView>(R.id.no_results_text_view)
        idleUntil { noResults.isShown && noResults.text.toString() == context.getString(R.string.competition__search__no_results__title) }
        field.text = "Neu"
        // "Neu" matches the row showing the full name "Manuel Neuberg".
        tap(row(search.findViewById(R.id.search_list), "Manuel Neuberg"))
        val profile = next(search)
        val scout = profile.findViewById<TextView>(R.id.player_scout_button)
        // Waits for the profile to load before tapping scout.
        idleUntil { profile.findViewById<TextView>(R.id.player_name).text.toString() == "Neuberg" }
        tap(scout)
        idleUntil { scout.text.toString() == context.getString(R.string.player_profile_dashboard__scout_active) }
        // The backend's scout list for Lena in this league now holds exactly p1.
        assertEquals(listOf("p1"), standIn.scoutsOf(leagueId, lena.user!!.userId!!))

        // A new search screen opened from the manager section lists Neuberg among the scouted
        // players.
        tap(managerSection(home).requireView().findViewById(R.id.search_image_view))
        row(next(home).findViewById(R.id.scout_players_list), "Manuel Neuberg")
    }

    @Test
    fun twoManagerProfilesShowEachPage() {
        // each sold a player to the league office earlier
        for ((user, player) in listOf(max to "p4", lena to "p1")) standIn.transfers.getOrPut(leagueId) { java.util.concurrent.CopyOnWriteArrayList() } +=
            BackendStandIn.Transfer(player, user.user!!.userId!!, 5_000_000L, "2026-01-01T10:00:00Z")
        val home = home()
        val ranking = tab<LeagueRankingFragment>(managerSection(home)).requireView().findViewById<RecyclerView>(R.id.ranking_users_list)
        // Each triple is the ranking name, a player that manager owns and a player that manager
        // sold.
        for ((manager, owned, sold) in listOf(Triple("Max", "Jamal Mueller", "Kevin Trappe"), Triple("Lena", "Marco Reusser", "Manuel Neuberg"))) {
            tap(row(ranking, manager).findViewById(R.id.ranking_user_layout))
            val profile = next(home)
            val nav = profile.findViewById<View>(R.id.manager_profile_bottom_navigation_view)
            val pager = profile.findViewById<ViewPager2>(R.id.pager)
            // squad, performance, transfers, then back to the dashboard
            for ((item, expected) in listOf(R.id.manager_squad_tab to owned, R.id.manager_performance_tab to context.getString(R.string.manager_profile__performance__total_points),
                    R.id.manager_transfers_tab to sold, R.id.manager_dashboard_tab to context.getString(R.string.manager_profile__dashboard__matchday_wins))) {
                tap(nav.findViewById(item))
                // time passes as on a device: the performance page shows its season's totals 120 ms after its data arrives
                idleUntil { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); expected in texts(pager) }
            }
            assertEquals(manager, profile.findViewById<TextView>(R.id.manager_name_text_view).text.toString())
            profile.finish()
        }
    }

    /** The views with [id] that are on screen in [root]. */
    private fun shown(root: View, id: Int): List<View> = when {
        // Skips anything not shown. A matching view is returned without searching its children, so
        // a match nested inside another match is not listed.
        !root.isShown -> emptyList()
        root.id == id -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { shown(root.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * The team tab's live-pitch offer and eleven preview while the screen turns, each shown on a plain
     * screen (the home screen's manager section itself does not survive a recreation yet).
     */
    @Test
    fun livePitchOfferClosesAndThePreviewShowsTheElevenAgainWhenTheScreenTurns() {
        // Gives Lena a 4-4-2 lineup that holds p3 (Reusser).
        standIn.leagues.getValue(leagueId).lineups[lena.user!!.userId!!] = "4-4-2" to listOf("p3")
        // A plain AppCompatActivity controller; recreate() on it rebuilds the activity and
        // restores its fragments.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        UpsellingBottomSheet(UpsellingBottomSheet.UpsellingType.LIVE_PITCH).showIn(screen.get().supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // the recreated offer lost its callbacks: it closes
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("UpsellingBottomSheet"))
        // ScreenData carries the league, its competition and the manager section into the
        // fragment.
        val data = ScreenData(competitionId = standIn.leagues.getValue(leagueId).competitionId, leagueId = leagueId,
            navigationSection = NavigationSection.MANAGER.section)
        // eleven() finds the fragment again by this tag, including the instance restored after
        // recreation.
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LivePitchFragment.newInstance(data), "MyTeamLivePreviewFragment").commit()
        /** The preview's eleven (what its pitch shows, and the pitch height) once it shows the points, 0 so far. */
        fun eleven(): Pair<List<String>, Int> {
            var view: View? = null
            idleUntil {
                view = screen.get().supportFragmentManager.findFragmentByTag("MyTeamLivePreviewFragment")?.view
                view?.findViewById<TextView>(R.id.points_text_view)?.text?.toString() == "0"
            }
            val pitch = view!!.findViewById<View>(R.id.lineup_view)
            // The pitch height is returned with the texts, so the later Pair comparison checks
            // both the shown players and the layout size.
            return texts(pitch) to pitch.layoutParams.height
        }
        val shown = eleven()
        assertTrue("Reusser is on the pitch", shown.first.isNotEmpty() && shown.second > 0)
        // the screen turns: the new view shows the eleven and its points again, on a pitch of the same height
        screen.recreate()
        assertEquals(shown, eleven())
    }

    @Test
    fun liveMatchdayTeamCenterPlayerCenterAndPostMatchCorrection() {
        // matchday 2 kicked off an hour ago; after matchday 1 (FCB 2-1 BVB) Reusser got 4 points more
        val kickOff = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now().minusSeconds(3600))
        // Rebuilds every matchday 2 fixture with that kick-off, score 0-0 and last argument 1;
        // fixtures of other days stay as they are.
        standIn.fixtures.replaceAll { f -> if (f.day == 2) BackendStandIn.Fixture(f.id, 2, kickOff, f.club1, f.club2, 0, 0, 1) else f }
        standIn.postMatchCorrections["m1"] = java.util.concurrent.CopyOnWriteArrayList(listOf("p3" to 4))
        val home = home()
        val ranking = tab<LeagueRankingFragment>(managerSection(home)).requireView()
        row(ranking.findViewById(R.id.ranking_users_list), "Lena")
        // the user goes back to matchday 1 and opens his team on that day
        tap(shown(home.window.decorView, R.id.previous_match_day_image_view).first())
        val matchDay = ranking.findViewById<TextView>(R.id.match_day_radio_button)
        // Waits until the matchday label reads matchday 1 before opening it.
        idleUntil { matchDay.text.toString() == context.getString(R.string.match_day_number, 1) }
        tap(matchDay)
        tap(row(ranking.findViewById(R.id.ranking_users_list), "Lena").findViewById(R.id.ranking_user_layout))
        val teamCenter = next(home)
        val bench = teamCenter.findViewById<RecyclerView>(R.id.not_lined_up_players_list)
        tap(row(bench, "Marco Reusser").findViewById(R.id.my_team_center_player_layout))
        val playerCenter = next(teamCenter)
        val events = playerCenter.findViewById<RecyclerView>(R.id.player_events_list)
        // The corrections row is found by its formatted text for a count of 1.
        tap(row(events, context.getString(R.string.player_center__number_of_corrections_format, 1)))
        val corrections = next(playerCenter).findViewById<RecyclerView>(R.id.post_match_corrections_list)
        // One correction is expected for matchday 1.
        idleUntil { corrections.adapter?.itemCount == 1 }

        // once every match held is over (BVB 3-1 VFB on matchday 2, Reusser corrected), the current matchday's player center shows it
        standIn.fixtures.replaceAll { f -> if (f.day == 2) BackendStandIn.Fixture(f.id, 2, kickOff, f.club1, f.club2, 3, 1, 2) else f }
        standIn.postMatchCorrections["m4"] = java.util.concurrent.CopyOnWriteArrayList(listOf("p3" to 2))
        // A new home screen loads the updated fixtures.
        val later = home()
        val today = tab<LeagueRankingFragment>(managerSection(later)).requireView()
        val day = today.findViewById<TextView>(R.id.match_day_radio_button)
        // The current matchday label now reads 2.
        idleUntil { day.text.toString() == context.getString(R.string.match_day_number, 2) }
        tap(day)
        tap(row(today.findViewById(R.id.ranking_users_list), "Lena").findViewById(R.id.ranking_user_layout))
        val center = next(later)
        tap(row(center.findViewById(R.id.not_lined_up_players_list), "Marco Reusser").findViewById(R.id.my_team_center_player_layout))
        val latest = next(center)
        val result = latest.findViewById<TextView>(R.id.result_text_view)
        // Waits for the 3-1 result before checking the events.
        idleUntil { result.text.toString() == context.getString(R.string.team_center_result_format, 3, 1) }
        row(latest.findViewById(R.id.player_events_list), context.getString(R.string.player_center__number_of_corrections_format, 1))
    }
}
