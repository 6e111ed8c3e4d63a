package com.jalnetix.bundesliga

import activities.ActivitiesFragment
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import api.response.LoginResponseV4
import app.util.Success
import app.di.factories.BackendApiModule
import app.league.IxteLorFragment
import app.ranking.LeagueRankingFragment
import app.schedule.TransferMarketFragment
import app.squad.MyTeamFragment
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import com.jalnetix.bundesliga.ui.home.HomeActivity
import createLeague.CreateNewLeagueViewModel
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import pelvomex.PelvoMexFragment
import stubs.backend.BackendStandIn
import androidx.lifecycle.ViewModelProvider
import api.response.BalanceIconStatus
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.annotation.Config
import pelvomex.PelvoMexViewModel
import app.eldador.ChatLobbyFragment
import app.model.ChatMessage
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date

/**
 * The home screen of a logged-in user who has a league, against the backend stand-in: the manager
 * section opens on the user's league, its four tabs show what the stand-in holds for that league,
 * and a league picked in the league selection reaches every tab.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private lateinit var standIn: BackendStandIn
    /**
     * Lena's login answer, kept so keepSession can make her the stored user again after another
     * user has logged in.
     */
    private lateinit var lena: LoginResponseV4

    @Before
    fun startStandInAndLogIn() {
        standIn = BackendStandIn(0).start()
        // Set before the sign-up below, so the property is in place for every call the test makes.
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        lena = signUpAndLogIn("Lena")
    }

    @After
    fun stopStandIn() {
        // The property is JVM-wide and is cleared so it does not reach other tests.
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** What the login screen stores: the token and the user. */
    private fun keepSession(login: LoginResponseV4) = runBlocking {
        // ownSquad reads the user from this store, so after this call it acts for Lena again.
        App.instance.component.datastoreHelper().saveAppAuthToken(login.appToken!!)
        App.instance.component.datastoreHelper().saveUser(login.user!!)
    }

    /** Creates the league through the create-league screen's model; the user's squad there is [squad]. */
    private fun createLeague(name: String, squad: List<String>): String {
        val create = CreateNewLeagueViewModel()
        create.setName(name)
        create.setPublic(false)
        create.setGameplayMode(app.enums.GameMode.WITHOUT_TEAM.mode) // no starting squad: the test deals its own
        // the user picks the competition the server offers
        create.setSelectedCompetition(runBlocking {
            (App.instance.component.get(GeneralSectionRepository::class.java).getAppConfiguration(null) as Success)
                .data.competitionConfigurations!!.first()
        })
        // The result arrives asynchronously. An error result, or none at all, makes the cast below
        // fail.
        create.createNewLeague()
        idleUntil { create.createLeagueResultLiveData.value != null }
        val leagueId = (create.createLeagueResultLiveData.value as Success).data.leagueId!!
        // The squad goes to whoever is the stored user at this point.
        ownSquad(leagueId, squad)
        Thread.sleep(1100) // leagues are ordered by their creation second
        return leagueId
    }

    private fun ownSquad(leagueId: String, squad: List<String>) {
        // The user id comes from the stored user, so the squad belongs to whichever user was saved
        // last.
        val userId = runBlocking { App.instance.component.datastoreHelper().getUserFlow().first()!!.userId!! }
        standIn.squadOf(leagueId, userId).run { clear(); addAll(squad) }
    }

    /** Home as the app opens it after login; the user taps the manager section. */
    private fun openManagerSection(): IxteLorFragment {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context)).setup().get()
        idleUntil { App.instance.competitionConfigurations.isNotEmpty() } // home has loaded the app's configuration
        // The tap comes only after the configuration has loaded. The section is then found by its
        // tag once its view exists.
        home.findViewById<View>(R.id.manager_section_tab).performClick()
        var section: Fragment? = null
        idleUntil {
            section = home.supportFragmentManager.findFragmentByTag("IxteLorFragment")
            section?.view != null
        }
        return section as IxteLorFragment
    }

    /** The texts a view shows; a list shows all its rows, as the user sees them by scrolling. */
    private fun texts(view: View?): List<String> = when {
        // Only visibility counts here, not the window: a VISIBLE view adds its text even when it
        // is scrolled out of sight.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Lists are read through their adapter, one freshly bound row per position, so rows not
        // yet laid out are included. A list without an adapter adds nothing.
        view is RecyclerView -> (0 until (view.adapter?.itemCount ?: 0)).flatMap { texts(row(view, it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, position: Int): View {
        // The cast lets createViewHolder and bindViewHolder take any holder type.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each call makes a new holder that is never attached to the list, so reading a row leaves
        // what the list shows unchanged.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** The user turns to the tab of [T]; returns the texts it shows once [expected] is among them. */
    private inline fun <reified T : Fragment> openTab(section: IxteLorFragment, expected: String): List<String> {
        // the section's tab order: feed, transfer market, my team, ranking
        val order = listOf(ActivitiesFragment::class.java, TransferMarketFragment::class.java,
            MyTeamFragment::class.java, LeagueRankingFragment::class.java)
        // The tab is picked by its index in order; for example, MyTeamFragment gives 2.
        section.requireView().findViewById<ViewPager2>(R.id.pager).currentItem = order.indexOf(T::class.java)
        // single fails if the pager has not yet created this tab's fragment, or holds two of its
        // type.
        val tab = section.childFragmentManager.fragments.single { it is T }
        // The result of the wait is not checked here; callers assert on the returned texts.
        idleUntil { expected in texts(tab.view) }
        return texts(tab.view)
    }

    @Test
    fun homeOpensOnTheUsersLeague() {
        createLeague("Sunday Kickers", emptyList())
        val name = openManagerSection().requireView().findViewById<TextView>(R.id.league_name_text_view)
        // The header is filled asynchronously, so the name is compared only once it has text.
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Sunday Kickers", name.text.toString())
    }

    @Test
    fun tabsShowTheLeaguesFeedRankingTeamAndMarket() {
        // Lena owns p1 and p2 in this league. The assertions expect Manuel Neuberg in her team,
        // Neuberg kept off the market and Guirass on sale.
        createLeague("Sunday Kickers", listOf("p1", "p2"))
        val section = openManagerSection()
        assertTrue(openTab<ActivitiesFragment>(section, "Lena").contains("Lena"))
        assertTrue(openTab<LeagueRankingFragment>(section, "Lena").contains("Lena"))
        assertTrue(openTab<MyTeamFragment>(section, "Manuel Neuberg").contains("Manuel Neuberg"))
        val market = openTab<TransferMarketFragment>(section, "Guirass")
        assertTrue(market.contains("Guirass"))
        assertFalse("an owned player is not for sale", market.contains("Neuberg"))
    }

    @Test
    fun leaguePickedInTheSelectionReachesEveryTab() {
        createLeague("Sunday Kickers", listOf("p1"))
        // Max signs up and becomes the stored user, so Derby League is his and his squad in it is
        // empty.
        signUpAndLogIn("Max")
        val derby = createLeague("Derby League", emptyList())
        runBlocking {
            // Lena is made the stored user again before the join, and the squad set after it is
            // hers.
            keepSession(lena)
            App.instance.component.get(GameRepository::class.java).joinLeague(derby)
        }
        // Her Derby squad is p5, which the team tab below expects to show as Serhou Guirass, while
        // Neuberg is back on the market.
        ownSquad(derby, listOf("p5"))

        val section = openManagerSection()
        val name = section.requireView().findViewById<TextView>(R.id.league_name_text_view)
        idleUntil { name.text.isNotEmpty() }
        // Before any pick, the header shows Sunday Kickers, the league Lena created.
        assertEquals("Sunday Kickers", name.text.toString())
        // the user taps the league header and picks the other league in the selection
        section.requireView().findViewById<View>(R.id.background_view).performClick()
        var picker: PelvoMexFragment? = null
        idleUntil {
            // The selection is found in the section's parent fragment manager. The wait ends only
            // once it lists Derby League.
            picker = section.parentFragmentManager.findFragmentByTag("PelvoMexFragment") as? PelvoMexFragment
            picker?.view?.let { texts(it).contains("Derby League") } == true
        }
        val list = picker!!.requireView().findViewById<RecyclerView>(R.id.leagues_list)
        (0 until list.adapter!!.itemCount).map { row(list, it) }.first { "Derby League" in texts(it) }.performClick()
        // The Derby League row was bound off-screen by row and tapped there. The header must then
        // switch to that league.
        idleUntil { name.text.toString() == "Derby League" }
        assertEquals("Derby League", name.text.toString())

        // Every tab must now follow Derby League: Max in the feed and ranking, and Lena's p5 squad
        // in her team.
        assertTrue(openTab<ActivitiesFragment>(section, "Max").contains("Max"))
        assertTrue(openTab<LeagueRankingFragment>(section, "Max").contains("Max"))
        val team = openTab<MyTeamFragment>(section, "Serhou Guirass")
        assertTrue(team.contains("Serhou Guirass"))
        assertFalse(team.contains("Manuel Neuberg"))
        assertTrue(openTab<TransferMarketFragment>(section, "Neuberg").contains("Neuberg"))
    }

    /**
     * Runs at a phone size; the selection must lay out its single row before the icon can be read.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aLeagueWhoseBudgetWarningIsGoneShowsNoBudgetIconInTheSelection() {
        createLeague("Sunday Kickers", listOf("p1"))
        val section = openManagerSection()
        val name = section.requireView().findViewById<TextView>(R.id.league_name_text_view)
        idleUntil { name.text.isNotEmpty() }
        section.requireView().findViewById<View>(R.id.background_view).performClick()
        var picker: PelvoMexFragment? = null
        idleUntil {
            picker = section.parentFragmentManager.findFragmentByTag("PelvoMexFragment") as? PelvoMexFragment
            // Lena has one league, so the wait ends once its single row is laid out.
            picker?.view?.findViewById<RecyclerView>(R.id.leagues_list)?.childCount == 1
        }
        val list = picker!!.requireView().findViewById<RecyclerView>(R.id.leagues_list)
        // compoundDrawablesRelative lists start, top, end and bottom, so index 2 is the end
        // drawable beside the budget text.
        fun budgetIcon() = list.getChildAt(0).findViewById<TextView>(R.id.league_budget_text_view).compoundDrawablesRelative[2]
        // the stand-in never flags a budget: the selection's next loads are handed in, first with the
        // league's budget flagged with a warning, then with the flag gone again
        val leagues = ViewModelProvider(picker!!)[PelvoMexViewModel::class.java].leaguesLiveData
        val loaded = (leagues.value as Success).data
        val warning = BalanceIconStatus.EXCLAMATION_MARK_POSITIVE_BALANCE.status
        // Each league is copied with the warning status; it?.copy keeps null entries null.
        leagues.value = Success(loaded.copy(listOfMyLeagues = loaded.listOfMyLeagues.map { it?.copy(budgetUiStatus = warning) }))
        idleUntil { budgetIcon() != null }
        assertNotNull(budgetIcon())
        // The unflagged load is handed back. Once the list has laid out again, its row must show
        // no end drawable.
        leagues.value = Success(loaded)
        idleUntil { list.childCount == 1 && !list.isLayoutRequested }
        assertNull(budgetIcon())
    }

    @Test
    fun aChatLeagueWithoutMessagesShowsNoMessageInARecycledLobbyRow() {
        // Both leagues are Lena's; only Sunday Kickers gets a message below.
        val kickers = createLeague("Sunday Kickers", emptyList())
        createLeague("Quiet League", emptyList())
        // a member's messages icon opens the chat lobby
        runBlocking { App.instance.component.datastoreHelper().saveUser(lena.user!!.copy(userPermissions = "2")) }
        // The message is added under chat, then the Sunday Kickers league id, then messages in
        // Firestore, with Lena as author and the current time.
        FirebaseFirestore.getInstance().collection("chat").document(kickers).collection("messages").add(ChatMessage().apply {
            userId = lena.user!!.userId; username = "Lena"; message = "Kick-off at ten"; timestamp = Timestamp(Date())
        })
        val context = ApplicationProvider.getApplicationContext<Context>()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context)).setup().get()
        // The messages icon is tapped once the base section's view exists.
        idleUntil { home.supportFragmentManager.findFragmentByTag("BaseSectionFragment")?.view != null }
        home.supportFragmentManager.findFragmentByTag("BaseSectionFragment")!!.requireView()
            .findViewById<View>(R.id.messages_icon_image_view).performClick()
        var list: RecyclerView? = null
        // The wait ends once the lobby shows the Kickers message and lists Quiet League anywhere
        // in its rows.
        idleUntil {
            list = home.supportFragmentManager.fragments.firstOrNull { it is ChatLobbyFragment }?.view?.findViewById(R.id.league_list)
            texts(list).any { "Kick-off at ten" in it } && "Quiet League" in texts(list)
        }
        @Suppress("UNCHECKED_CAST")
        val adapter = list!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The positions of both leagues are found by binding each row afresh.
        val rows = 0 until adapter.itemCount
        val kickersRow = rows.first { "Sunday Kickers" in texts(row(list!!, it)) }
        val quietRow = rows.first { "Quiet League" in texts(row(list!!, it)) }
        // the list hands the row that showed the Sunday Kickers to the quiet league
        val holder = adapter.createViewHolder(list!!, adapter.getItemViewType(kickersRow))
        adapter.bindViewHolder(holder, kickersRow)
        adapter.bindViewHolder(holder, quietRow)
        assertTrue("Quiet League" in texts(holder.itemView))
        assertFalse(texts(holder.itemView).any { "Kick-off at ten" in it })
    }
}
