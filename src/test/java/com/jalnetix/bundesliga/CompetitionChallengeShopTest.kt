/*
 * Drives the app under Robolectric from HomeActivity against a BackendStandIn server that is
 * started fresh for each test and stopped after it. Setup points BackendApiModule's URL property
 * at that server, gives the active network internet capability and calls signUpAndLogIn, all
 * before any screen opens. Replies arrive on other threads, so idleUntil repeatedly runs the main
 * looper until a condition holds or ten seconds pass. texts, row and rowShowing read lists by
 * creating and binding a fresh row from the adapter for each position. Activities that a screen
 * starts are taken from the starter's shadow with nextStarted and built by hand from their intent.
 */
package com.jalnetix.bundesliga

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.competition.ui.CompetitionFragment
import app.util.Success
import app.di.factories.BackendApiModule
import app.lorrotec.viewmodel.ChallengesProfileViewModel
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.rendaNiaChallengePicker.RendaNiaChallengePickerActivity
import android.webkit.WebView
import com.jalnetix.bundesliga.ui.home.FeedbackActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn

/** Competitions, challenges, the membership shop, feedback and ads, driven from home against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CompetitionChallengeShopTest {

    private lateinit var standIn: BackendStandIn
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStandInAndLogIn() {
        // Port 0 is passed to the BackendStandIn constructor, and the address actually used is
        // read back from baseUrl on the next line.
        standIn = BackendStandIn(0).start()
        // Set before any screen or view model is created, so BackendApiModule builds its client
        // against this server's address.
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without NET_CAPABILITY_INTERNET on the active network, the app's connectivity check
        // would see no internet connection.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Runs after the URL property and the network capabilities are in place, so its calls
        // reach this test's server.
        signUpAndLogIn("Ida")
    }

    @After
    fun stopStandIn() {
        // The property is cleared before the server stops, so nothing created later picks up an
        // address whose server is gone.
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /**
     * Polls instead of idling once, because HTTP replies come back on other threads and only then
     * post work to the main looper.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Fails the test with "timed out" on the first check made after the ten-second
            // deadline.
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets the background threads make progress between looper passes.
            Thread.sleep(10)
        }
    }

    /** The texts a view shows; a list shows all its rows, as the user sees them by scrolling. */
    private fun texts(view: View?): List<String> = when {
        // Hidden and GONE views add nothing, so a text counts only if a user could see it.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // ViewPager2's own RecyclerView is excluded here and walked as a plain ViewGroup, so only
        // its attached pages count; any other list is read row by row through its adapter,
        // including rows that are off screen. With no adapter the item count is 0 and the list
        // adds nothing.
        view is RecyclerView && view.parent !is ViewPager2 -> (0 until (view.adapter?.itemCount ?: 0)).flatMap { texts(row(view, it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, position: Int): View {
        // The unchecked cast lets createViewHolder and bindViewHolder accept any holder type the
        // adapter uses.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each call builds a new holder that is never attached to the list, so clicks on the
        // returned row reach whatever listeners the adapter set while binding.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** The first row of [list] that shows [text]. */
    private fun rowShowing(list: RecyclerView, text: String): View =
        (0 until list.adapter!!.itemCount).map { row(list, it) }.first { text in texts(it) }

    private fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // is returned only once.
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    private fun openHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context)).setup().get()
        // Home only counts as open once App.instance.competitionConfigurations has been filled
        // from the server.
        idleUntil { App.instance.competitionConfigurations.isNotEmpty() }
        return home
    }

    private fun page(section: Fragment, index: Int): View {
        // Idling after the page change lets the FragmentStateAdapter attach that page's fragment
        // before it is looked up.
        section.requireView().findViewById<ViewPager2>(R.id.competition_pager).currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentStateAdapter tags each page fragment as "f" followed by its item id, so the tag
        // is rebuilt from getItemId(index).
        val tag = "f" + (section.requireView().findViewById<ViewPager2>(R.id.competition_pager).adapter as androidx.viewpager2.adapter.FragmentStateAdapter).getItemId(index)
        return section.childFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    @Test
    fun browsingTwoCompetitionsOpensAMatchAndAClub() {
        val home = openHome()
        home.findViewById<View>(R.id.competition_section_tab).performClick()
        var section: CompetitionFragment? = null
        // The competition section appears only after the tab click has been processed, so the
        // lookup by tag is repeated until the fragment has a view.
        idleUntil { section = home.supportFragmentManager.findFragmentByTag("CompetitionSectionFragment") as? CompetitionFragment; section?.view != null }
        val name = section!!.requireView().findViewById<TextView>(R.id.competition_name_text_view)
        idleUntil { name.text.toString() == "Bundesliga" }
        // Page 0 of the competition pager is the fixtures list itself, which the rest of the test
        // keeps reading.
        val fixtures = page(section!!, 0) as RecyclerView
        idleUntil { "FCB" in texts(fixtures) }

        // a played match shows both clubs' lineups
        rowShowing(fixtures, "FCB").performClick()
        val match = nextStarted(home)
        // The target class is read from the started intent's component, and the unchecked cast
        // lets Robolectric build it as an Activity.
        val details = Robolectric.buildActivity(Class.forName(match.component!!.className) as Class<Activity>, match).setup().get()
        idleUntil { texts(details.window.decorView).any { "Jamal Mueller" in it } }
        // the club of a fixture opens its club center, on its match to come (no lineups before kick-off)
        rowShowing(fixtures, "SGE").findViewById<View>(R.id.host_club_holder_layout).performClick()
        val club = nextStarted(home)
        val center = Robolectric.buildActivity(Class.forName(club.component!!.className) as Class<Activity>, club).setup().get()
        idleUntil { texts(center.window.decorView).containsAll(listOf("SGE", "- : -")) }

        // the user switches to the second competition
        section!!.requireView().findViewById<View>(R.id.background_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val switcher = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.formations_list)
        idleUntil { "2. Bundesliga" in texts(switcher) }
        rowShowing(switcher, "2. Bundesliga").performClick()
        // The same fixtures list is reused and refilled for the new competition, so both the name
        // and the list contents are awaited.
        idleUntil { name.text.toString() == "2. Bundesliga" && "HSV" in texts(fixtures) }
        // No fixture from the first competition may remain after the switch.
        assertFalse("FCB" in texts(fixtures))

        // Pages 1 and 2 are the table and the players list.
        val table = page(section!!, 1)
        idleUntil { "S04" in texts(table) }
        val players = page(section!!, 2)
        val list = players.findViewById<RecyclerView>(R.id.competition_players_list)
        // a non-member sees a placeholder ad row among the players once the ad has loaded
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The extra second of idling runs looper tasks that were posted with a delay before the
        // attached rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Reads only the rows attached to the list, not freshly bound ones as texts(list) does.
        assertTrue("Ad" in (0 until list.childCount).flatMap { texts(list.getChildAt(it)) })
        assertTrue("Robert Glatzer" in texts(list))
        // Choosing the goalkeeper position replaces the list, so a player who was shown before
        // must disappear.
        players.findViewById<RadioButton>(R.id.goal_keeper_position_radio_button).performClick()
        idleUntil { "Robert Glatzer" !in texts(list) && "Ralf Faehrmann" in texts(list) }
    }

    @Test
    fun feedbackPageSendsItsTextAndRefusesAnEmptyOne() {
        val home = openHome()
        var base: Fragment? = null
        // The feedback button is awaited until it is VISIBLE, not merely present.
        idleUntil { base = home.supportFragmentManager.findFragmentByTag("BaseSectionFragment"); base?.view?.findViewById<View>(R.id.feedback_button)?.visibility == View.VISIBLE }
        base!!.requireView().findViewById<View>(R.id.feedback_button).performClick()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, nextStarted(home)).setup().get()
        // The activity loads a bundled page, so the URL is checked and the same file is then read
        // from assets.
        val url = shadowOf(feedback.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("file:///android_asset/html/feedback.html", url)

        // the page's form posts its text field, form-encoded, to its action (the stand-in's port as the README starts it)
        val page = context.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
        // The action is written with a fixed host and port in the page, so only its path is kept
        // and it is sent to this test's server instead.
        val action = Regex("action=\"http://127.0.0.1:8080/([^\"]+)\"").find(page)!!.groupValues[1]
        // The textarea named text must carry the required attribute.
        assertTrue(Regex("<textarea[^>]*name=\"text\"[^>]*required").containsMatchIn(page))
        // Posts a form field named text, like the page's form, and returns the HTTP status; use
        // closes the response.
        fun send(text: String) = OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl + action)
            .post(FormBody.Builder().add("text", text).build()).build()).execute().use { it.code }
        // Whitespace alone is refused with 400.
        assertEquals(400, send(" "))
        assertEquals(200, send("More leagues, please"))
        // Only the accepted text is recorded by the server.
        assertEquals(listOf("More leagues, please"), standIn.feedback)
    }

    @Test
    fun fixedPlayerChallengeIsJoinedOnlyWithAPickedPlayer() {
        // the challenge profile's join button hands its fixed players to the picker
        val profile = App.instance.viewModelFactory.create(ChallengesProfileViewModel::class.java)
        // The challenge id has to be set before loadChallengeData, which reads it.
        profile.challengeId = "ch-1"
        profile.loadChallengeData()
        idleUntil { profile.challengeDataLiveData.value != null }
        // The fixed players from the loaded challenge are handed to the view model before
        // joinChallenge, whose result the picker's intent then carries.
        profile.setRendaNiaChallenges((profile.challengeDataLiveData.value as Success).data.fixedPlayersList)
        profile.joinChallenge()
        val intent = RendaNiaChallengePickerActivity.newIntent(context, "ch-1", profile.rendaNiaChallengeDataLiveData.value)
        val picker = Robolectric.buildActivity(RendaNiaChallengePickerActivity::class.java, intent).setup().get()
        val join = picker.findViewById<View>(R.id.fixed_player_challenge_join_button)
        // With no player picked, the join button starts out disabled.
        assertFalse(join.isEnabled)

        val list = picker.findViewById<RecyclerView>(R.id.fixed_player_challenge_players_list)
        // Tapping a player's card is what enables joining.
        rowShowing(list, "Jamal Mueller").findViewById<View>(R.id.fixed_player_challenge_card_layout).performClick()
        assertTrue(join.isEnabled)
        join.performClick()
        idleUntil { picker.isFinishing }
        // The picker finishes with result code 10, and the server now holds a member for the
        // challenge.
        assertEquals(10, shadowOf(picker).resultCode)
        assertTrue(standIn.challenges["ch-1"]!!.members.isNotEmpty())
    }

    @Test
    fun aPlainLinkOpensInTheWebPage() {
        val link = "https://example.org/news/terms"
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context, deepLink = link)).setup().get()
        var web: Intent? = null
        // Drains every intent home has started until one targets WebActivity, so any other
        // activities started on the way are skipped.
        idleUntil { web = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == WebActivity::class.java.name }; web != null }
        assertEquals(link, web!!.getStringExtra("url"))
    }
}
