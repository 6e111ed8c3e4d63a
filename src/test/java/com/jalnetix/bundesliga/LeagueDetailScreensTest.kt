/*
 * Opens the league detail screens through their own intents or fragment factories against a
 * BackendStandIn. The tests seed its leagues, squads, transfers and feed items directly, then
 * check both what the screens show and what they write back to it. Before each test a fresh server
 * is started, its URL is put in the backend property, the device is marked online and a user is
 * signed up; after each test the property is cleared and the server stopped. Since replies arrive
 * on other threads, every wait goes through idleUntil, which pumps the main looper until a
 * condition holds or ten seconds pass. Several tests recreate an activity to check that loaded
 * data survives a configuration change.
 */
package com.jalnetix.bundesliga

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import activities.ActivitiesViewModel
import app.util.Success
import app.activitydetails.TransferDetailFragment
import app.calrorex.CalroRexFragment
import app.ixtelor.repository.IxteLorRepository
import app.managerprofile.squad.SquadFragment
import app.di.factories.BackendApiModule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.adminSettings.AdminSettingsActivity
import com.jalnetix.bundesliga.ui.ixteLor.activityDetails.managerAction.ManagerEventDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop.MyTeamDetailsActivity
import com.jalnetix.bundesliga.ui.league.BattleDetailsActivity
import com.jalnetix.bundesliga.ui.league.LeagueProfileActivity
import createLeague.CreateNewLeagueViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import ui.pitch.LiveFragment
import java.time.Duration

/**
 * The league's detail screens, started the way the app starts them (their createIntent), against the
 * backend stand-in: what they show comes from what the stand-in holds, and what the user saves there
 * reaches the stand-in and comes back.
 */
@RunWith(RobolectricTestRunner::class)
class LeagueDetailScreensTest {

    private lateinit var standIn: BackendStandIn
    /**
     * A getter, so each use fetches the application context afresh instead of caching it at
     * construction.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startStandInAndLogIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Signs up the user whose id userId later reads back by email. Every test here depends on
        // this user existing on the server.
        signUpAndLogIn("Lena")
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** Runs the main looper until the condition holds (results arrive from the stand-in on other threads). */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        // The limit is ten seconds of wall-clock time, not looper time, because the wait is for
        // work on network threads.
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The label names the condition that never came true, so a failure tells which step
            // stalled.
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            // `idle` only runs tasks already due. The short sleep gives background replies time to
            // post new ones before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun createLeague(name: String): LeagueData {
        val create = CreateNewLeagueViewModel()
        create.setName(name)
        create.setPublic(false)
        create.setGameplayMode(app.enums.GameMode.WITHOUT_TEAM.mode) // no starting squad: the test deals its own
        create.createNewLeague()
        idleUntil("league created") { create.createLeagueResultLiveData.value != null }
        // The cast throws a ClassCastException if creation ended in anything but Success, and
        // `leagueId!!` fails if the reply carried no id.
        return LeagueData((create.createLeagueResultLiveData.value as Success).data.leagueId!!, BackendStandIn.COMPETITION_ID)
    }

    /** A themed activity holding the fragment, as the home activity's fragment holder does. */
    private fun host(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so it is in place when the activity creates its views.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // `commitNow` attaches the fragment synchronously, so its views exist as soon as the
        // caller looks them up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * `getValue` throws if the signed-up user is not held under that email.
     */
    private fun userId() = standIn.users.getValue("lena@example.org").id

    @Test
    fun leagueProfileShowsTheHeldLeague() {
        val league = createLeague("Sunday Kickers")
        // Started through the screen's own createIntent, so it reads the league exactly as the app
        // passes it.
        val activity = Robolectric.buildActivity(LeagueProfileActivity::class.java,
            LeagueProfileActivity.createIntent(context, league)).setup().get()
        val name = activity.findViewById<TextView>(R.id.league_name_text_view)
        // The name view starts empty and is filled only once the server's reply is bound.
        idleUntil("league name") { name.text.isNotEmpty() }
        assertEquals("Sunday Kickers", name.text.toString())
    }

    @Test
    fun managerProfileShowsThatManager() {
        val league = createLeague("Manager League")
        // `managerId` is the signed-up user, so the profile shown is that user's own.
        val screenData = ScreenData(competitionId = league.competitionId, leagueId = league.leagueId, managerId = userId())
        val activity = Robolectric.buildActivity(ManagerProfileDetailsActivity::class.java,
            ManagerProfileDetailsActivity.createIntent(context, screenData)).setup().get()
        val name = activity.findViewById<TextView>(R.id.manager_name_text_view)
        idleUntil("manager name") { name.text.isNotEmpty() }
        assertEquals("Lena", name.text.toString())
        // The league name is read once the manager name has arrived, on the same screen.
        assertEquals("Manager League", activity.findViewById<TextView>(R.id.league_name_text_view).text.toString())
    }

    /**
     * Returns the controller rather than the activity, so tests can drive its lifecycle or
     * recreate it.
     */
    private fun openOwnManagerProfile(league: LeagueData) = Robolectric.buildActivity(ManagerProfileDetailsActivity::class.java,
        ManagerProfileDetailsActivity.createIntent(context,
            ScreenData(competitionId = league.competitionId, leagueId = league.leagueId, managerId = userId()))).setup()

    @Test
    fun managerProfileLeftBeforeItsBannerLoadsClosesQuietly() {
        val controller = openOwnManagerProfile(createLeague("Banner League"))
        val name = controller.get().findViewById<TextView>(R.id.manager_name_text_view)
        idleUntil("manager name") { name.text.isNotEmpty() }

        // The banner of a non-member takes half a second; the user has gone back before it loads.
        controller.get().findViewById<View>(R.id.back_image_view).performClick()
        controller.pause().stop().destroy()
        // Advances the looper clock by a second, past the half-second banner delay, so the delayed
        // load runs after destroy; an exception there fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(controller.get().isDestroyed)
    }

    @Test
    fun managerPerformancePageKeepsItsMatchdaysWhenTheScreenTurns() {
        val controller = openOwnManagerProfile(createLeague("Performance League"))
        controller.get().findViewById<BottomNavigationView>(R.id.manager_profile_bottom_navigation_view)
            .selectedItemId = R.id.manager_performance_tab
        // Looks the list up through the controller each time, because recreate replaces the
        // activity. A missing list or adapter counts as zero rows.
        val rows = { controller.get().findViewById<RecyclerView>(R.id.performance_list)?.adapter?.itemCount ?: 0 }
        idleUntil("matchdays listed") { rows() > 0 }
        // Remembers the count before the screen turns, for comparison once it has settled again.
        val shown = rows()

        // Destroys and rebuilds the activity, as a rotation does.
        controller.recreate()
        // the page shows the kept matchdays at once, then the reloaded ones
        idleUntil("matchdays listed again") { rows() > 0 }
        // Keeps idling for one more second of real time, so a reload that adds or replaces rows
        // shows up in the count.
        val until = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Equal counts mean the reload neither duplicated nor dropped matchdays.
        assertEquals(shown, rows())
    }

    @Test
    fun managerTransfersPageKeepsEveryLoadedSaleWhenTheScreenTurnsTwice() {
        val league = createLeague("Transfer League")
        // 30 sales: two pages of 25
        standIn.transfers.getOrPut(league.leagueId) { java.util.concurrent.CopyOnWriteArrayList() } +=
            (1..30).map { BackendStandIn.Transfer("p1", userId(), it * 1_000_000L, "2026-01-01T10:00:00Z") }
        val controller = openOwnManagerProfile(league)
        controller.get().findViewById<BottomNavigationView>(R.id.manager_profile_bottom_navigation_view)
            .selectedItemId = R.id.manager_transfers_tab
        val rows = {
            (controller.get().supportFragmentManager.fragments.filterIsInstance<CalroRexFragment>()
                .firstOrNull()?.view as? RecyclerView)?.adapter?.itemCount ?: 0
        }
        // Before any recreate, exactly the first page of 25 is listed.
        idleUntil("first page listed") { rows() == 25 }

        // each turn shows the kept sales and loads the next page (the second, then none)
        repeat(2) {
            controller.recreate()
            // Rows reappear first from what was kept, and the extra second of idling below then
            // lets the next page load.
            idleUntil("sales listed again") { rows() > 0 }
            val until = System.currentTimeMillis() + 1_000
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // 25 from the first page plus 5 from the second. A higher count would mean a page was
        // appended twice.
        assertEquals(30, rows())
    }

    @Test
    fun liveTeamKeepsItsPlayersWhenTheScreenTurns() {
        val league = createLeague("Live League")
        // Replaces the user's squad on the server with two players, so the expected total is 2.
        standIn.squadOf(league.leagueId, userId()).run { clear(); addAll(listOf("p1", "p5")) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content,
            LiveFragment.newInstance(ScreenData(competitionId = league.competitionId, leagueId = league.leagueId))).commitNow()
        // Sums the lined-up and not-lined-up lists, so the count holds however the two players are
        // split between them.
        val players = {
            listOf(R.id.my_team_lined_up_players_list, R.id.my_team_not_lined_up_players_list)
                .sumOf { controller.get().findViewById<RecyclerView>(it)?.adapter?.itemCount ?: 0 }
        }
        idleUntil("squad shown") { players() == 2 }

        controller.recreate()
        // After recreate the same two players must show again.
        idleUntil("squad shown again") { players() == 2 }
    }

    @Test
    fun adminsChangeOfTheLeagueNameIsStored() {
        val league = createLeague("Old Name")
        val controller = Robolectric.buildActivity(AdminSettingsActivity::class.java,
            AdminSettingsActivity.createIntent(context, league)).setup()
        val activity = controller.get()
        val name = activity.findViewById<EditText>(R.id.league_name_edit_text)
        // The field holds the server's name only once the settings have loaded, so editing starts
        // from loaded state.
        idleUntil("settings loaded") { name.text.toString() == "Old Name" }

        name.setText("Thursday Club")
        val save = activity.findViewById<View>(R.id.save_button)
        // Waits for the screen to enable saving after the edit before clicking.
        idleUntil("save enabled") { save.isEnabled }
        save.performClick()

        // The activity finishing is taken as the sign that the save completed.
        idleUntil("settings saved") { activity.isFinishing }
        // Both the result code handed back and the name now held in the server's league are
        // checked.
        assertEquals(5, shadowOf(activity).resultCode)
        assertEquals("Thursday Club", standIn.leagues.getValue(league.leagueId).name)
    }

    @Test
    fun commentPostedOnAFeedItemComesBack() {
        val league = createLeague("Chatty League")
        // `single` requires exactly one feed item for the new league: the one present right after
        // creation.
        val joined = standIn.feedItems.values.single { it.leagueId == league.leagueId }
        val activity = Robolectric.buildActivity(ManagerEventDetailsActivity::class.java,
            ManagerEventDetailsActivity.createIntent(context, league, joined.id)).setup().get()
        val input = activity.findViewById<EditText>(R.id.input_edit_text)
        val send = activity.findViewById<View>(R.id.send_button_image_view)
        // The same view model instance the screen uses, taken from the activity's store.
        val feed = ViewModelProvider(activity)[ActivitiesViewModel::class.java]
        // Comments must be loaded before sending, so the post goes through a screen that has
        // finished its first load.
        idleUntil("comments loaded") { feed.comments.value != null }

        input.requestFocus()
        input.setText("Welcome aboard!")
        send.performClick()
        // Waits until the server holds comments under this feed item's id.
        idleUntil("comment stored") { standIn.leagues.getValue(league.leagueId).comments[joined.id] != null }
        // The stored comment is a JSON object, and its text is read from the key used here.
        assertEquals("Welcome aboard!", standIn.leagues.getValue(league.leagueId).comments.getValue(joined.id).single().get("comm").asString)

        // the screen opened again lists it under the feed item
        val reopened = Robolectric.buildActivity(ManagerEventDetailsActivity::class.java,
            ManagerEventDetailsActivity.createIntent(context, league, joined.id)).setup().get()
        val list = reopened.findViewById<RecyclerView>(R.id.comments_list)
        idleUntil("comments listed") { (list.adapter?.itemCount ?: 0) > 0 }
        // The count text shows the one comment posted above.
        assertEquals("1", reopened.findViewById<TextView>(R.id.comments_count_text_view).text.toString())
    }

    @Test
    fun lineupSetOnTheMyTeamScreenIsSavedAndComesBack() {
        val league = createLeague("Lineup League")
        // the user's squad: a goalkeeper and a forward of the competition, neither lined up yet
        standIn.squadOf(league.leagueId, userId()).run { clear(); addAll(listOf("p1", "p5")) }

        val activity = Robolectric.buildActivity(MyTeamDetailsActivity::class.java,
            MyTeamDetailsActivity.newInstance(context, league)).setup().visible().get()
        // Before any drag, both squad players sit on the bench.
        val bench = activity.findViewById<RecyclerView>(R.id.substituted_players_list)
        idleUntil("squad on the bench") { (bench.adapter?.itemCount ?: 0) == 2 }
        bench.scrollToPosition(1) // the bench shows one player at a time on this small screen
        idleUntil("forward shown") { bench.findViewHolderForAdapterPosition(1) != null }

        // the user long-presses the forward on the bench and drops him on the pitch
        val forward = bench.findViewHolderForAdapterPosition(1)!!.itemView // sorted by position: keeper, forward
        forward.findViewById<View>(R.id.player_layout).performLongClick()
        // The drop target is the parent of the goalkeeper slot, the view holding the pitch's
        // slots.
        val pitch = activity.findViewById<View>(R.id.goalkeeper_layout).parent as ViewGroup
        // the system's drag: started (the pitch says it takes the drop), dropped, ended
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED)) {
            // The local state carries the dragged item view, as the real drag begun by the
            // long-press would.
            pitch.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(forward).build())
        }
        // The server records a lineup for the user once the drop has been saved.
        idleUntil("lineup saved") { standIn.leagues.getValue(league.leagueId).lineups[userId()] != null }
        // Empty slots are null in the saved list; with those removed, only the forward remains.
        assertEquals(listOf("p5"), standIn.leagues.getValue(league.leagueId).lineups.getValue(userId()).second.filterNotNull())

        // opened again, the screen counts one lined-up player
        val reopened = Robolectric.buildActivity(MyTeamDetailsActivity::class.java,
            MyTeamDetailsActivity.newInstance(context, league)).setup().visible().get()
        val count = reopened.findViewById<TextView>(R.id.my_team_details_players_count_text_view)
        idleUntil("lineup count") { count.text.isNotEmpty() }
        // The expected text is built from the same format string with 1, so the check does not
        // depend on the wording of any translation.
        assertEquals(reopened.getString(R.string.number_of_lined_up_players_format, 1), count.text.toString())
    }

    @Test
    fun lineupTourClosesWhenTheScreenTurns() {
        val league = createLeague("Tour League")
        // the tour's three videos, as the app's configuration hands them over
        runBlocking { App.instance.component.datastoreHelper().saveSquadOnboardingTutorialData((1..3).map { "${standIn.baseUrl}tour-$it.mp4" }) }
        val controller = Robolectric.buildActivity(MyTeamDetailsActivity::class.java,
            MyTeamDetailsActivity.newInstance(context, league)).setup().visible()
        val tour = { controller.get().supportFragmentManager.findFragmentByTag("OnboardingTourBottomSheet") }
        // A second of looper time lets any delay before the tour appears pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The tour is found by its fragment tag.
        idleUntil("tour shown") { tour() != null }

        // the recreated tour lost its videos and callback: it closes instead of crashing the app
        controller.recreate()
        // Passing means the recreated sheet removed itself instead of throwing.
        idleUntil("tour closed") { tour() == null }
    }

    @Test
    fun soldPlayersFeedItemOpensTheTransferDetails() {
        val league = createLeague("Market League")
        // The squad holds just the forward, so he is the one sold.
        standIn.squadOf(league.leagueId, userId()).run { clear(); add("p5") }
        // the user accepts the platform's offer for his forward
        val sale = runBlocking { App.instance.component.get(IxteLorRepository::class.java).acceptKickbaseOffer(league.leagueId, "p5") }
        assertTrue(sale is Success)
        // Exactly one transfer item must exist for this league after the single sale.
        val transfer = standIn.feedItems.values.single { it.leagueId == league.leagueId && it.type == BackendStandIn.FEED_TRANSFER }

        // The fragment is hosted in a themed activity rather than opened through an activity
        // intent.
        val activity = host(TransferDetailFragment.newInstance(league, transfer.id))
        val player = activity.findViewById<TextView>(R.id.player_last_name_text_view)
        idleUntil("transfer shown") { player.text.isNotEmpty() }
        assertEquals("Guirass", player.text.toString())
        assertEquals("Lena", activity.findViewById<TextView>(R.id.seller_name_text_view).text.toString())
        // The buyer label is the app's own name string, because the platform, not another manager,
        // made the offer.
        assertEquals(activity.getString(R.string.kickbase_name), activity.findViewById<TextView>(R.id.buyer_name_text_view).text.toString())
    }

    @Test
    fun managerProfilesSquadPageListsThatManagersPlayers() {
        val league = createLeague("Squad League")
        standIn.squadOf(league.leagueId, userId()).run { clear(); addAll(listOf("p1", "p5")) }
        val screenData = ScreenData(competitionId = league.competitionId, leagueId = league.leagueId, managerId = userId())

        // SquadFragment gets the manager through the screen data, so it lists the signed-up user's
        // squad.
        val activity = host(SquadFragment.create(screenData))
        val list = activity.findViewById<RecyclerView>(R.id.players_list)
        idleUntil("squad listed") { (list.adapter?.itemCount ?: 0) > 0 }
        // The count label and the list both reflect the two seeded players.
        assertEquals("2", activity.findViewById<TextView>(R.id.squad_count_text_view).text.toString())
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun leaguesTransferBattleOpensWithItsManagers() {
        val league = createLeague("Battle League")
        standIn.squadOf(league.leagueId, userId()).run { clear(); add("p1") }
        // Selling the only player gives the user one transfer, which the league's transfer battle
        // counts.
        runBlocking { App.instance.component.get(IxteLorRepository::class.java).acceptKickbaseOffer(league.leagueId, "p1") }
        val profile = Robolectric.buildActivity(LeagueProfileActivity::class.java,
            LeagueProfileActivity.createIntent(context, league)).setup().get()
        val battles = profile.findViewById<RecyclerView>(R.id.battles_list)
        // Waits until the first battle row is bound, not just until the adapter has items, so it
        // can be clicked.
        idleUntil("battles listed") { battles.findViewHolderForAdapterPosition(0) != null }

        // the user taps the battle; its details list the league's managers by their transfers
        battles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The intent from the tap is taken from the shadow and used to build the details screen,
        // since Robolectric does not start it on its own.
        val intent = shadowOf(profile).nextStartedActivity
        val details = Robolectric.buildActivity(BattleDetailsActivity::class.java, intent).setup().get()
        val managers = details.findViewById<RecyclerView>(R.id.managers_list)
        // The managers arrive from the server after setup, so the wait is for the first bound row.
        idleUntil("battle managers") { managers.findViewHolderForAdapterPosition(0) != null }
        val leader = managers.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lena", leader.findViewById<TextView>(R.id.name_text_view).text.toString())
        // The leader row is the signed-up user, with one sale showing as "1".
        assertEquals("1", leader.findViewById<TextView>(R.id.points_text_view).text.toString())
    }
}
