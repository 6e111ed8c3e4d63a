package com.jalnetix.bundesliga

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.response.LiveEventTypesResponse
import app.util.Success
import app.di.factories.BackendApiModule
import app.eldador.EldaDorFragment
import app.fentero.FenteRoFragment
import app.ixtelor.repository.IxteLorRepository
import app.model.ChatToken
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import com.jalnetix.bundesliga.ui.achievements.AchievementDetailActivity
import com.jalnetix.bundesliga.ui.achievements.AchievementsGalleryActivity
import com.jalnetix.bundesliga.ui.baseSection.NewsFeedItemsListActivity
import com.jalnetix.bundesliga.ui.baseSection.NewsItemDetailActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.managerSection.dailyBonus.DailyBonusActivity
import createLeague.CreateNewLeagueViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import ui.viewmodel.BaseSectionViewModel
import ui.leagueinvite.LeagueInviteBottomSheet
import java.util.concurrent.TimeUnit

/**
 * Home's own jobs against the backend stand-in, as a logged-in user meets them on a phone:
 * the news, the daily bonus, an invitation link, the achievements, and the manager tab without a league.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeNewsBonusAchievementsTest {

    /**
     * A fresh instance is started before each test and stopped after it, so leagues and users on
     * it do not carry over between tests.
     */
    private lateinit var standIn: BackendStandIn
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStandIn() {
        standIn = BackendStandIn(0).start()
        // The property is set in @Before, so it is in place before any screen or repository is
        // used in a test.
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // The shadowed active network is given the internet capability, so code that checks
        // NetworkCapabilities sees a connection.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopStandIn() {
        // System properties are JVM-wide; clearing this one keeps this test's URL out of later
        // tests.
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** Registers and logs in; keeps what the login screen keeps (token, user, chat token). */
    private fun logIn(name: String) = runBlocking {
        val login = signUpAndLogIn(name)
        // Keeps the chat token and its expiry from the login answer; a missing value is saved as
        // empty text.
        App.instance.component.datastoreHelper().saveFirestoreChatTokenV4(ChatToken(login.chatToken ?: "", login.chatTokenExp ?: ""))
        // The !! fails the test at once if the login answer has no user or no user id.
        login.user!!.userId!!
    }

    private fun createLeague(name: String): String {
        val create = CreateNewLeagueViewModel()
        create.setName(name)
        create.setPublic(true)
        // The league uses the first competition that the app configuration returns. The cast fails
        // if the configuration call did not succeed.
        create.setSelectedCompetition(runBlocking {
            (App.instance.component.get(GeneralSectionRepository::class.java).getAppConfiguration(null) as Success)
                .data.competitionConfigurations!!.first()
        })
        create.createNewLeague()
        // The result is set asynchronously. If it never arrives, the cast below fails on null; an
        // error result fails the cast too.
        idleUntil { create.createLeagueResultLiveData.value != null }
        return (create.createLeagueResultLiveData.value as Success).data.leagueId!!
    }

    /** Runs the main looper, its clock going on, until [done] holds (or 20 s of looper time pass). */
    private fun idleUntil(done: () -> Boolean): Boolean {
        // 400 rounds of 50 ms give the 20 s of looper time. The 5 ms sleep gives other threads
        // real time to deliver results, about 2 s of sleeping in all.
        repeat(400) {
            if (done()) return true
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // One last check after the final step, so a condition met during that step still counts.
        return done()
    }

    /** The texts that [view] shows inside the window. */
    private fun shown(view: View?): List<String> = when {
        // getGlobalVisibleRect is false for a view wholly outside the window, so rows scrolled out
        // of sight add no text.
        view == null || !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Children are visited in order, so texts come depth-first in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The on-screen view that shows [text]. */
    private fun viewShowing(root: View, text: String): View? = when {
        !root.isShown || !root.getGlobalVisibleRect(Rect()) -> null
        root is TextView && root.text.toString() == text -> root
        // Returns the first match in the same depth-first order, or null if no on-screen view
        // shows the text.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewShowing(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * setup() takes the activity through create, start and resume.
     */
    private fun openHome(intent: Intent = HomeActivity.buildIntent(context)): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    /** The activity that [from] starts next, opened as Android opens it. */
    private inline fun <reified T : AppCompatActivity> next(from: Activity): T {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // is followed only once. The assertion fails if nothing starts within the looper time.
        assertTrue(idleUntil { intent = shadowOf(from).nextStartedActivity; intent != null })
        assertEquals(T::class.java.name, intent!!.component!!.className)
        // The started intent is reused, so its extras reach the new activity.
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Only rows the list has already laid out are searched, and first throws if none of them shows
     * the text.
     */
    private fun rowShowing(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { viewShowing(it, text) != null }

    @Test
    fun newsSectionListsItsItemsAndOpensOne() {
        logIn("Lena")
        val home = openHome()
        val section = standIn.news
        // Waits for the first news item's title to appear on home before tapping the section's
        // View all.
        assertTrue(idleUntil { viewShowing(home.window.decorView, section[0].title) != null })
        viewShowing(home.window.decorView, "View all")!!.performClick()

        val list = next<NewsFeedItemsListActivity>(home)
        assertTrue(idleUntil { shown(list.window.decorView).containsAll(listOf(section[0].title, section[1].title)) })
        // Opens the second item, so the checks below can tell it apart from the first.
        rowShowing(list.findViewById(R.id.news_feed_list), section[1].title).performClick()

        val article = next<NewsItemDetailActivity>(list)
        assertTrue(idleUntil { section[1].headline in shown(article.window.decorView) })
        assertEquals(1, section[1].clicks.get())
    }

    @Test
    fun dailyBonusIsCollectedIntoTheLeagueBudget() {
        logIn("Lena")
        createLeague("Sunday Kickers")
        // With a league in place, opening home starts the daily bonus screen by itself.
        val bonus = next<DailyBonusActivity>(openHome())
        val budget = bonus.findViewById<TextView>(R.id.daily_bonus_league_budget_value_text_view)
        // Only the digits are kept, so the number reads the same whatever separators or currency
        // the text has; for example, "1.250.000 €" gives 1250000.
        val before = budget.text.filter(Char::isDigit).toString().toLong()
        assertTrue(shown(bonus.window.decorView).containsAll(listOf("Sunday Kickers", "Day 1")))
        viewShowing(bonus.window.decorView, "Collect")!!.performClick()
        // Collecting must raise the shown budget by exactly 100,000.
        assertTrue(idleUntil { budget.text.filter(Char::isDigit).toString().toLong() == before + 100_000 })
    }

    @Test
    fun dailyBonusOpensOnlyOnceADay() {
        logIn("Lena")
        createLeague("Sunday Kickers")
        next<DailyBonusActivity>(openHome())
        val again = openHome()
        // The first home's bonus start was consumed by next. The second home must start nothing,
        // so this waits the full looper time before passing.
        assertFalse(idleUntil { shadowOf(again).nextStartedActivity != null })
    }

    @Test
    fun achievementsRowOpensTheGalleryAndADetail() {
        val lena = logIn("Lena")
        val league = createLeague("Sunday Kickers")
        // the user's own profile, as her ranking row opens it
        val profile = Robolectric.buildActivity(ManagerProfileDetailsActivity::class.java, ManagerProfileDetailsActivity
            .createIntent(context, ScreenData(leagueId = league, competitionId = "1", profileId = lena))).setup().get()
        // The row is tapped only once it is shown, that is, after the profile has loaded.
        val row = profile.findViewById<View>(R.id.achievements_layout)
        assertTrue(idleUntil { row.isShown })
        row.performClick()

        val gallery = next<AchievementsGalleryActivity>(profile)
        // All three achievements must be listed before one of them is picked.
        assertTrue(idleUntil { shown(gallery.window.decorView).containsAll(listOf("League member", "Dealmaker", "Matchday winner")) })
        rowShowing(gallery.findViewById(R.id.achievements_list), "League member").performClick()
        val detail = next<AchievementDetailActivity>(gallery)
        assertTrue(idleUntil { "Join a league" in shown(detail.window.decorView) })
    }

    @Test
    fun managerTabWithoutALeagueShowsTheTourWithOpenLeagues() {
        // Max creates a public league, so Lena, who then logs in without any league, has one to be
        // recommended.
        logIn("Max")
        createLeague("Open League")
        logIn("Lena")
        val home = openHome()
        home.findViewById<View>(R.id.manager_section_tab).performClick()
        assertTrue(idleUntil { home.supportFragmentManager.findFragmentByTag("ManagerOnboardingTourFragment")?.view != null })
        val tour = home.supportFragmentManager.findFragmentByTag("ManagerOnboardingTourFragment")!!.requireView()
        val leagues = tour.findViewById<RecyclerView>(R.id.recommended_leagues_list)
        // Waits until the adapter holds items. The scroll after this brings the list into the
        // window, so its rows count for shown and rowShowing.
        assertTrue(idleUntil { (leagues.adapter?.itemCount ?: 0) > 0 })
        (tour as ScrollView).scrollTo(0, leagues.top)
        assertTrue(idleUntil { "Open League" in shown(leagues) })
        // Tapping a recommended league must show FenteRoFragment.
        rowShowing(leagues, "Open League").performClick()
        assertTrue(idleUntil { home.supportFragmentManager.findFragmentByTag("FenteRoFragment")?.view?.isShown == true })
        val find = tour.findViewById<View>(R.id.find_league_text_view)
        // Scrolls again because find_league_text_view must be inside the window too. Tapping it
        // must show GameManagerFragment.
        tour.scrollTo(0, find.top)
        find.performClick()
        assertTrue(idleUntil { home.supportFragmentManager.findFragmentByTag("GameManagerFragment")?.view?.isShown == true })
    }

    @Test
    fun homeStartLoadsEventTypesChatLeaguesAndRecommendedChallenges() {
        logIn("Lena")
        createLeague("Sunday Kickers")
        val home = openHome()
        // Home's start must fill the shared LiveEventTypesResponse instance with event types that
        // include Goal.
        assertTrue(idleUntil { LiveEventTypesResponse.instance.eventTypes?.any { it.eventName == "Goal" } == true })
        // an amateur's messages icon opens the chat of the one league she plays in
        assertTrue(idleUntil { home.supportFragmentManager.findFragmentByTag("BaseSectionFragment")?.view != null })
        val base = home.supportFragmentManager.findFragmentByTag("BaseSectionFragment")!!
        // With the fragment as owner and the app's factory, ViewModelProvider gives the model kept
        // for that fragment. Its leagues must be loaded before the icon is tapped.
        val chats = ViewModelProvider(base, App.instance.viewModelFactory)[BaseSectionViewModel::class.java].leagues
        assertTrue(idleUntil { chats.value?.isNotEmpty() == true })
        base.requireView().findViewById<View>(R.id.messages_icon_image_view).performClick()
        assertTrue(idleUntil { home.supportFragmentManager.fragments.any { it is EldaDorFragment } })
        // without a challenge, the challenges tab recommends the ones on offer
        home.findViewById<View>(R.id.casual_section_tab).performClick()
        var offered: RecyclerView? = null
        // offered is set inside the lambda, so the list found during the wait is kept. A
        // childCount above 0 means rows have been laid out.
        assertTrue(idleUntil { offered = home.supportFragmentManager.findFragmentByTag("ChallengeOnboardingTourFragment")?.view
            ?.findViewById(R.id.recommended_challenges_list); (offered?.childCount ?: 0) > 0 })
        assertEquals(standIn.challenges.size, offered!!.adapter!!.itemCount)
    }

    /** Depends on the league part's invitation mends (validate answer, confirm route, join call). */
    @Test
    fun invitationLinkLetsASecondUserJoinAndAWrongCodeIsRefused() {
        logIn("Max")
        val league = createLeague("Sunday Kickers")
        // The invite code is fetched while Max, the league's creator, is still the logged-in user.
        val code = runBlocking { (App.instance.component.get(IxteLorRepository::class.java).getInviteFriendsCode(league) as Success).data.code!! }
        val lena = logIn("Lena")

        // A code the backend does not know must bring a toast and no invite sheet.
        val refused = openHome(HomeActivity.buildIntent(context, branchInvitationCode = "WRONG123"))
        assertTrue(idleUntil { ShadowToast.getLatestToast() != null })
        assertNull(refused.supportFragmentManager.findFragmentByTag(LeagueInviteBottomSheet.TAG))

        val home = openHome(HomeActivity.buildIntent(context, branchInvitationCode = code))
        assertTrue(idleUntil { home.supportFragmentManager.findFragmentByTag(LeagueInviteBottomSheet.TAG)?.view != null })
        val sheet = home.supportFragmentManager.findFragmentByTag(LeagueInviteBottomSheet.TAG)!!.requireView()
        // The sheet must show the league name in capitals. Joining the texts finds it even inside
        // a longer line.
        assertTrue(idleUntil { "SUNDAY KICKERS" in shown(sheet).joinToString() })
        sheet.findViewById<View>(R.id.submit_button_text_view).performClick()
        var join: View? = null
        assertTrue(idleUntil { join = home.supportFragmentManager.fragments.firstOrNull { it is FenteRoFragment }?.view
            ?.findViewById(R.id.join_league_text_view); join?.isShown == true })
        join!!.performClick()
        assertTrue(idleUntil { lena in standIn.leagues[league]!!.members })
    }
}
