package com.jalnetix.bundesliga

import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.di.factories.BackendApiModule
import app.ixtelor.repository.IxteLorRepository
import app.league.IxteLorViewModel
import app.placebid.PlaceBidForPlayerViewModel
import com.jalnetix.bundesliga.data.model.LeagueData
import createLeague.CreateNewLeagueViewModel
import kotlinx.coroutines.runBlocking
import activities.ActivitiesViewModel
import adminSettings.AdminSettingsViewModel
import lineup.Formation
import lineup.MyTeamDetailsViewModel
import app.model.LineUpData
import app.model.LineupPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pelvomex.PelvoMexViewModel
import stubs.backend.BackendStandIn
import ui.leagueinvite.LeagueInviteViewModel
import androidx.recyclerview.widget.RecyclerView
import app.model.GameLeagueData
import zenneria.ZenneRiaAdapter

/**
 * The league screens' view models, made the way the screens make them, against the backend stand-in
 * started here on a free port of 127.0.0.1: a user logs in, creates a league through the create-league
 * screen's view model, and the league home, the league selection and the invite sheet read it back.
 */
@RunWith(RobolectricTestRunner::class)
class LeagueScreensTest {

    /**
     * Recreated before each test, so leagues from one test never show in another.
     */
    private lateinit var standIn: BackendStandIn

    @Before
    fun startStandInAndLogIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        signUpAndLogIn("Lena")
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** Runs the main looper until the view model has posted a result. */
    private fun <T> await(liveData: LiveData<LoadResult<T>>): LoadResult<T> {
        // A value already posted returns at once without idling; after 10,000 ms without one, the
        // AssertionError is thrown.
        val until = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value ?: throw AssertionError("no result posted")
    }

    private fun createLeague(name: String): String {
        val create = CreateNewLeagueViewModel()
        create.setName(name)
        create.setPublic(false)
        create.setGameplayMode(app.enums.GameMode.WITHOUT_TEAM.mode) // no starting squad: the test deals its own
        create.createNewLeague()
        // The cast and !! make an error result or a missing id fail here, at the league's
        // creation, not later.
        return (await(create.createLeagueResultLiveData) as Success).data.leagueId!!
    }

    @Test
    fun leagueHomeShowsTheLeagueTheUserCreated() {
        val leagueId = createLeague("Sunday Kickers")

        val home = IxteLorViewModel()
        // leagueId must be set before getDataFromBackend is called.
        home.leagueId = leagueId
        home.getDataFromBackend()

        val info = (await(home.leagueInfoLiveData) as Success).data
        assertEquals("Sunday Kickers", info.leagueName)
    }

    @Test
    fun leagueSelectionListsTheUsersLeagues() {
        val leagueId = createLeague("Office League")

        // Made through the app's view model factory rather than by constructor.
        val selection = App.instance.viewModelFactory.create(PelvoMexViewModel::class.java)
        selection.loadMyLeagues()

        val leagues = (await(selection.leaguesLiveData) as Success).data
        // Lena holds only the league just created, so exactly one id comes back; the list's
        // entries may be null, hence it?.id.
        assertEquals(listOf(leagueId), leagues.listOfMyLeagues.map { it?.id })
        assertEquals(listOf("Office League"), leagues.listOfMyLeagues.map { it?.name })
    }

    @Test
    fun inviteCodeOfTheLeagueValidatesToThatLeague() = runBlocking {
        val leagueId = createLeague("Friends Cup")
        // The code is fetched from the repository, not from any screen, and then handed to the
        // invite view model.
        val code = (App.instance.component.get(IxteLorRepository::class.java).getInviteFriendsCode(leagueId) as Success).data.code!!

        val invite = App.instance.viewModelFactory.create(LeagueInviteViewModel::class.java)
        invite.validateInvitationCode(code)

        val validated = (await(invite.validationResult) as Success).data
        assertEquals(leagueId, validated.leagueId)
        assertEquals("Friends Cup", validated.leagueName)
        // The inviter is the logged-in creator, Lena.
        assertEquals("Lena", validated.invitedByUsername)
    }

    @Test
    fun unknownInviteCodeComesBackAsError() {
        val invite = App.instance.viewModelFactory.create(LeagueInviteViewModel::class.java)
        invite.validateInvitationCode("NOSUCHCODE")
        // Only the kind of result is checked, not the error it carries.
        assertTrue(await(invite.validationResult) is ErrorResult)
    }

    @Test
    fun offerPlacedOnAPlayerReachesTheLeagueMarket() {
        val leagueId = createLeague("Market Friends")

        val bid = App.instance.viewModelFactory.create(PlaceBidForPlayerViewModel::class.java)
        bid.league = LeagueData(leagueId, BackendStandIn.COMPETITION_ID)
        bid.submitBid("player-7", 1_250_000.0)

        val offerId = (await(bid.offerResult) as Success).data.offerId
        // single requires exactly one offer held for that league.
        val held = standIn.leagues.getValue(leagueId).offers.single()
        assertEquals(offerId, held.id)
        assertEquals("player-7", held.playerId)
        // A delta of 0.0 demands the exact price, 1,250,000.
        assertEquals(1_250_000.0, held.price, 0.0)
    }

    /**
     * The id is passed for both of the first two parameters and null for every other one.
     */
    private fun lineupPlayer(id: String) = LineupPlayer(id, id, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, matchDayStatus = null)

    @Test
    fun lineupSavedThroughTheLineupScreenComesBack() {
        val leagueId = createLeague("Lineup League")
        val lineup = App.instance.viewModelFactory.create(MyTeamDetailsViewModel::class.java)
        lineup.leagueData = LeagueData(leagueId, BackendStandIn.COMPETITION_ID)

        // 4-4-2 with a keeper, two defenders and one forward: the empty slots go to the server as null
        lineup.onLineUpChanged(LineUpData(arrayListOf(lineupPlayer("gk-1")),
            arrayListOf(lineupPlayer("df-1"), lineupPlayer("df-2")), arrayListOf(),
            arrayListOf(lineupPlayer("fw-1")), Formation.FOUR_FOUR_TWO))
        // The save must succeed before the lineup is loaded again.
        assertTrue(await(lineup.squadFormationData) is Success)

        lineup.loadDataFromBackend()
        val saved = (await(lineup.lineupData) as Success).data.myPlayers
        assertEquals(listOf("gk-1", "df-1", "df-2", "fw-1"), saved.map { it.id })
        // Lineup order follows the 4-4-2 slots: keeper 1, defenders 2 and 3 of slots 2 to 5, the
        // lone forward 10, so the empty midfield slots 6 to 9 keep their numbers unused.
        assertEquals(listOf(1, 2, 3, 10), saved.map { it.lineupOrder })
    }

    @Test
    fun leagueSettingsSavedByTheAdminAreReadBack() {
        val leagueId = createLeague("Old Name")
        val edit = AdminSettingsViewModel()
        edit.leagueData = LeagueData(leagueId, BackendStandIn.COMPETITION_ID)
        edit.setLeagueName("Thursday Club")
        edit.setDescription("Kick-off after work")
        // Saves the name and description set just above in one call.
        edit.saveLeagueData()
        assertTrue(await(edit.leagueSaveResult) is Success)

        val reopened = AdminSettingsViewModel()
        reopened.leagueData = LeagueData(leagueId, BackendStandIn.COMPETITION_ID)
        reopened.loadSettings()
        val settings = (await(reopened.leagueDetailResult) as Success).data!!
        assertEquals("Thursday Club", settings.leagueName)
        assertEquals("Kick-off after work", settings.leagueDescription)
        // the managers follow the settings in the same load
        val until = System.currentTimeMillis() + 10_000
        while (reopened.managers.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Lena"), reopened.managers.value?.map { it.name })
    }

    @Test
    fun commentSentOnAFeedItemIsListedUnderIt() {
        val leagueId = createLeague("Chatty League")
        val feed = ActivitiesViewModel()
        feed.league = LeagueData(leagueId, BackendStandIn.COMPETITION_ID)
        feed.feedItemId = "feed-1"
        // pending-1 comes back with the send result, tying the answer to the comment that was
        // pending.
        feed.sendComment("What a transfer!", "pending-1")

        // commentSendResult holds a pair, not a load result, so it is polled by hand like the
        // managers above.
        val until = System.currentTimeMillis() + 10_000
        while (feed.commentSendResult.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val (sent, pendingId) = feed.commentSendResult.value!!
        assertTrue(sent is Success)
        assertEquals("pending-1", pendingId)

        feed.loadComments("feed-1")
        val comments = (await(feed.comments) as Success).data
        // Exactly one comment is held for the item, the one just sent.
        assertEquals(1, comments.countOfComments)
        assertEquals(listOf("What a transfer!" to "Lena"), comments.comments!!.map { it.comment to it.userName })
    }

    /** A comment the user posts joins the feed item's comment list and raises the count shown above it. */
    @Test
    fun postedCommentJoinsTheCommentsList() {
        // Built with a context wrapped in the app's theme and no attribute set.
        val view = com.jalnetix.bundesliga.ui.custom.comments.CommentsView(android.view.ContextThemeWrapper(App.instance, R.style.AppTheme), null)
        view.addComment(app.model.ActivityItemCommentData(null, "u1", "Lena", null, "Nice buy", "c1"))
        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.comments_list)
        // One comment added gives one row.
        assertEquals(1, list.adapter!!.itemCount)
        // The count above the list shows 1.
        assertEquals("1", view.findViewById<android.widget.TextView>(R.id.comments_count_text_view).text.toString())
    }

    /** A further page of the find list joins below the rows it shows, the create row on top included. */
    @Test
    fun furtherPageOfTheFindListIsInsertedBelowTheShownRows() {
        fun league(name: String) = GameLeagueData(name, name, BackendStandIn.COMPETITION_ID, 1, 18)
        // Starts with no leagues.
        val list = ZenneRiaAdapter(mutableListOf(), false, {}, {})
        list.setLeagues(listOf(league("Friends Cup"), league("Office League")), true)
        val inserted = mutableListOf<Pair<Int, Int>>()
        list.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        list.appendLeagues(listOf(league("Sunday Kickers")))
        // The create row and the two leagues fill positions 0 to 2, so the appended league is
        // inserted at 3 as one item, and the count becomes 4.
        assertEquals(listOf(3 to 1), inserted)
        assertEquals(4, list.itemCount)
    }
}
