/*
 * Shows a competition's club ranking table and animates live point changes and position moves from
 * match player events. Table data flows from the view model's tableState into the adapter. Live
 * events arrive through a lifecycle-independent observer and pass through onLiveEvent. The next
 * event is animated immediately only while isFirstLoad is true; otherwise it is queued in
 * pendingPlayerEvents. The adapter's third callback, onRankingItemClicked, finishes the running
 * animation, sets isFirstLoad back to true and then applies either the next queued event or a
 * deferred sort. isPaused and the queue are reset in onPause, so no stale events are replayed
 * after resuming.
 */
package zalneria

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.competitionSection.clubCenter.ClubCenterActivity
import app.competition.ui.CompetitionFragment
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.MatchEventsContainer
import app.events.MatchPlayerEvent
import app.model.ZalneRiaRankingClub
import app.model.mapToAppConfigData
import api.response.ZalneRiaRankingResponse
import app.ui.binding.ZalneRiaRankingBinding
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.isEventTypeInNegativeRange
import app.util.Success
import app.util.findCompetition
import app.util.getPointsAnimationDuration
import app.util.launchWithTransition
import app.util.showToast
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ranking.ClubRankingAdapter
import versioncheck.UpsellingBottomSheet

/**
 * Tabellen-Ranking-Fragment einer Competition.
 */
class ZalneRiaFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: ZalneRiaRankingBinding? = null
    /**
     * Reading this outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Kept so that the observeForever registration can be removed by hand.
     */
    private var observer: Observer<LiveEvent>? = null
    private var animationDuration: Long = 0
    /**
     * Stays null if initRankingList ran without an activity; setupPointsAnimation then skips the
     * animator settings.
     */
    private var itemAnimator: DefaultItemAnimator? = null
    /**
     * Assigned in initResultLauncher during onViewCreated; launching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set in onPause and cleared when new table data arrives or the club center returns RESULT_OK;
     * while it is true, incoming events are dropped.
     */
    private var isPaused: Boolean = false
    /**
     * Records a sort change that arrived while an event animation was in progress; it is applied
     * by the next onRankingItemClicked.
     */
    private var pendingSorting: Boolean = false
    /**
     * Stays null until setSortingMode is called; applyDelayedSorting does nothing while it is
     * null.
     */
    private var sortingMode: Int? = null

    private val viewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory).get(ZalneRiaRankingViewModel::class.java)
    }
    /**
     * The callbacks are, in order: open the club center, animate a club move, and advance to the
     * next queued event.
     */
    private val rankingAdapter by lazy {
        ClubRankingAdapter(
            { clubId -> onClubInfoClicked(clubId) },
            { club -> applyClubEvent(club) },
            { club -> onRankingItemClicked(club) }
        )
    }
    /**
     * Acts as an idle flag. It starts true, is set false by each adapter completion lambda, and is
     * set true again by onRankingItemClicked and reloadCompetition.
     */
    private var isFirstLoad = true
    /**
     * FIFO queue: applyNextPendingPlayerEvent takes entries from the front.
     */
    private var pendingPlayerEvents = arrayListOf<MatchPlayerEvent>()

    private fun onClubInfoClicked(clubId: String) {
        activity?.let { activity ->
            if (viewModel.liveMatchDay.value == false || viewModel.liveUpdateAllowed.value == true) {
                val screenData = ScreenData(
                    competitionId = viewModel.competitionId ?: "",
                    clubId = clubId,
                    isLive = viewModel.liveMatchDay.value == true,
                    section = NavigationSection.COMPETITION.section
                )
                activityResultLauncher.launchWithTransition(this.activity, ClubCenterActivity.createIntent(activity, screenData))
            } else {
                showClubCenterDialog()
            }
        }
    }

    private fun onClubDataResolved(clubs: List<ZalneRiaRankingClub>?) {
        clubs?.let {
            // isLive == true excludes null. For example, 2 live clubs show zeros, while 0 or 3
            // live clubs do not.
            val liveMatchesCount = it.count { club -> club.isLive == true }
            rankingAdapter.setShouldShowZeros(liveMatchesCount in 1..2)
            rankingAdapter.updateClubs(it)
            // Arriving data resumes event handling after onPause set the flag.
            isPaused = false
        }
    }

    private fun renderState(state: LoadResult<ZalneRiaRankingResponse>) {
        // Any other LoadResult subtype is ignored.
        when (state) {
            is Success<ZalneRiaRankingResponse> -> onClubDataResolved(state.data.zalneRiaClubs)
            is ErrorResult -> showErrorState(state.error)
        }
    }

    private fun showErrorState(throwable: Throwable?) {
        // A null error is ignored. A non-null error is always logged, but the toast appears only
        // while the fragment is attached to an activity.
        throwable?.let { error ->
            CrashReporter.logException(error)
            val errorData = ErrorMapper.toErrorData(error)
            activity?.let {
                val message = ErrorMapper.toMessage(it, errorData)
                showToast(message)
            }
        }
    }

    /**
     * Takes one event per call, does not check isFirstLoad, and does nothing while paused.
     */
    private fun applyNextPendingPlayerEvent() {
        if (pendingPlayerEvents.isNotEmpty() && !isPaused) {
            val playerEvent = pendingPlayerEvents.removeFirstOrNull()
            playerEvent?.let {
                setupPointsAnimation(it)
                rankingAdapter.applyPlayerEvent(it) {
                    isFirstLoad = false
                }
            }
        }
    }

    private fun applyPlayerEventsBatch(batch: ArrayList<MatchPlayerEvent?>) {
        if (batch.isNotEmpty()) {
            // For a batch [a, b, c] while idle, a is animated and b and c are queued. If the first
            // entry is null, nothing is animated, isFirstLoad stays true, and the rest are still
            // queued.
            if (isFirstLoad) {
                val playerEvent = batch[0]
                playerEvent?.let {
                    setupPointsAnimation(it)
                    rankingAdapter.applyPlayerEvent(it) {
                        isFirstLoad = false
                    }
                }
                if (batch.isNotEmpty()) {
                    for (index in 1 until batch.size) {
                        batch[index]?.let { pendingPlayerEvents.add(it) }
                    }
                }
            } else {
                // While busy, the whole batch is queued and null entries are skipped.
                for (event in batch) {
                    event?.let { pendingPlayerEvents.add(it) }
                }
            }
        }
    }

    private fun applyClubEvent(club: ZalneRiaRankingClub) {
        rankingAdapter.moveClub(club) {
            isFirstLoad = false
        }
    }

    private fun renderEvents(liveEvent: MatchEventsContainer) {
        if (!isPaused) {
            // Keeps only player events that cast to MatchPlayerEvent, are outside the negative
            // type range, and belong to a team shown in the adapter.
            val playerEvents = liveEvent.itemsParsed
                ?.filter { it.payloadType == LiveEventType.PlayerEvent.type }
                ?.map { it as? MatchPlayerEvent }
                ?.filterNot { isEventTypeInNegativeRange(it?.eventTypeId) }
                ?.filter { rankingAdapter.containsTeam(it?.teamId) }
            if (playerEvents != null) {
                applyPlayerEventsBatch(ArrayList(playerEvents))
            }
        }
    }

    private fun applyPlayerEvent(liveEvent: MatchPlayerEvent) {
        // Uses the same filters as the batch path, applied to a single event.
        if (isEventTypeInNegativeRange(liveEvent.eventTypeId) || isPaused) return
        if (!rankingAdapter.containsTeam(liveEvent.teamId)) return
        if (isFirstLoad) {
            setupPointsAnimation(liveEvent)
            rankingAdapter.applyPlayerEvent(liveEvent) {
                isFirstLoad = false
            }
        } else {
            pendingPlayerEvents.add(liveEvent)
        }
    }

    fun onLiveEvent(liveEvent: LiveEvent?) {
        // Needed because the events observer is registered with observeForever and therefore fires
        // even when the fragment is not resumed. LiveEvent subtypes other than the two handled
        // below are ignored.
        if (!isResumed || liveEvent == null) return

        when (liveEvent) {
            is MatchPlayerEvent -> applyPlayerEvent(liveEvent)
            is MatchEventsContainer -> renderEvents(liveEvent)
        }
    }

    private fun initViewModel() {
        // These three observers are tied to the view lifecycle; only events needs the manual
        // removal done in onDestroyView.
        viewModel.tableState.observe(viewLifecycleOwner) { renderState(it) }
        // Der Observer wird sofort gemerkt, damit onDestroyView ihn wieder entfernen kann
        val liveObserver = Observer<LiveEvent> { onLiveEvent(it) }
        observer = liveObserver
        viewModel.events.observeForever(liveObserver)
        viewModel.liveMatchDay.observe(viewLifecycleOwner) { rankingAdapter.setLiveMatchDay(it) }
        viewModel.liveUpdateAllowed.observe(viewLifecycleOwner) { rankingAdapter.setHasUserPermission(it) }
    }

    private fun initRankingList() {
        // Without an activity the list is left unconfigured and itemAnimator stays null.
        activity?.let { activity ->
            val linearLayoutManager = LinearLayoutManager(activity)
            binding.rankingList.layoutManager = linearLayoutManager
            binding.rankingList.adapter = rankingAdapter
            binding.rankingList.isNestedScrollingEnabled = false
            itemAnimator = DefaultItemAnimator()
            binding.rankingList.itemAnimator = itemAnimator
            // Turning off change animations leaves only move animations, whose duration
            // setupPointsAnimation sets.
            itemAnimator?.supportsChangeAnimations = false
        }
    }

    private fun setupPointsAnimation(liveEvent: MatchPlayerEvent) {
        // The move duration is derived from the event's player points; change animations are set
        // to take zero time.
        animationDuration = getPointsAnimationDuration(liveEvent.playerPoints).toLong()
        rankingAdapter.setAnimationDuration(animationDuration)
        itemAnimator?.let {
            it.moveDuration = animationDuration
            it.changeDuration = 0L
            binding.rankingList.itemAnimator = it
        }
    }

    fun setSortingMode(sortingOption: Int, isChanged: Boolean = false) {
        sortingMode = sortingOption
        // If isChanged is false, the sort is applied at once. If it is true, the sort waits for
        // the queued events: it is flushed now when idle, or deferred through pendingSorting.
        if (isChanged) {
            if (isFirstLoad) {
                applyDelayedSorting()
            } else {
                pendingSorting = true
            }
        } else {
            rankingAdapter.setSortingOption(sortingOption)
        }
    }

    private fun initResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val parentFrame = parentFragment
                val competitionFragment = parentFrame as? CompetitionFragment
                competitionFragment?.resetCollapse()
                isPaused = false
            }
        }
    }

    private fun readArguments() {
        loadCompetition(arguments?.getString(ARG_COMPETITION_ID))
    }

    private fun onRankingItemClicked(club: ZalneRiaRankingClub) {
        // Marks the current animation as done and sets the idle flag. It then applies a deferred
        // sort if one is pending, otherwise the next queued event.
        rankingAdapter.finishClubAnimation(club)
        isFirstLoad = true
        if (!pendingSorting) {
            applyNextPendingPlayerEvent()
        } else {
            pendingSorting = false
            applyDelayedSorting()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ZalneRiaRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRankingList runs before initViewModel, so the adapter and item animator are in place
        // before any data or events arrive.
        viewModel.subscribeToEvents()
        readArguments()
        initRankingList()
        initViewModel()
        initResultLauncher()
    }

    override fun onDestroy() {
        // The observer from observeForever is not bound to a lifecycle, so it must be removed
        // explicitly. onDestroyView normally removes it first.
        val liveObserver = observer
        liveObserver?.let { viewModel.events.removeObserver(it) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference makes onDestroy's removal a no-op and lets a new view register a
        // fresh observer.
        observer?.let { viewModel.events.removeObserver(it) }
        observer = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        trackEvent(TrackingScreen.COMPETITION_TABLE.eventName)
        // Reloads the table on every resume; a successful load clears isPaused.
        viewModel.loadZalneRia()
    }

    override fun onPause() {
        isPaused = true
        // Queued events are discarded rather than replayed after resuming.
        pendingPlayerEvents.clear()
        super.onPause()
    }

    private fun showClubCenterDialog() {
        val upsellingDialog = UpsellingBottomSheet(UpsellingBottomSheet.UpsellingType.CLUB_CENTER)
        upsellingDialog.showIn(parentFragmentManager)
    }

    private fun applyDelayedSorting() {
        // The local copy allows the smart cast inside the lambda. All queued events go to the
        // adapter, the queue is cleared, and the sort is applied in the adapter's completion
        // callback.
        val sortingMode = this.sortingMode
        sortingMode?.let {
            rankingAdapter.applyPendingEvents(pendingPlayerEvents) {
                rankingAdapter.setSortingOption(sortingMode)
            }
            pendingPlayerEvents.clear()
        }
    }

    fun loadCompetition(competitionId: String?) {
        // A null id is ignored. If findCompetition finds no match, null is passed on as the
        // config.
        if (competitionId != null) {
            viewModel.applyAppConfig(findCompetition(competitionId)?.mapToAppConfigData())
        }
    }

    fun reloadCompetition(competitionId: String?) {
        // Clears the queue and the rows before loading, then marks the list idle so that the first
        // event of the new competition animates at once.
        pendingPlayerEvents.clear()
        rankingAdapter.clear()
        loadCompetition(competitionId)
        isFirstLoad = true
    }

    companion object {
        /**
         * newInstance writes the id under this key and readArguments reads it back.
         */
        private const val ARG_COMPETITION_ID = "ci"

        fun newInstance(currentCompetition: String?): ZalneRiaFragment {
            val fragment = ZalneRiaFragment()
            val bundle = Bundle()
            bundle.putString(ARG_COMPETITION_ID, currentCompetition)
            fragment.arguments = bundle
            return fragment
        }
    }
}
