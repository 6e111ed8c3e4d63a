package com.jalnetix.bundesliga

import api.request.RegisterUserV4Request
import app.util.LoadResult
import app.util.Success
import app.challenge.adapter.ChallengeHubAdapter
import com.jalnetix.bundesliga.data.model.MyChallenge
import android.widget.FrameLayout
import app.challenge.lineup.ChallengeSectionRepository
import app.ui.challenge.ChallengeInviteBottomSheet
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows
import android.app.Activity
import android.widget.Button
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import com.jalnetix.bundesliga.ui.custom.KBProductLayout
import app.di.factories.BackendApiModule
import app.lorrotec.viewmodel.CasualViewModel
import belvetro.BelveTroViewModel
import challenge.ranking.topten.LannoLorTopTenViewModel
import challenge.ranking.favorites.LannoLorFavoritesViewModel
import challenge.favorites.search.ChallengeSearchManagerViewModel
import com.jalnetix.bundesliga.data.model.ScreenData
import app.lorrotec.viewmodel.ChallengesProfileViewModel
import androidx.lifecycle.LiveData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.challenge.section.ChallengeSectionFragment
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.managerProfile.ChallengeManagerProfileActivity
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.lineup.LorroTecPlayerSelectionActivity
import stubs.backend.BackendStandIn
import androidx.lifecycle.ViewModelProvider
import api.response.ChallengeMatchDayRankingResponse
import app.model.ChallengePlayer
import app.ranking.matchday.MatchDayRankingFragment
import app.ranking.matchday.MatchDayRankingViewModel
import java.util.concurrent.TimeUnit
import androidx.lifecycle.lifecycleScope
import api.response.ChallengeFavoriteManagersResponse
import api.response.TopRankingManagersResponse
import app.events.AppEventBus
import app.events.CompetitionEvent
import app.model.ChallengeTopManager
import challenge.ranking.topten.LannoLorTopTenFragment
import favorites.LannoLorFavoritesFragment
import kotlinx.coroutines.launch

/**
 * The challenge screens' view models, built by App's view model factory as the screens build them,
 * against the backend stand-in started here on a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class CasualScreensTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var userId: String

    @Before
    fun startStandInAndLogIn() = runBlocking {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        userId = signUpAndLogIn("Cleo").user!!.userId!!
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(): T =
        App.instance.viewModelFactory.create(T::class.java)

    /** Runs the main looper until the screen's live data holds a value (the call answers on OkHttp's thread). */
    private fun <T> awaitValue(data: LiveData<T>, previous: T? = null): T {
        // Ten seconds of wall-clock time; each round idles the main looper once and sleeps 10 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // previous is compared by identity, so a caller can wait for a fresh value even when
            // it equals the old one.
            data.value?.takeIf { it !== previous }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value arrived")
    }

    /** Joins [id] the way its picker does: with a picked player (fixed-player challenge) or team (versus). */
    private fun join(id: String) = viewModel<BelveTroViewModel>().run {
        challengeId = id
        // Only ch-1 is joined with a player; every other id is joined with team 2.
        if (id == "ch-1") selectedPlayerId = "p1" else selectedTeamId = "2"
        joinChallenge()
        // Waits for the join answer and fails the test unless it is a Success; returns the join's
        // data.
        success(awaitValue(joinResult))
    }

    private fun <T> success(result: LoadResult<T>): T {
        // The unexpected result itself goes into the failure message.
        assertTrue("expected Success, got $result", result is Success)
        return (result as Success).data
    }

    @Test
    fun challengeHubListsTheChallengesOnOfferAndNoneJoinedYet() {
        val hub = viewModel<CasualViewModel>()
        hub.getAllChallenges()
        val offered = success(awaitValue(hub.allChallengesResult)).challengeItems
        assertEquals(listOf("ch-1", "ch-2"), offered.map { it.challengeId })
        assertEquals(listOf(1, 2), offered.map { it.type })

        hub.getMyChallenges()
        // A user who has just signed up has joined no challenge.
        assertTrue(success(awaitValue(hub.myChallengesResult)).listOfMyChallenges.isEmpty())
    }

    @Test
    fun joiningFromTheProfileComesBackInMyChallenges() {
        val profile = viewModel<ChallengesProfileViewModel>()
        profile.challengeId = "ch-2"
        profile.loadChallengeData()
        val shown = success(awaitValue(profile.challengeDataLiveData))
        assertEquals("Derby Duel", shown.name)
        // The profile is loaded before joining, so userJoined is false.
        assertEquals(false, shown.userJoined)

        // without a picked team the server refuses the join; with the profile's teams the join opens the team picker
        profile.joinChallenge()
        // A refused join shows as a non-Success value on the same LiveData, not as an exception.
        assertTrue(awaitValue(profile.joinResultLiveData) !is Success)
        profile.setVersusTeams(shown.versusChallengeTeams)
        profile.joinChallenge()
        assertEquals(listOf("FCB", "BVB"), awaitValue(profile.versusChallengeDataLiveData).teams.map { it.teamName })
        assertEquals("ch-2", join("ch-2").challenge?.challengeId)

        val hub = viewModel<CasualViewModel>()
        hub.getMyChallenges()
        val mine = success(awaitValue(hub.myChallengesResult)).listOfMyChallenges
        assertEquals(listOf("Derby Duel"), mine.map { it.name })
        // The user is the only member, so the count is 1.
        assertEquals(1, mine.single().usersCount)
    }

    @Test
    fun leavingAChallengeAnnouncesItAndDropsItFromMyChallenges() {
        // Joining ch-1 returns the league id that leaveChallenge takes.
        val leagueId = join("ch-1").challenge!!.leagueId!!

        val hub = viewModel<CasualViewModel>()
        hub.leaveChallenge(leagueId, "Rookie Cup", userId)
        // Leaving is announced on challengeJoinedData as the pair of league id and name that were
        // passed in.
        assertEquals(leagueId to "Rookie Cup", awaitValue(hub.challengeJoinedData))
        hub.getMyChallenges()
        assertTrue(success(awaitValue(hub.myChallengesResult)).listOfMyChallenges.isEmpty())
    }

    @Test
    fun membershipScreenShowsThePlansAndNothingIsBought() {
        val activity = Robolectric.buildActivity(
            UpgradeAccountActivity::class.java, UpgradeAccountActivity.createIntent(App.instance)
        ).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (standIn.productRequests.get() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(1, standIn.productRequests.get())
        // Twenty more rounds give the product answer time to bind to the plan cards.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(
            activity.getString(R.string.ticket_shop__choose_plan),
            activity.findViewById<TextView>(R.id.title_text_view).text.toString()
        )
        // the store lists the server's plans with their prices: both plan cards are bound
        val plans = listOf(R.id.first_product_layout, R.id.second_product_layout).map { activity.findViewById<KBProductLayout>(it).product }
        // Both plan cards must carry a product.
        assertTrue(plans.all { it != null })
        // each card reads its plan's amount, and the shop still offers the purchase (unpaid)
        for (card in listOf(R.id.first_product_layout, R.id.second_product_layout)) {
            val price = activity.findViewById<View>(card).findViewById<TextView>(R.id.price_text_view).text
            // Only a digit is required, so the test does not fix the price format or currency.
            assertTrue("price reads \"$price\"", price.any(Char::isDigit))
        }
        // The submit button does not show the currently-active label, so this user has no active
        // plan.
        assertTrue(activity.findViewById<Button>(R.id.submit_button).text.toString() != activity.getString(R.string.ticket_shop__currently_active))
        // The click must not buy anything: going back afterwards still finishes the screen with a
        // cancelled result.
        activity.findViewById<Button>(R.id.submit_button).performClick()
        ShadowLooper.idleMainLooper()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // result 52 marks a validated purchase; nothing was bought
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).resultCode)
    }

    @Test
    fun challengeInviteSheetShowsTheInvitingChallengeAndJoinHandsBackItsId() {
        // The sheet's challenge data is fetched straight from the repository and not through a
        // view model.
        val profile = runBlocking {
            success(App.instance.component.get(ChallengeSectionRepository::class.java).getChallengeData("ch-1"))
        }
        assertEquals("Rookie Cup", profile.name)
        val joined = mutableListOf<String?>()
        val sheet = ChallengeInviteBottomSheet("ch-1", profile) { joined += it }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        activity.setTheme(R.style.AppTheme)
        // showInvite adds the sheet under the tag ChallengeInviteBottomSheet, which the later
        // lookups search for.
        sheet.showInvite(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView()
        assertEquals(
            activity.getString(R.string.challenge_invitation_description),
            root.findViewById<TextView>(R.id.description_text_view).text.toString()
        )
        // Tapping the submit text hands back the sheet's challenge id once and dismisses the
        // sheet.
        root.findViewById<TextView>(R.id.submit_button_text_view).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<String?>("ch-1"), joined)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ChallengeInviteBottomSheet") == null)
        // shown again, the sheet closes when the screen turns: it lost its challenge and callback
        ChallengeInviteBottomSheet("ch-1", profile) { joined += it }.showInvite(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // recreate destroys and rebuilds the activity the way a rotation does; afterwards no sheet
        // may remain under the tag.
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("ChallengeInviteBottomSheet") == null)
    }

    @Test
    fun challengeHubCardShowsMyLineupCountAndTapChoosesTheChallenge() {
        join("ch-1")
        val hub = viewModel<CasualViewModel>()
        hub.getMyChallenges()
        val mine = success(awaitValue(hub.myChallengesResult)).listOfMyChallenges

        val chosen = mutableListOf<MyChallenge>()
        val adapter = ChallengeHubAdapter(onChallengeChosen = { chosen += it })
        adapter.setChallenges(mine)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A bare FrameLayout serves as parent, with view type 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        val lineupText = holder.itemView.findViewById<TextView>(R.id.lineup_text_view).text.toString()
        // A challenge with no lineup saved shows 0 in the formatted count.
        assertEquals(String.format(activity.getString(R.string.number_of_lined_up_players_format), 0), lineupText)
        holder.itemView.performClick() // the card is the row's root
        // The adapter hands back the bound challenge object, whose id is compared.
        assertEquals(listOf("ch-1"), chosen.map { it.challengeId })
    }

    @Test
    fun challengeRankingListsItsMembersAndFavouritesTheChosenOnes() {
        join("ch-1")
        val ranking = viewModel<LannoLorTopTenViewModel>()
        // challengeType 1 is ch-1's type as offered by the hub.
        ranking.screenData = ScreenData(challengeId = "ch-1", challengeType = 1)
        ranking.loadTopRanking()
        val top = success(awaitValue(ranking.rankingResult))
        // The only member ranks first, out of one manager.
        assertEquals(listOf("Cleo" to 1), top.rankedManagers!!.map { it.managerName to it.placement })
        assertEquals(1, top.totalManagersCount)

        // another member, made a favourite from the manager search, shows in the favourites ranking
        runBlocking { App.instance.component.userSectionRepository().registerAccount(RegisterUserV4Request("Max", "max@example.org", "secret12", null, false, false, null)) }
        val max = standIn.users.values.first { it.email == "max@example.org" }.id
        standIn.challenges["ch-1"]!!.members += max
        val search = viewModel<ChallengeSearchManagerViewModel>()
        search.addPlayerToFavorites(max)
        // The third element of the favourite update is the call's result; success fails the test
        // if adding the favourite failed.
        success(awaitValue(search.favoriteUpdates).third)
        val favourites = viewModel<LannoLorFavoritesViewModel>()
        favourites.screenData = ScreenData(challengeId = "ch-1", challengeType = 1)
        favourites.loadFavoriteRanking()
        // The favourites ranking lists only the favourite, at his placement of 2 in the challenge.
        assertEquals(listOf("Max" to 2), success(awaitValue(favourites.rankingLiveData)).rankedManagers!!.map { it.managerName to it.placement })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aMemberSetsHisChallengeLineupFromTheChallengeScreen() {
        join("ch-1")
        val hub = viewModel<CasualViewModel>()
        hub.getMyChallenges()
        val challenge = success(awaitValue(hub.myChallengesResult)).listOfMyChallenges.single()
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The second argument picks the section's page: 0 shows the pitch here, and 1 shows the
        // ranking list in the later tests.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, ChallengeSectionFragment.newInstance(challenge, 0)).commitNow()
        // Waits until the pitch shows its four rows.
        idleUntil { home.findViewById<RecyclerView>(R.id.players_list)?.childCount == 4 }
        val pitch = home.findViewById<RecyclerView>(R.id.players_list)

        // the pitch's top row holds the forwards: the first slot opens the forwards picker
        ((pitch.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        // The slot starts the picker for a result. The picker activity is built from the intent
        // captured on the home screen.
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(LorroTecPlayerSelectionActivity::class.java, pick).setup().get()
        val players = picker.findViewById<RecyclerView>(R.id.players_list)
        // The picker lists a single player for this slot.
        idleUntil { players.childCount == 1 }
        assertEquals("Serhou Guirass", players.getChildAt(0).findViewById<TextView>(R.id.name_text_view).text.toString())
        players.getChildAt(0).findViewById<TextView>(R.id.action_button_text_view).performClick()
        // The picker's result is handed to the home screen by hand, because the two activities are
        // built separately.
        shadowOf(home).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val squad = home.findViewById<RecyclerView>(R.id.my_squad_list)
        // The squad list shows two rows, with the picked player in the second.
        idleUntil { squad.childCount == 2 }
        assertEquals("Serhou Guirass", squad.getChildAt(1).findViewById<TextView>(R.id.name_text_view).text.toString())
        // The lineup saved under challenge and user id has eleven slots; only the tenth holds p5.
        assertEquals(listOf(null, null, null, null, null, null, null, null, null, "p5", null), standIn.challengeLineups["ch-1/$userId"])
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aRankingRowOpensTheManagersTeamCenterAndFromThereHisChallengeProfile() {
        join("ch-1")
        val hub = viewModel<CasualViewModel>()
        hub.getMyChallenges()
        val challenge = success(awaitValue(hub.myChallengesResult)).listOfMyChallenges.single()
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, ChallengeSectionFragment.newInstance(challenge, 1)).commitNow()
        // Waits until the ranking list is on screen and shows its single row, the user.
        idleUntil { home.findViewById<RecyclerView>(R.id.challenge_ranking_list)?.let { it.isShown && it.childCount == 1 } == true }
        home.findViewById<RecyclerView>(R.id.challenge_ranking_list).getChildAt(0).performClick()
        // The team center is built from the intent the ranking row started.
        val teamCenter = Robolectric.buildActivity(TeamCenterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { teamCenter.findViewById<TextView>(R.id.manager_name_text_view).text.toString() == "Cleo" }
        // The manager image opens the challenge manager profile, built from the next started
        // intent.
        teamCenter.findViewById<View>(R.id.manager_image_view).performClick()
        val profile = Robolectric.buildActivity(ChallengeManagerProfileActivity::class.java, shadowOf(teamCenter).nextStartedActivity).setup().get()
        idleUntil { profile.findViewById<TextView>(R.id.challenge_manager_name_text_view).text.toString() == "Cleo" }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aMemberWhoLeftDropsOutOfTheRankingShownWhenTheUserComesBack() {
        join("ch-1")
        runBlocking { App.instance.component.userSectionRepository().registerAccount(RegisterUserV4Request("Max", "max@example.org", "secret12", null, false, false, null)) }
        val max = standIn.users.values.first { it.email == "max@example.org" }.id
        standIn.challenges["ch-1"]!!.members += max
        val hub = viewModel<CasualViewModel>()
        hub.getMyChallenges()
        val challenge = success(awaitValue(hub.myChallengesResult)).listOfMyChallenges.single()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val home = screen.get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, ChallengeSectionFragment.newInstance(challenge, 1)).commitNow()
        // Both members are listed before the second one leaves.
        idleUntil { home.findViewById<RecyclerView>(R.id.challenge_ranking_list)?.let { it.isShown && it.childCount == 2 } == true }
        val ranking = home.findViewById<RecyclerView>(R.id.challenge_ranking_list)

        // Max leaves; the user leaves the screen and comes back, and the ranking loads again
        standIn.challenges["ch-1"]!!.members -= max
        // Pausing and resuming the activity makes the screen load its ranking again.
        screen.pause().resume()
        // The layout manager's child count leaves out views still animating away, while the list's
        // own count can include the removed row.
        idleUntil { ranking.layoutManager!!.childCount == 1 }
        // Row names are read from the list itself, so the removed row must have finished leaving.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the removed row's animation ends
        val rows = (0 until ranking.childCount).map { ranking.getChildAt(it).findViewById<TextView>(R.id.challenge_ranking_user_name_text_view).text.toString() }
        assertEquals(listOf("Cleo"), rows)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aMatchDayRankingLoadedAgainShowsOnlyTheNewPopularPicks() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // No challenge is joined here; the fragment gets only ScreenData for ch-1 on day 1.
        val summary = MatchDayRankingFragment.newInstance(ScreenData(challengeId = "ch-1", selectedDay = 1))
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
        // the stand-in holds no match-day ranking: the screen's answers are handed in, made of its players
        val answer = ViewModelProvider(summary)[MatchDayRankingViewModel::class.java].rankingLiveData
        val picks = standIn.competitionPlayers.map { ChallengePlayer(it.id, it.name, it.teamId, 1, 0, 50) }
        val picksList = home.findViewById<RecyclerView>(R.id.most_popular_picks_recycler_view)
        // Setting the LiveData of the fragment's own view model drives the screen as a load would;
        // the first answer shows the first three players.
        answer.value = Success(ChallengeMatchDayRankingResponse(null, null, null, picks.take(3)))
        idleUntil { picksList.childCount > 0 }
        // the ranking is loaded again (as each rebuilt view does) and now has one other pick
        answer.value = Success(ChallengeMatchDayRankingResponse(null, null, null, listOf(picks[1])))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val shown = (0 until picksList.childCount).map { picksList.getChildAt(it).findViewById<TextView>(R.id.player_name_text_view).text.toString() }
        // Only the single new pick is left; the three rows from the first answer are gone.
        assertEquals(listOf(picks[1].name), shown)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun favouritesShowLivePointsOnceTheFirstMatchOfALiveMatchDayIsAnalysed() {
        join("ch-1")
        runBlocking { App.instance.component.userSectionRepository().registerAccount(RegisterUserV4Request("Max", "max@example.org", "secret12", null, false, false, null)) }
        val max = standIn.users.values.first { it.email == "max@example.org" }.id
        standIn.challenges["ch-1"]!!.members += max
        val search = viewModel<ChallengeSearchManagerViewModel>()
        search.addPlayerToFavorites(max)
        success(awaitValue(search.favoriteUpdates).third)
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val favourites = LannoLorFavoritesFragment.newInstance(ScreenData(challengeId = "ch-1", challengeType = 1, competitionId = "c1"))
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, favourites).commitNow()
        val answer = ViewModelProvider(favourites)[LannoLorFavoritesViewModel::class.java].rankingLiveData
        val answers = mutableListOf<LoadResult<ChallengeFavoriteManagersResponse>>()
        // Every published answer is collected, so the number of loads can be waited on.
        answer.observeForever { answers += it }
        idleUntil { answers.size == 2 } // the screen's two loads on start
        val list = home.findViewById<RecyclerView>(R.id.challenge_ranking_favorites_list)

        // the live match day begins: the ranking loads again and, no match analysed yet, shows pending dots
        home.lifecycleScope.launch { App.instance.component.get(AppEventBus::class.java).post(CompetitionEvent("c1")) }
        // The event is posted from the activity's lifecycle scope with competition c1, which
        // matches the fragment's ScreenData; the third answer is the reload it causes.
        idleUntil { answers.size == 3 }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the row's change animation ends
        // The first row is the favourite, still pending, because no match has been analysed.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.pending_points_animation_view).visibility)

        // the first match is analysed (the stand-in never says so: that answer is handed in)
        answer.value = Success(success(answers.last()).copy(isFirstMatchOfTheMatchDayAnalyzed = true))
        // The copy keeps the reloaded answer and changes only the analysed flag, so this flag
        // alone switches the row from pending dots to points.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val row = list.getChildAt(0)
        val points = row.findViewById<TextView>(R.id.ranking_user_points_text_view)
        assertEquals("Max", row.findViewById<TextView>(R.id.challenge_ranking_user_name_text_view).text.toString())
        assertEquals(View.VISIBLE, points.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.pending_points_animation_view).visibility)
        assertEquals(home.getColor(R.color.kb4_tertiary), points.currentTextColor) // 0 points, in the live colour
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aTopTenRowThatShowedAnOfficialAccountShowsTheNextManagerWithoutTheVerifiedMark() {
        join("ch-1")
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val topTen = LannoLorTopTenFragment.newInstance(ScreenData(challengeId = "ch-1", challengeType = 1))
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, topTen).commitNow()
        val answer = ViewModelProvider(topTen)[LannoLorTopTenViewModel::class.java].rankingResult
        val answers = mutableListOf<LoadResult<TopRankingManagersResponse>>()
        answer.observeForever { answers += it }
        idleUntil { answers.size == 2 } // the screen's two loads on start
        // So far the only ranked manager is the user; his entry is reused in the answers set by
        // hand.
        val cleo = success(answers.last()).rankedManagers!!.single()
        val list = home.findViewById<RecyclerView>(R.id.challenge_ranking_list)
        // The first row is looked up again on each use, because the list can rebind or replace its
        // views between answers.
        val firstName = { list.getChildAt(0).findViewById<TextView>(R.id.challenge_ranking_user_name_text_view) }

        // an official account leads for a while, then the ranking is loaded again without it
        // (the stand-in holds no official account: these answers are handed in)
        val official = ChallengeTopManager("bl", "Bundesliga", false, 1, 0, true, false, null)
        // The official account leads at placement 1, and the user moves to placement 2.
        answer.value = Success(TopRankingManagersResponse(arrayListOf(official, cleo.copy(placement = 2)), null, 2, 1, false))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the row's change animation ends
        // Index 2 of the relative compound drawables is the end side, where the verified mark sits
        // on the official account's row.
        assertTrue(firstName().text.toString() == "Bundesliga" && firstName().compoundDrawablesRelative[2] != null)
        answer.value = Success(TopRankingManagersResponse(arrayListOf(cleo), null, 1, 1, false))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("Cleo", firstName().text.toString())
        // The same first row now shows the user, with no end drawable left over from the official
        // account.
        assertEquals(null, firstName().compoundDrawablesRelative[2])
    }

    /**
     * Fails the test through assertTrue once ten seconds pass, rather than returning a result.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("not shown in time", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
