/*
 * Shows a competition table of clubs in a RecyclerView and animates live team-change events on it
 * one at a time. `onViewCreated` wires the view-model observers, applies the competition passed in
 * the arguments, builds the list and registers the profile result launcher, then loads stored data
 * and subscribes to events; `onResume` fetches the table again. Live events arrive through a
 * forever observer and are kept only for teams the adapter already shows. When `initialEvent` is
 * true an event is applied at once, otherwise it is queued in `pendingEvents`, and each
 * `onClubRemoved` callback from the adapter dequeues the next one.
 */
package competition.table.official

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.findCompetition
import app.util.getPointsAnimationDuration
import app.util.launchWithTransition
import app.util.showToast
import app.util.toErrorData
import app.util.toMessage
import app.competition.ui.CompetitionFragment
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.LiveZalneRiaTeamChangedEvent
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.MatchEventsContainer
import app.events.trackEvent
import app.model.ZalneRiaClub
import app.model.mapToAppConfigData
import app.ui.binding.ZalneRiaBinding
import api.response.ZalneRiaResponse
import api.response.UserV4
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.clubProfile.ClubProfileActivity
import ranking.table.RankingAdapter

class ZalneRiaFragment : Fragment() {

    private var _binding: ZalneRiaBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; reading it outside that window throws
     * because `_binding` is null.
     */
    private val binding get() = _binding!!
    private val viewModel by lazy { createViewModel() }
    /**
     * Built on first use with callbacks bound to this fragment, so `adapter` and `viewModel` must
     * not be touched before the fragment is attached.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * True after `onPause` or before opening a club profile, and false again once a club list
     * arrives or the profile returns `RESULT_OK`; while true, batched live events are dropped.
     */
    private var refreshOnResume = false
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var liveEventObserver: Observer<LiveEvent>? = null
    private var itemAnimator: DefaultItemAnimator? = null
    private var moveDuration = 0L
    /**
     * True means the next team-change event may be applied directly; the completion lambdas handed
     * to the adapter set it false, and `onClubRemoved` sets it back to true.
     */
    private var initialEvent = true
    /**
     * FIFO queue of events waiting for the running update: appended at the end, taken from the
     * front in `onClubRemoved`, emptied on pause.
     */
    private val pendingEvents: ArrayList<LiveZalneRiaTeamChangedEvent> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZalneRiaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the data store load, so the first emitted state reaches
        // the adapter; the competition config is applied before loading so the load uses it.
        observeViewModel()
        loadCompetitionFromArguments()
        setupRecyclerView()
        setupActivityResult()

        viewModel.loadFromDataStore()
        viewModel.subscribeToEvents()
    }

    override fun onResume() {
        super.onResume()
        trackEvent(TrackingScreen.COMPETITION_TABLE.eventName)
        // The table is fetched on every resume, which also covers events skipped while paused.
        viewModel.getZalneRia()
    }

    override fun onPause() {
        refreshOnResume = true
        // Queued events are discarded because events are ignored while not resumed and the reload
        // replaces the table.
        pendingEvents.clear()
        super.onPause()
    }

    override fun onDestroy() {
        // The forever observer is not tied to a lifecycle, so it must be removed here or the view
        // model keeps a reference to this fragment.
        liveEventObserver?.let {
            viewModel.liveEventData.removeObserver(it)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Switches the table to another competition and reloads it immediately.
     */
    fun refreshCompetition(competitionId: String?) {
        setCompetition(competitionId)
        viewModel.getZalneRia()
    }

    private fun loadCompetitionFromArguments() {
        setCompetition(arguments?.getString("ci"))
    }

    /**
     * A null id changes nothing; an id that `findCompetition` does not resolve still calls
     * `applyAppConfig` with a null config.
     */
    fun setCompetition(competitionId: String?) {
        competitionId?.let {
            val config = findCompetition(it)?.mapToAppConfigData()
            viewModel.applyAppConfig(config)
        }
    }

    private fun createViewModel(): ZalneRiaOfficialViewModel {
        return ViewModelProvider(this, App.instance.viewModelFactory)
            .get(ZalneRiaOfficialViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.tableState.observe(viewLifecycleOwner, ::updateAmateurState)
        viewModel.tableData.observe(viewLifecycleOwner, ::handleClubsState)
        // This observer outlives the view, so onLiveEvent acts only while resumed. It is stored
        // so it can be replaced when the view is recreated and removed in onDestroy.
        liveEventObserver?.let {
            viewModel.liveEventData.removeObserver(it)
        }
        val observer = object : Observer<LiveEvent> {
            override fun onChanged(t: LiveEvent) {
                onLiveEvent(t)
            }
        }
        liveEventObserver = observer
        viewModel.liveEventData.observeForever(observer)
    }

    private fun updateAmateurState(userInfo: UserV4?) {
        // A null user, or a null `isAmateur` result, counts as not amateur.
        val isAmateur = userInfo?.isAmateur() == true
        adapter.setAmateur(isAmateur)
    }

    private fun handleClubsState(tableData: LoadResult<ZalneRiaResponse?>?) {
        when (tableData) {
            is Success -> {
                // A null response or a null club list leaves the current list and
                // `refreshOnResume` untouched.
                showClubs(tableData.value?.zalneRiaClubs)
            }

            is ErrorResult -> {
                showError(tableData.error)
            }

            null -> Unit
        }
    }

    private fun showClubs(clubs: List<ZalneRiaClub>?) {
        clubs?.let {
            adapter.setClubs(it)
            // Fresh data is shown, so batched live events can be applied again.
            refreshOnResume = false
        }
    }

    private fun showError(throwable: Throwable?) {
        // With a null error nothing happens; otherwise it is logged and a toast is shown only
        // while an activity is attached.
        throwable?.let {
            CrashReporter.logError(it)
            val message = toErrorData(it)
            activity?.let { context ->
                showToast(context.toMessage(message))
            }
        }
    }

    private fun setupRecyclerView() {
        // Without an attached activity the list gets no layout manager or adapter.
        activity?.let {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(it)
                adapter = this@ZalneRiaFragment.adapter
                isNestedScrollingEnabled = false

                // The animator is also kept in a field so `applyEventAnimation` can retune its
                // durations per event; change animations are off, so rebinding a row does not
                // crossfade.
                val animator = DefaultItemAnimator()
                this@ZalneRiaFragment.itemAnimator = animator
                itemAnimator = animator
                animator.supportsChangeAnimations = false
            }
        }
    }

    private fun setupActivityResult() {
        // Only `RESULT_OK` counts: it resets the parent's collapse when the parent is a
        // `CompetitionFragment`, and lets live events through again without waiting for a reload.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    (parentFragment as? CompetitionFragment)?.resetCollapse()

                    refreshOnResume = false
                }
            }
    }

    private fun createAdapter(): RankingAdapter {
        // Argument order matters: the first callback opens a club profile by id, the second moves
        // a selected club, and the third dequeues the next pending event.
        val onClubClicked: (ZalneRiaClub) -> Unit = ::onClubSelected
        val onCompetitionClicked: (String?) -> Unit = ::openClubProfile
        return RankingAdapter(
            onCompetitionClicked,
            onClubClicked,
            ::onClubRemoved
        )
    }

    private fun onClubSelected(club: ZalneRiaClub) {
        // Once the move completes, the adapter's callback marks an update as running, so incoming
        // events are queued.
        adapter.moveClub(club) {
            initialEvent = false
        }
    }

    private fun openClubProfile(clubId: String?) {
        activity?.let { activity ->
            refreshOnResume = true
            activityResultLauncher.launchWithTransition(
                activity,
                ClubProfileActivity.createIntent(
                    activity,
                    ScreenData(
                        competitionId = viewModel.competitionId,
                        clubId = clubId,
                        navigationSection = NavigationSection.COMPETITION.section
                    )
                )
            )
        }
    }

    fun onLiveEvent(liveEvent: LiveEvent?) {
        // The observer lives beyond the view, so events that arrive while not resumed are dropped
        // rather than applied to a hidden or destroyed list.
        if (isResumed && liveEvent != null) {
            if (liveEvent is MatchEventsContainer) {
                handleLiveEventList(liveEvent)
            } else if (liveEvent is LiveZalneRiaTeamChangedEvent) {
                handleTeamChanged(liveEvent)
            }
        }
    }

    private fun handleLiveEventList(liveEvent: MatchEventsContainer) {
        if (!refreshOnResume) {
            liveEvent.itemsParsed?.let { itemsParsed ->
                val list = ArrayList<LiveZalneRiaTeamChangedEvent?>()
                for (event in itemsParsed) {
                    // Only team-changed payloads for teams already in the table are collected. For
                    // example, with three matching events and `initialEvent` true, the first is
                    // animated now and two are queued.
                    if (event.payloadType == LiveEventType.ZalneRiaTeamChanged.type) {
                        val teamChangedEvent = event as? LiveZalneRiaTeamChangedEvent
                        if (adapter.containsTeam(teamChangedEvent?.teamId)) {
                            list.add(teamChangedEvent)
                        }
                    }
                }
                handleTeamChangedEvents(list)
            }
        }
    }

    private fun handleTeamChanged(liveEvent: LiveZalneRiaTeamChangedEvent) {
        // A single event follows the same rule: apply it now if nothing is running, otherwise
        // queue it.
        if (adapter.containsTeam(liveEvent.teamId)) {
            applyEventAnimation(liveEvent)
            if (initialEvent) {
                adapter.applyCompetitionUpdate(liveEvent) {
                    initialEvent = false
                }
            } else {
                pendingEvents.add(liveEvent)
            }
        }
    }

    private fun applyEventAnimation(liveEvent: LiveZalneRiaTeamChangedEvent) {
        // Move duration is derived from the event's competition points (null points are passed
        // through as null), and the adapter and animator get the same value; change duration is
        // zero, and the animator is reassigned so the list uses the new timing.
        moveDuration = getPointsAnimationDuration(liveEvent.competitionPoints?.toInt()).toLong()
        adapter.setAnimationDuration(moveDuration)
        itemAnimator?.let {
            it.moveDuration = moveDuration
            it.changeDuration = 0
            binding.recyclerView.itemAnimator = it
        }
    }

    private fun handleTeamChangedEvents(list: ArrayList<LiveZalneRiaTeamChangedEvent?>) {
        if (list.isNotEmpty()) {
            if (initialEvent) {
                // only the first event is applied now, the rest waits until it is finished
                list[0]?.let { firstEvent ->
                    applyEventAnimation(firstEvent)
                    adapter.applyCompetitionUpdate(firstEvent) {
                        initialEvent = false
                    }
                }
                // Every event after the first is queued in arrival order, skipping nulls.
                if (list.size > 1) {
                    for (index in 1 until list.size) {
                        list[index]?.let { liveEvent: LiveZalneRiaTeamChangedEvent ->
                            pendingEvents.add(liveEvent)
                        }
                    }
                }
            } else {
                for (liveEvent in list) {
                    liveEvent?.let {
                        pendingEvents.add(it)
                    }
                }
            }
        }
    }

    /**
     * Clears the club's animation flags and reopens the gate; if the queue is empty,
     * `initialEvent` stays true and the next event is applied directly.
     */
    private fun onClubRemoved(club: ZalneRiaClub) {
        adapter.clearAnimationFlags(club)
        initialEvent = true
        pendingEvents.firstOrNull()?.let { liveEvent ->
            applyEventAnimation(liveEvent)
            adapter.applyCompetitionUpdate(liveEvent) {
                initialEvent = false
            }
            // Removed only after it has been applied; with an empty queue this block is skipped.
            pendingEvents.removeFirst()
        }
    }

    companion object {
        fun newInstance(currentCompetition: String?): ZalneRiaFragment {
            val fragment = ZalneRiaFragment()
            val bundle = Bundle()
            // The key must match the one read in `loadCompetitionFromArguments`; a null
            // competition leaves the config unchanged.
            bundle.putString("ci", currentCompetition)
            fragment.arguments = bundle
            return fragment
        }
    }
}
