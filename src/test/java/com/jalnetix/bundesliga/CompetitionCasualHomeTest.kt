package com.jalnetix.bundesliga

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import app.competition.table.ZalneRiaFragment
import app.competition.ui.CompetitionFragment
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.ui.competitionSection.fixtures.CompetitionFixturesFragment
import com.jalnetix.bundesliga.ui.competitionSection.fixtures.LineupFragment
import com.jalnetix.bundesliga.ui.competitionSection.fixtures.LiveFixturesDetailsActivity
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.managerProfile.ChallengeManagerProfileActivity
import com.jalnetix.bundesliga.data.model.CompetitionFixture
import app.mivivel.CompetitionPlayersFragment
import org.junit.After
import android.widget.EditText
import api.response.MatchStatus
import app.challenge.section.ChallengeSectionFragment
import app.enums.NavigationSection
import belvetro.BelveTroViewModel
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.casualSection.ChallengeHubFragment
import com.jalnetix.bundesliga.ui.competitionSection.clubCenter.ClubCenterActivity
import com.jalnetix.bundesliga.ui.search.SearchPlayersActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.competition.GeneralInfoViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The competition and casual sections as a user runs them: each screen started the way the app
 * starts it, against the backend stand-in on a free port, checked by the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class CompetitionCasualHomeTest {

    private lateinit var standIn: BackendStandIn

    @Before
    fun startStandInAndLogIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        signUpAndLogIn("Noah")
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** Runs the main looper until [check] holds (results come from the stand-in on other threads). */
    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(300) {
            if (runCatching(check).getOrDefault(false)) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The texts the user sees under [root], a list's rows all bound by its adapter as scrolling would bind them (pages stay as shown). */
    private fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is RecyclerView && root.parent !is ViewPager2 -> root.adapter?.let { adapter ->
            @Suppress("UNCHECKED_CAST") val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            (0 until rows.itemCount).flatMap { position ->
                val holder = rows.createViewHolder(root, rows.getItemViewType(position))
                rows.bindViewHolder(holder, position)
                texts(holder.itemView)
            }
        }.orEmpty()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** A plain themed activity that holds the section fragment, as the home activity's fragment holder does. */
    private fun host(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** The app's configuration, loaded as the home screen loads it at start: it names the competitions and their type. */
    private fun loadAppConfig() {
        App.instance.viewModelFactory.create(GeneralInfoViewModel::class.java).getDataFromBackend()
        waitUntil("app config") { App.instance.competitionConfigurations.isNotEmpty() }
    }

    /** Joins the challenge [id] through its picker (a player or a team picked), as the user does. */
    private fun joinChallenge(id: String) {
        val picker = App.instance.viewModelFactory.create(BelveTroViewModel::class.java)
        picker.challengeId = id
        if (id == "ch-1") picker.selectedPlayerId = "p1" else picker.selectedTeamId = "2"
        picker.joinChallenge()
        waitUntil("joined $id") { picker.joinResult.value is app.util.Success }
    }

    @Test
    fun competitionSectionShowsTheServersFixturesAndTable() {
        loadAppConfig()
        val activity = host(CompetitionFragment.newInstance(BackendStandIn.COMPETITION_ID, "Bundesliga", null))
        val section = activity.supportFragmentManager.fragments.single() as CompetitionFragment
        fun page(type: Class<out Fragment>) = section.childFragmentManager.fragments.single { type.isInstance(it) }.requireView()

        val clubs = standIn.clubPoints.map { it.name }
        waitUntil("fixtures") { texts(page(CompetitionFixturesFragment::class.java)).containsAll(clubs + listOf("2", "1", "Matchday 2")) }
        // the user taps the table tab: its page resumes and loads the table
        activity.findViewById<TabLayout>(R.id.competition_tabs_layout).getTabAt(1)!!.select()
        // ranked by the points of the played matches: FCB won, SGE and VFB drew, BVB lost
        waitUntil("table") { texts(page(ZalneRiaFragment::class.java)).filter { it in clubs } == listOf("FCB", "SGE", "VFB", "BVB") }
    }

    @Test
    fun clubCenterShowsTheClubsPlayers() {
        // the club's match of the current matchday has kicked off
        standIn.fixtures.first { it.id == "m3" }.apply { status = MatchStatus.STARTED.status!!; goals1 = 1; goals2 = 0 }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val screen = ScreenData(competitionId = BackendStandIn.COMPETITION_ID, teamId = "2", isCurrentMatchDay = true,
            matchDay = 2, navigationSection = NavigationSection.COMPETITION.section)
        val activity = Robolectric.buildActivity(ClubCenterActivity::class.java, ClubCenterActivity.createIntent(context, screen)).setup().get()

        val players = standIn.competitionPlayers.map { it.name }
        waitUntil("club players") { texts(activity.window.decorView).filter { it in players }.toSet() == setOf("Manuel Neuberg", "Jamal Mueller") }
        assertTrue(texts(activity.window.decorView).contains("FCB"))
    }

    @Test
    fun playerSearchFindsAPlayerByName() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = SearchPlayersActivity.create(context, "Bundesliga", BackendStandIn.COMPETITION_ID, null, NavigationSection.COMPETITION.section)
        val activity = Robolectric.buildActivity(SearchPlayersActivity::class.java, intent).setup().get()

        activity.findViewById<EditText>(R.id.player_search_edit_text).setText("reus")
        val players = standIn.competitionPlayers.map { it.name }
        waitUntil("search results") { texts(activity.window.decorView).filter { it in players } == listOf("Marco Reusser") }
    }

    @Test
    fun challengeHubListsTheUsersChallengesAndOpensOne() {
        // the user joined two of the stand-in's challenges through the challenge profile
        listOf("ch-1", "ch-2").forEach { joinChallenge(it) }
        val activity = host(ChallengeHubFragment.newInstance(MyChallenge(challengeType = 0), false))
        val list = activity.findViewById<RecyclerView>(R.id.challenges_list)
        // one card per challenge the user holds (a card shows the challenge's art, budget and lineup count)
        waitUntil("my challenges") { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }

        // tapping a card opens that challenge's page
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil("challenge page") {
            val page = activity.supportFragmentManager.findFragmentByTag("ChallengeSectionFragment") as ChallengeSectionFragment
            page.requireView().findViewById<TextView>(R.id.challenge_name_text_view).text.toString() == "Derby Duel"
        }
    }

    @Test
    fun playersTabListsTheCompetitionsPlayers() {
        loadAppConfig()
        val activity = host(CompetitionFragment.newInstance(BackendStandIn.COMPETITION_ID, "Bundesliga", null))
        val section = activity.supportFragmentManager.fragments.single() as CompetitionFragment
        // the user taps the players tab; Robolectric never ends the pager's smooth scroll, so the page is then jumped to
        activity.findViewById<TabLayout>(R.id.competition_tabs_layout).getTabAt(2)!!.select()
        activity.findViewById<ViewPager2>(R.id.competition_pager).setCurrentItem(2, false)

        val players = standIn.competitionPlayers.map { it.name }
        waitUntil("players") {
            val page = section.childFragmentManager.fragments.single { it is CompetitionPlayersFragment }.requireView()
            // ranked by points, none scored yet, so by name
            texts(page).filter { it in players } == players.sorted()
        }

    }

    @Test
    fun matchDetailsShowTheStandInsMatch() {
        // the user opens the played first-matchday match FCB - BVB from the fixtures
        val m1 = standIn.fixtures.first { it.id == "m1" }
        val fixture = CompetitionFixture(matchDay = 1, matchDate = m1.date, matchId = m1.id, firstTeamId = "2", secondTeamId = "3",
            firstTeamName = "FCB", secondTeamName = "BVB", firstTeamGoals = 2, secondTeamGoals = 1, matchStatus = m1.status)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = LiveFixturesDetailsActivity.createIntent(context, fixture, 2, BackendStandIn.COMPETITION_ID)
        val activity = Robolectric.buildActivity(LiveFixturesDetailsActivity::class.java, intent).setup().get()
        // on a device the pages are drawn before the server answers; here the local answer comes first and
        // finds no page to fill, so once the pages exist the details are loaded again, as the screen does on resume
        waitUntil("pages") { activity.supportFragmentManager.fragments.count { it is LineupFragment && it.isAdded } == 2 }
        activity.loadMatchDetails()

        // each club's page shows the club's players the server lined up, keeper first
        fun lineups() = activity.supportFragmentManager.fragments.filterIsInstance<LineupFragment>().map {
            it.requireView().findViewById<TextView>(R.id.formation_details_text_view).text.toString().replace(Regex("\\s+"), " ").trim()
        }
        waitUntil("lineups") { lineups() == listOf("Manuel Neuberg - Jamal Mueller", "Marco Reusser") }
    }

    @Test
    fun challengeManagerProfileShowsThatManager() {
        joinChallenge("ch-1")
        val me = standIn.users.values.single()
        val screen = ScreenData(challengeId = "ch-1", managerId = me.id, challengeType = 3)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = Robolectric.buildActivity(ChallengeManagerProfileActivity::class.java,
            ChallengeManagerProfileActivity.createIntent(context, screen)).setup().get()

        waitUntil("manager profile") { activity.findViewById<TextView>(R.id.challenge_manager_name_text_view).text.toString() == "Noah" }
        // the season's played matchdays, one so far
        assertTrue(activity.findViewById<RecyclerView>(R.id.all_match_days_recycler_view).adapter!!.itemCount == 1)
    }
}
