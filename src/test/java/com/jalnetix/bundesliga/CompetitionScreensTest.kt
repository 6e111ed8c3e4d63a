/*
 * Tests the competition section's view models and adapters without their screens, making each view
 * model through App's view model factory and a shared ViewModelStore. A BackendStandIn started
 * before each test supplies the data, and BackendApiModule's URL property points at it. Results
 * come as LiveData that fills asynchronously, so the await extension keeps running the main looper
 * until a value arrives. Expected values are read back from the server's own collections
 * (fixtures, clubPoints, leagues), so the checks follow whatever data it holds. Live-event tests
 * use LiveEventsViewModel directly and feed it JSON messages, or post on the app's LiveEventBus.
 */
package com.jalnetix.bundesliga

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import android.widget.FrameLayout
import android.widget.TextView
import app.util.LoadResult
import app.util.Success
import app.competition.table.PointsMode
import app.model.AppConfigData
import app.ranking.RankingViewModel
import app.ranking.ClubRankingAdapter
import createLeague.CreateNewLeagueViewModel
import app.search.players.SearchPlayersViewModel
import zalneria.ZalneRiaRankingViewModel
import app.competition.ui.CompetitionSectionViewModel
import app.di.factories.BackendApiModule
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.LiveMatchGoalsChangedEvent
import app.events.LiveMatchTimeChangedEvent
import app.events.MatchEventsContainer
import app.events.MatchPlayerEvent
import app.events.LiveEventBus
import app.events.LiveEventsViewModel
import competition.table.official.ZalneRiaOfficialViewModel
import app.fixtures.CompetitionFixturesViewModel
import app.fixtures.FixtureListAdapter
import app.ui.binding.CompetitionFixtureTitleBinding
import android.view.LayoutInflater
import com.jalnetix.bundesliga.data.model.CompetitionFixture
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * The competition section's view models, made the way the screens make them (App's view model
 * factory and component), against the backend stand-in on a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class CompetitionScreensTest {

    private lateinit var standIn: BackendStandIn
    private val viewModels = ViewModelStore()

    @Before
    fun startStandIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
    }

    @After
    fun stopStandIn() {
        viewModels.clear()
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /**
     * Unlike idleUntil in the shop test, the loop ends quietly at the ten-second deadline, and
     * only the null check afterwards fails.
     */
    private fun <T> LiveData<T>.await(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A LiveData that never gets a value fails with "no value arrived", so await never returns
        // null.
        return value ?: throw AssertionError("no value arrived")
    }

    @Test
    fun competitionSwitcherListsTheCompetitionsTheServerHolds() {
        // The view model is fetched from the shared store through App's factory, the way a screen
        // gets it.
        val viewModel = ViewModelProvider(viewModels, App.instance.viewModelFactory)[CompetitionSectionViewModel::class.java]
        viewModel.selectedCompetitionId = BackendStandIn.COMPETITION_ID
        viewModel.getCompetitions()

        val result = viewModel.competitionsResponseLiveData.await() as Success
        // The loaded list has to be handed back through setAllCompetitions before
        // competitionLiveData publishes the selected competition.
        viewModel.setAllCompetitions(result.data)
        val shown = viewModel.competitionLiveData.await()

        // The server holds two competitions, COMPETITION_ID and "2", in that order.
        assertEquals(listOf(BackendStandIn.COMPETITION_ID, "2"), viewModel.competitionList.map { it.id })
        assertEquals("Bundesliga", shown?.name)
    }

    @Test
    fun fixturesTabShowsTheServersMatchdaysWithTheCurrentOne() {
        val viewModel = ViewModelProvider(viewModels, App.instance.viewModelFactory)[CompetitionFixturesViewModel::class.java]
        viewModel.competitionId = BackendStandIn.COMPETITION_ID
        viewModel.getCompetitionFixtures()

        val fixtures = (viewModel.fixturesLiveData.await() as Success).data
        val held = standIn.fixtures
        // The server's current matchday is 2.
        assertEquals(2, fixtures.currentMatchDay)
        // Flattening every matchday's fixtures in order must give the server's fixture ids in the
        // server's order.
        assertEquals(held.map { it.id }, fixtures.competitionFixtureMatchDays!!.flatMap { day -> day.competitionFixtures!!.map { it.matchId } })
        val played = fixtures.competitionFixtureMatchDays!!.first().competitionFixtures!!.first()
        // The first fixture of the first matchday has been played and ended 2 to 1.
        assertEquals(listOf(2, 1), listOf(played.firstTeamGoals, played.secondTeamGoals))
    }

    @Test
    fun fixturesOfAnUnknownCompetitionComeBackAsAnError() {
        val viewModel = ViewModelProvider(viewModels, App.instance.viewModelFactory)[CompetitionFixturesViewModel::class.java]
        viewModel.competitionId = "no-such-competition"
        viewModel.getCompetitionFixtures()

        val result: LoadResult<*> = viewModel.fixturesLiveData.await()
        // Any non-Success result passes, and await still requires that some value arrives.
        assertTrue(result !is Success<*>)
    }

    @Test
    fun aMessageOnASubscribedChannelReachesTheLiveEventBusTyped() {
        val viewModel = LiveEventsViewModel()
        viewModel.subscribeIfNotEmpty(arrayListOf("match-channel"))
        // UNDISPATCHED runs the collector at once up to its first suspension, so it is already
        // listening on events before anything is published.
        val received = CoroutineScope(Dispatchers.Main).async(start = CoroutineStart.UNDISPATCHED) {
            viewModel.liveEventsHelper.events.first()
        }

        // A channel nobody subscribed to delivers nothing; the subscribed one delivers the goal change.
        viewModel.pubNub.publishLocally("other-channel", JsonParser.parseString("""{"t":39,"mi":"m3"}"""))
        // The message type comes from LiveEventType.MatchGoalsChanged, so the test follows that
        // enum's value.
        viewModel.pubNub.publishLocally(
            "match-channel",
            JsonParser.parseString("""{"t":${LiveEventType.MatchGoalsChanged.type},"mi":"m3","t1g":2,"t2g":1}""")
        )
        // Idling the main looper delivers the parsed event to the waiting collector.
        shadowOf(Looper.getMainLooper()).idle()

        // The await must already have finished here, so runBlocking below returns at once instead
        // of blocking.
        assertTrue(received.isCompleted)
        // The goals t1g and t2g arrive as clubOneGoals and clubTwoGoals.
        val event = runBlocking { received.await() } as LiveMatchGoalsChangedEvent
        assertEquals(listOf("m3", "2", "1"), listOf(event.matchId, "${event.clubOneGoals}", "${event.clubTwoGoals}"))
    }

    @Test
    fun aMessagesEventIsSplitIntoItsItemsEachParsedByItsOwnType() {
        val viewModel = LiveEventsViewModel()
        val message = JsonParser.parseString(
            """{"t":${LiveEventType.MessagesEvent.type},"it":[
                {"t":${LiveEventType.MatchMinuteChanged.type},"mi":"m3","mt":61},
                {"t":${LiveEventType.PlayerEvent.type}},
                {"t":999}]}"""
        )
        // Only the payload type is given; parseEvent takes the rest from the JSON.
        val base = LiveEvent(payloadType = LiveEventType.MessagesEvent.type)

        // A MessagesEvent parses into a MatchEventsContainer whose itemsParsed holds one parsed
        // event for each entry of "it".
        val container = viewModel.parseEvent(base, message) as MatchEventsContainer

        val items = container.itemsParsed!!
        assertTrue(items[0] is LiveMatchTimeChangedEvent)
        assertTrue(items[1] is MatchPlayerEvent)
        // The exact class is compared, so an entry of an unlisted type must come back as a plain
        // LiveEvent and not a subclass.
        assertEquals(LiveEvent::class.java, items[2].javaClass)
    }

    @Test
    fun officialTablePublishesEachLiveEventOnce() {
        val viewModel = ViewModelProvider(viewModels, App.instance.viewModelFactory)[ZalneRiaOfficialViewModel::class.java]
        // listening starts on a live matchday, and again when a competition event says it has begun
        viewModel.subscribeToLiveEvents()
        // The second call must not add a second listener.
        viewModel.subscribeToLiveEvents()
        var published = 0
        // observeForever counts every value published, with no lifecycle owner needed.
        viewModel.liveEventData.observeForever { published++ }

        val bus = App.instance.component.get(LiveEventBus::class.java)
        // post is called from a coroutine on the main dispatcher, so it runs while the looper is
        // idled below.
        CoroutineScope(Dispatchers.Main).launch { bus.post(LiveEvent(payloadType = LiveEventType.ZalneRiaTeamChanged.type)) }
        shadowOf(Looper.getMainLooper()).idle()

        // One event posted after two subscriptions is published exactly once.
        assertEquals(1, published)
    }

    /**
     * The shop test's setup does the same with another name; this file logs in only in the tests
     * that call logIn.
     */
    private fun logIn() = signUpAndLogIn("Mia")

    @Test
    fun liveClubRankingListsTheServersClubsBySeasonPoints() {
        logIn()
        val viewModel = ViewModelProvider(viewModels, App.instance.viewModelFactory)[ZalneRiaRankingViewModel::class.java]
        // Only the competition id is given; the nine other configuration fields are null.
        viewModel.applyAppConfig(AppConfigData(BackendStandIn.COMPETITION_ID, null, null, null, null, null, null, null, null, null))
        viewModel.loadZalneRia()
        val clubs = (viewModel.tableState.await() as Success).data.zalneRiaClubs

        // The ranking screen's adapter orders the rows by the chosen points and numbers them.
        val adapter = ClubRankingAdapter({}, {}, {})
        // Sorting is chosen with the position of PointsMode.SEASON_POINTS.
        adapter.setSortingOption(PointsMode.SEASON_POINTS.position)
        adapter.updateClubs(clubs)
        val parent = FrameLayout(App.instance)
        // Every row is created with view type 0 and bound by hand, since the adapter is not
        // attached to any list.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }
        val shown = rows.map { it.itemView.findViewById<TextView>(R.id.club_name).text.toString() }
        // sortedByDescending is stable, so clubs with equal season points keep the server's order
        // in the expected list.
        assertEquals(standIn.clubPoints.sortedByDescending { it.seasonPoints }.map { it.name }, shown)
    }

    @Test
    fun playerSearchFindsTheCompetitionsPlayersWhoseNameMatches() {
        logIn()
        val viewModel = ViewModelProvider(viewModels, App.instance.viewModelFactory)[SearchPlayersViewModel::class.java]
        viewModel.seasonId = BackendStandIn.COMPETITION_ID
        // The upper-case query "MUE" must still find the match, so the search does not depend on
        // letter case.
        viewModel.searchPlayers("MUE")

        val results = (viewModel.searchResults.await() as Success).data.results
        // Exactly one player, with id p2, matches the query.
        assertEquals(listOf("p2" to "Jamal Mueller"), results.map { it.playerId to it.playerName })
    }

    @Test
    fun leagueRankingListsTheLeaguesManagers() {
        logIn()
        // This view model is constructed directly, not through the factory.
        val create = CreateNewLeagueViewModel()
        create.setName("Office league")
        create.setPublic(false)
        create.createNewLeague()
        val leagueId = (create.createLeagueResultLiveData.await() as Success).data.leagueId!!

        val viewModel = ViewModelProvider(viewModels, App.instance.viewModelFactory)[RankingViewModel::class.java]
        viewModel.leagueData.leagueId = leagueId
        // Dispatchers.Main keeps the work on the main looper, which await idles.
        viewModel.getDataFromBackend(Dispatchers.Main)

        val ranking = (viewModel.rankingLiveData.await() as Success).data
        // A new league lists only the user who created it.
        assertEquals(listOf("Mia"), ranking.users.map { it.name })
        // The league's competition id is filled in from the server's record of that league.
        assertEquals(standIn.leagues[leagueId]!!.competitionId, viewModel.leagueData.competitionId)
    }

    @Test
    fun fixturesListHeadsEachMatchdayAndScrollsToTheCurrentOne() {
        val viewModel = ViewModelProvider(viewModels, App.instance.viewModelFactory)[CompetitionFixturesViewModel::class.java]
        viewModel.competitionId = BackendStandIn.COMPETITION_ID
        viewModel.getCompetitionFixtures()
        val fixtures = (viewModel.fixturesLiveData.await() as Success).data

        // One header row before each matchday's fixtures, the way the fixtures screen lays them out.
        val rows = fixtures.competitionFixtureMatchDays!!.flatMap { day ->
            listOf(CompetitionFixture(day.currentMatchDay, matchDayTitle = day.matchDayTitle, isHeader = true)) + day.competitionFixtures!!
        }
        // Both callbacks do nothing; only the layout of the rows is tested.
        val adapter = FixtureListAdapter({ _, _, _ -> }, {})
        adapter.setMatchDay(fixtures.currentMatchDay!!)
        // The callback passed after the rows does nothing.
        adapter.submitFixtures(rows) {}

        // Header rows have view type 1 and fixtures type 0: two matchdays of two fixtures each
        // give [1, 0, 0, 1, 0, 0].
        assertEquals(listOf(1, 0, 0, 1, 0, 0), (0 until adapter.itemCount).map(adapter::getItemViewType))
        val current = adapter.findMatchDayHeaderIndex()
        // The current matchday is 2, whose header sits at index 3, after the first header and its
        // two fixtures.
        assertEquals(3, current)
        val header = CompetitionFixtureTitleBinding.inflate(LayoutInflater.from(App.instance), null, false)
        // The header is bound from the rows at index 3, so it must show that matchday's title.
        adapter.bindHeader(header, current)
        assertEquals("Matchday 2", header.titleTextView.text.toString())
    }
}
