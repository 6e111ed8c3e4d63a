package com.jalnetix.bundesliga

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.LoginUserRequest
import api.request.RegisterUserV4Request
import api.response.LoginResponseV4
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.di.api.game.GameRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import stubs.backend.BackendStandIn
import ui.leagueinvite.LeagueInviteBottomSheet

/** The league jobs driven as a user does, from the home screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LeagueJobsTest {

    /**
     * Recreated in startStandIn before each test, so no users, leagues or comments carry over from
     * one test to the next.
     */
    private lateinit var standIn: BackendStandIn
    /**
     * A getter, so each use asks for the application context of the application the current test
     * runs.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startStandIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        // The shadowed connectivity manager then reports the active network with the internet
        // capability to any code that checks connectivity through it.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** The screens shown so far; a user switch closes them, as signing out does. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Signs in off the main thread, which keeps serving the app meanwhile. */
    private fun logIn(name: String, email: String): LoginResponseV4 {
        // Each recorded screen goes through pause, stop and destroy in that order, as the
        // lifecycle requires, before the list is emptied.
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
        // Runs on the IO dispatcher, so the main thread stays free for idleUntil to keep pumping
        // the looper while the sign-in runs.
        val login = CoroutineScope(Dispatchers.IO).async {
            val users = App.instance.component.userSectionRepository()
            if (!standIn.users.containsKey(email)) users.registerAccount(RegisterUserV4Request(name, email, "secret12", null, false, false, null))
            users.loginWithCredentials(LoginUserRequest(email, "secret12")).also {
                // The token and user are stored before any screen is built for this user; !! makes
                // a login reply without them fail the test here.
                App.instance.component.datastoreHelper().saveAppAuthToken(it.appToken!!)
                App.instance.component.datastoreHelper().saveUser(it.user!!)
                App.instance.component.datastoreHelper().saveCurrentLeagueId("") // the previous user signed out
            }
        }
        // runBlocking is reached only after the job has completed, so the main thread never blocks
        // on an unfinished sign-in.
        idleUntil("sign-in of $name") { login.isCompleted }
        return runBlocking { login.await() }
    }

    /**
     * Polls done every 10 ms and idles the main looper between polls, failing with the named step
     * after 10,000 ms; done is checked first, so a condition that is already true returns at once
     * without idling.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Collects the text of every visible TextView under view, depth first in child order; a view
     * that isn't VISIBLE adds nothing, and neither does anything beneath it. EditText and Button
     * are TextViews, so typed text and button labels count too.
     */
    private fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity the given one starts next, built and shown. */
    private fun next(activity: Activity): Activity {
        var intent: Intent? = null
        idleUntil("next activity from ${activity.javaClass.simpleName}") {
            // nextStartedActivity removes the intent it returns, so each started activity is
            // picked up by one call of next only.
            intent = shadowOf(activity).nextStartedActivity; intent != null
        }
        // The class comes from the intent's component name, so whatever screen the app started is
        // built, with that same intent and its extras.
        val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        // Recording the controller in screens lets the next logIn tear this activity down.
        return Robolectric.buildActivity(cls, intent).setup().visible().also { screens += it }.get()
    }

    private fun home(): HomeActivity {
        // Built directly rather than from a started intent; the wait makes sure the app's
        // competition configurations have arrived before any later step runs.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context)).setup().also { screens += it }.get()
        idleUntil("configuration") { App.instance.competitionConfigurations.isNotEmpty() }
        return home
    }

    /** Time passes on the main looper (the intro's countdown, the balance's count). */
    private fun pass(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    /** The manager tab of a user without a league: the tour with its find and create links. */
    private fun tour(): HomeActivity {
        val home = home()
        // For a user without a league, the manager tab shows the tour.
        home.findViewById<View>(R.id.manager_section_tab).performClick()
        // The create link may not exist right after the click, so its appearance is waited for.
        idleUntil("manager tour") { home.findViewById<View>(R.id.create_league_text_view) != null }
        return home
    }

    /** From the join/create answer on: the starting team is presented, then the budget, then the league's home. */
    private fun startingTeamToHome(from: Activity, players: List<String>): HomeActivity {
        // The join or create answer starts the intro first.
        val intro = next(from)
        // Seven seconds of looper time let the intro's countdown run out, so it starts the team
        // presentation.
        pass(7)
        val team = next(intro)
        // The indicator reads position over squad size; a squad of two dealt players starts at
        // 1/2.
        assertEquals("1/${players.size}", team.findViewById<TextView>(R.id.indicator_text).text.toString())
        // A card without a shirt number would show the text null.
        assertFalse("each card shows a shirt number", "null" in texts(team.findViewById(R.id.team_presentation_view_pager)))
        val skip = team.findViewById<View>(R.id.onboarding_skip_button)
        skip.performClick() // to the last player
        // Idling lets the pager settle on the last page before the indicator is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${players.size}/${players.size}", team.findViewById<TextView>(R.id.indicator_text).text.toString())
        assertTrue(texts(team.findViewById(R.id.team_presentation_view_pager)).contains(players.last()))
        skip.performClick() // start playing
        val balance = next(team)
        // Four seconds let the balance's count finish, so it starts the league home.
        pass(4)
        // The cast fails the test if the balance screen starts anything other than the home.
        return next(balance) as HomeActivity
    }

    private fun leagueName(home: HomeActivity): String {
        // The header fills in only after the league has loaded; the ?. calls cover a header view
        // that doesn't exist yet.
        idleUntil("league home") { home.findViewById<TextView>(R.id.league_name_text_view)?.text?.isNotEmpty() == true }
        return home.findViewById<TextView>(R.id.league_name_text_view).text.toString()
    }

    /** The user fills the create screen opened from [parent] and creates the league; returns its home. */
    private fun createLeague(parent: Activity, name: String, public: Boolean): HomeActivity {
        val create = next(parent)
        val button = create.findViewById<View>(R.id.create_league_button)
        // With the name still empty, the create button must start out disabled.
        assertFalse("no league without a name", button.isEnabled)
        create.findViewById<EditText>(R.id.league_name_edit_text).setText(name)
        // Each visibility is chosen by clicking its own radio button, so the private case doesn't
        // rely on a default.
        create.findViewById<View>(if (public) R.id.public_league_radio_button else R.id.private_league_radio_button).performClick()
        button.performClick()
        // The creator is the league's first manager, so nobody joined before and dealt(0) gives
        // the first two season players.
        return startingTeamToHome(create, dealt(0))
    }

    /** The season's players the stand-in deals a league's manager who joins after [before] others. */
    private fun dealt(before: Int) = standIn.competitionPlayers.map { it.name }.drop(2 * before).take(2)

    private fun createFromTour(name: String, public: Boolean): HomeActivity {
        val home = tour()
        // The create link starts the create screen, which createLeague picks up as the next
        // activity of home.
        home.findViewById<View>(R.id.create_league_text_view).performClick()
        return createLeague(home, name, public)
    }

    @Test
    fun userCreatesAPublicLeagueGetsAStartingTeamAndLandsOnItsHome() {
        logIn("Lena", "lena@example.org")
        val league = createFromTour("Sunday Kickers", public = true)
        assertEquals("Sunday Kickers", leagueName(league))
        val held = standIn.leagues.values.single()
        assertTrue(held.isPublic)
        assertEquals(listOf("p1", "p2"), standIn.squadOf(held.id, held.adminId))
    }

    /** The league's home's header opens the league selection; its add button the find list. */
    private fun findList(home: HomeActivity): Fragment {
        // Makes sure the league home has loaded before its header is clicked.
        leagueName(home)
        home.findViewById<View>(R.id.background_view).performClick()
        // Both the add button and at least one league row must be there, so the selection has
        // loaded the user's leagues before the button is used.
        idleUntil("league selection") {
            home.findViewById<View>(R.id.add_game_button_layout)?.isShown == true &&
                (home.findViewById<RecyclerView>(R.id.leagues_list)?.adapter?.itemCount ?: 0) > 0
        }
        home.findViewById<View>(R.id.add_game_button_layout).performClick()
        var find: Fragment? = null
        idleUntil("find list") {
            // The find list may sit at the top level or inside another fragment, so both levels
            // are searched by tag; a non-null view means it has been created.
            find = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { it.tag == "GameManagerFragment" }
            find?.view != null
        }
        return find!!
    }

    /** The row of [list] that shows [text], once it is laid out on screen. */
    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        idleUntil("row $text") {
            // Only children currently laid out are searched, so a row that is off screen is never
            // found and the wait times out.
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            found != null
        }
        return found!!
    }

    @Test
    fun secondUserCreatesAPrivateLeagueThenFindsPreviewsAndJoinsThePublicOne() {
        logIn("Lena", "lena@example.org")
        // her league home has stored her league before the next user signs in
        assertEquals("Sunday Kickers", leagueName(createFromTour("Sunday Kickers", public = true)))
        logIn("Max", "max@example.org")
        // Max's own league keeps him off the tour, so the find list is reached from his league
        // home.
        val own = createFromTour("Max Private", public = false)
        assertFalse(standIn.leagues.values.single { it.name == "Max Private" }.isPublic)

        val find = findList(own)
        val list = find.requireView().findViewById<RecyclerView>(R.id.leagues_list)
        // Waiting for Lena's row first makes sure the list has loaded; on an empty list the next
        // check would pass for the wrong reason.
        row(list, "Sunday Kickers")
        assertFalse("a private league isn't listed", "Max Private" in texts(list))
        // Looked up again, so the click goes to the row that shows the name at this moment.
        row(list, "Sunday Kickers").performClick()
        var preview: View? = null
        idleUntil("preview") {
            // The preview is a child fragment of the find list; the wait also needs its league
            // name filled in, not just the view shown.
            preview = find.childFragmentManager.findFragmentByTag("FenteRoFragment")?.view
            preview?.isShown == true && preview!!.findViewById<TextView>(R.id.league_name_text_view).text.isNotEmpty()
        }
        assertEquals("Sunday Kickers", preview!!.findViewById<TextView>(R.id.league_name_text_view).text.toString())
        preview!!.findViewById<View>(R.id.join_league_layout).performClick()
        assertEquals("Sunday Kickers", leagueName(startingTeamToHome(own, dealt(1))))
        assertEquals(listOf("p3", "p4"), standIn.squadOf(standIn.leagues.values.single { it.isPublic }.id, standIn.users.getValue("max@example.org").id))
    }

    /** The league home's tab at [index] (feed, market, team, ranking), as its secondary navigation turns to it. */
    private fun tab(home: HomeActivity, index: Int): View {
        // The league home must be loaded first; the pager is then turned straight to index and
        // idled, so that page gets created.
        leagueName(home)
        home.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the pager, not the page that was turned to.
        return home.findViewById(R.id.pager)
    }

    /** The admin shares the invite link from the ranking tab; the link carries the league's code. */
    private fun shareInvite(home: HomeActivity): String {
        var invite: View? = null
        // Index 3 is the ranking tab, which holds the invite button.
        tab(home, 3)
        idleUntil("invite") { invite = home.findViewById(R.id.invite_friends_layout); invite?.isShown == true }
        invite!!.performClick()
        var share: Intent? = null
        // The invite click starts a chooser, not another screen, so it is read from the started
        // intents.
        idleUntil("share sheet") { share = shadowOf(home).nextStartedActivity; share != null }
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        // The chooser wraps the send intent, whose text is the link; its invite_code query
        // parameter is returned.
        val link = share!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        return android.net.Uri.parse(link).getQueryParameter("invite_code")!!
    }

    @Test
    fun adminSharesTheInviteLinkAndAFriendJoinsThePrivateLeagueByItsCode() {
        logIn("Lena", "lena@example.org")
        val code = shareInvite(createFromTour("Friends Cup", public = false))
        logIn("Max", "max@example.org")
        // a wrong code names no league: no invitation
        assertEquals(null, invitation("NOSUCHCODE"))
        // the link hands its code to the home screen, which offers the league
        val home = invitation(code)!!
        // Found by the same tag that invitation waited for before returning the home.
        val sheet = home.supportFragmentManager.findFragmentByTag(LeagueInviteBottomSheet.TAG)!!.requireView()
        // The sheet names the inviter and the league in capitals.
        assertEquals("LENA invites you to join FRIENDS CUP", sheet.findViewById<TextView>(R.id.description_text_view).text.toString())
        sheet.findViewById<View>(R.id.submit_button_text_view).performClick()
        var join: View? = null
        // The sheet's submit leads to a preview on the home that offers a join button.
        idleUntil("preview") { join = home.findViewById(R.id.join_league_layout); join?.isShown == true }
        join!!.performClick()
        // Max is the league's second manager, so he is dealt dealt(1).
        assertEquals("Friends Cup", leagueName(startingTeamToHome(home, dealt(1))))
    }

    @Test
    fun invitationSheetClosesWhenTheScreenTurns() {
        logIn("Lena", "lena@example.org")
        val code = shareInvite(createFromTour("Friends Cup", public = false))
        logIn("Max", "max@example.org")
        // Max must first get the sheet for Lena's code before the screen is turned.
        assertTrue(invitation(code) != null)
        // the recreated sheet lost its league and callback: it closes instead of crashing the app
        screens.last().recreate()
        // idleMainLooper runs the tasks due now, which gives the recreated sheet its chance to
        // close before the check.
        ShadowLooper.idleMainLooper()
        // screens.last() is the home that invitation built; after recreate, get() returns the new
        // activity.
        assertEquals(null, (screens.last().get() as HomeActivity).supportFragmentManager.findFragmentByTag(LeagueInviteBottomSheet.TAG))
    }

    /** Home opened with an invitation code, as a link opens it; the home once it offers the league, else null. */
    private fun invitation(code: String): HomeActivity? {
        // The code travels in the home's intent, as a link opening the app would hand it over.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context, branchInvitationCode = code)).setup().also { screens += it }.get()
        repeat(8) { // the splash's delay before the first sheet, and the code's validation
            // Each round passes one second of looper time and sleeps 100 ms of real time for the
            // validation answer from another thread; the sheet's tag appearing ends the wait
            // early.
            pass(1)
            Thread.sleep(100)
            if (home.supportFragmentManager.findFragmentByTag(LeagueInviteBottomSheet.TAG) != null) return home
        }
        // After eight rounds without a sheet, the code counts as not offered; the wrong-code check
        // relies on this null.
        return null
    }

    /** A swipe across the seek bar, left to right in small steps, as a finger does. */
    private fun swipe(bar: View) {
        // Touches at the bar's vertical middle; x runs from 0 to the full width in 50 equal moves,
        // so a 500-pixel bar gets a move every 10 pixels.
        val y = bar.height / 2f
        // Both event times are 0 and the meta state is 0; only the action and the position vary.
        fun touch(action: Int, x: Float) = bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0f)
        for (step in 1..50) touch(android.view.MotionEvent.ACTION_MOVE, bar.width * step / 50f)
        touch(android.view.MotionEvent.ACTION_UP, bar.width.toFloat())
    }

    @Test
    fun adminRenamesTheLeagueAndRemovesAMember() {
        logIn("Max", "max@example.org")
        logIn("Lena", "lena@example.org")
        val home = createFromTour("Old Name", public = false)
        val league = standIn.leagues.values.single()
        league.members += standIn.users.getValue("max@example.org").id
        home.findViewById<View>(R.id.league_image_view).performClick()
        val profile = next(home)
        profile.findViewById<View>(R.id.edit_league_settings_layout).performClick()
        val admin = next(profile)
        val managers = admin.findViewById<RecyclerView>(R.id.managers_list)
        // The options button on Max's row opens a dialog, and after idling it is the latest
        // dialog.
        row(managers, "Max").findViewById<View>(R.id.options_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        options.findViewById<View>(R.id.remove_manager_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Removal asks for a swipe across the seek bar to confirm.
        swipe(confirm.findViewById(R.id.swipe_seek_bar))
        // Only Lena remains, so the member count drops from 2 to 1.
        idleUntil("member removed") { league.members.size == 1 }

        val name = admin.findViewById<EditText>(R.id.league_name_edit_text)
        // Waiting for the loaded name means the new name is typed over the loaded one, not before
        // it arrives.
        idleUntil("settings loaded") { name.text.toString() == "Old Name" }
        name.setText("Thursday Club")
        admin.findViewById<View>(R.id.save_button).performClick()
        idleUntil("saved") { league.name == "Thursday Club" }
        // the admin screen closes; the league profile beneath it shows the new name
        idleUntil("admin closed") { admin.isFinishing }
        // Robolectric doesn't pass a finished activity's result back on its own, so the admin's
        // result code and intent are handed to the profile by hand.
        shadowOf(profile).receiveResult(admin.intent, shadowOf(admin).resultCode, shadowOf(admin).resultIntent)
        idleUntil("profile reloaded") { profile.findViewById<TextView>(R.id.league_name_text_view).text.toString() == "Thursday Club" }
    }

    /** The user opens the feed item shown in [row]; writes [comment] there and sends it, after trying an empty one. */
    private fun commentOn(home: HomeActivity, row: View, comment: String): Activity {
        row.performClick()
        // The clicked row opens the details screen for that feed item.
        val details = next(home)
        val input = details.findViewById<EditText>(R.id.input_edit_text)
        val send = details.findViewById<View>(R.id.send_button_image_view)
        // The comment count text fills in once the comments have loaded, so nothing is sent before
        // the load.
        idleUntil("comments") { details.findViewById<TextView>(R.id.comments_count_text_view).text.isNotEmpty() }
        send.performClick() // empty: not sent
        // The input is given focus, as a tap would, before the text is typed.
        input.requestFocus()
        input.setText(comment)
        send.performClick()
        return details
    }

    @Test
    fun feedItemsOpenWithTheirCommentsAndTakeNewOnes() {
        logIn("Lena", "lena@example.org")
        val league = createFromTour("Chatty League", public = false)
        logIn("Max", "max@example.org")
        // Max joins through the game repository, without screens; runBlocking waits for the join
        // before Lena signs back in.
        runBlocking { App.instance.component.get(GameRepository::class.java).joinLeague(standIn.leagues.values.single().id) }
        logIn("Lena", "lena@example.org")
        // A fresh home, since logIn closed the screens from before.
        val home = home()
        home.findViewById<View>(R.id.manager_section_tab).performClick()
        // Page 0 is the feed; the list itself is looked up on the home once that page exists.
        val feed = tab(home, 0).let { home.findViewById<RecyclerView>(R.id.activities_feed_list) }
        val comments = standIn.leagues.values.single().comments
        commentOn(home, row(feed, "Max"), "Welcome, Max!")
        idleUntil("first comment") { comments.values.sumOf { it.size } == 1 }
        val details = commentOn(home, row(feed, "Lena"), "Glad to start")
        idleUntil("second comment") { comments.values.sumOf { it.size } == 2 }
        // The second comment must also show in the list of the details screen that is still open.
        idleUntil("comment listed") { "Glad to start" in texts(details.findViewById(R.id.comments_list)) }
    }

    @Test
    fun twoChatMessagesAreSentAndListedFromTheMessagesIcon() {
        logIn("Lena", "lena@example.org")
        createFromTour("Talk League", public = true)
        // A second home is built on top of the one the creation flow reached.
        val home = home()
        assertEquals("Talk League", leagueName(home))
        // The base section tab is where the messages icon appears.
        home.findViewById<View>(R.id.base_section_tab).performClick()
        idleUntil("messages icon") { home.findViewById<View>(R.id.messages_icon_image_view)?.isShown == true }
        home.findViewById<View>(R.id.messages_icon_image_view).performClick()
        idleUntil("chat") { home.findViewById<View>(R.id.messages_list)?.isShown == true }
        // Each message is typed, sent and waited for in turn, so the second is sent only after the
        // first is listed.
        for (message in listOf("Hello league", "Kick-off soon")) {
            home.findViewById<EditText>(R.id.input_edit_text).setText(message)
            home.findViewById<View>(R.id.send_button_image_view).performClick()
            idleUntil(message) { message in texts(home.findViewById(R.id.messages_list)) }
        }
    }
}
