/*
 * Shows a player's match-day performance as a horizontal, centre-snapping strip, with the selected
 * item's stats below it. onViewCreated copies the ScreenData argument into both view models and
 * starts their loads. The performance result is flattened from seasons into items and a target
 * index is chosen; only then is the RecyclerView built and scrolled. A scroll listener, added
 * after a short delay, updates the season title and stats whenever the centred item's season
 * changes and records its position. onDestroyView hands that position to the host activity, and
 * onViewCreated reads it back.
 */
package dranozo

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.DranoZoMapper
import app.util.Success
import app.util.showToast
import app.util.vibrate
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.DranoZoBinding
import api.response.DranoZoResponse
import api.response.PlayerResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import playerprofile.PlayerProfileDetailsViewModel
import ui.matchday.MatchAdapter
import ui.matchday.PerformanceBarDecoration

class DranoZoFragment : Fragment() {

    private var binding: DranoZoBinding? = null
    private val performanceViewModel by lazy { obtainPerformanceViewModel() }
    private val profileViewModel by lazy { obtainProfileViewModel() }
    private val adapter by lazy { createAdapter() }
    /**
     * Match days across all seasons, in response order. The adapter, the scroll listener and the
     * position calculations all share this list, and the shown code only ever appends to it.
     */
    private val items = mutableListOf<MatchItemData?>()
    /**
     * Index the strip scrolls to once it is built; computeTargetPosition sets it, and it is -1
     * until then.
     */
    private var targetPosition = -1
    private val defaultPosition = 6
    /**
     * Centred position plus 3, as last seen by the scroll listener. It is seeded from the
     * activity's pendingTab so it survives view recreation, and -1 means none.
     */
    private var activityPosition = -1
    /**
     * Index of the current match plus 2, set by flattenPerformanceHistory.
     */
    private var responsePosition = -1

    private fun obtainPerformanceViewModel() = ViewModelProvider(
        this, App.instance.viewModelFactory
    )[DranoZoViewModel::class.java]

    private fun obtainProfileViewModel() = ViewModelProvider(
        this, App.instance.viewModelFactory
    )[PlayerProfileDetailsViewModel::class.java]

    private fun createAdapter() = MatchAdapter()

    private fun setupScrollListener() {
        val recyclerView = requireBinding().performanceRecyclerView
        // The centre point is read only once, here, so it reflects the list's size when the
        // listener is added, which happens after the 120 ms delay in setupRecyclerView.
        val x = recyclerView.width / 2f
        val y = recyclerView.height / 2f
        var lastSeason: String? = null

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dxVal: Int, dyVal: Int) {
                super.onScrolled(rv, dxVal, dyVal)
                // The item under the centre point counts as the shown one; a gap or an
                // out-of-range index ends the callback without changes.
                val view = rv.findChildViewUnder(x, y) ?: return
                val position = rv.getChildAdapterPosition(view)
                if (position !in items.indices) return

                val season = items[position]?.seasonTitle
                // Title and stats update, and the device vibrates, only when the centred item's
                // season differs from the last one seen. lastSeason starts null, so the first item
                // reached that has a season always triggers it.
                if (season != lastSeason) {
                    onPositionChanged(position)
                    vibrate(30)
                    lastSeason = season
                }
                // Stored with an offset of 3, matching the +3 that computeTargetPosition applies
                // to a requested match day.
                activityPosition = position + 3
            }
        })
    }

    private fun setupRecyclerView() {
        val recyclerView = requireBinding().performanceRecyclerView
        // Horizontal and reversed, so index 0 sits at the right edge; forcing LTR keeps that
        // orientation in right-to-left locales.
        val layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            true
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        recyclerView.adapter = adapter

        // Collects indices whose matchDay is 1 for the decoration; for example, match days 1, 2, 3
        // followed by 1, 2 give [0, 3].
        val monthPositions = items.mapIndexedNotNull { index, itemData ->
            index.takeIf { itemData?.matchDay == 1 }
        }
        val decoration = PerformanceBarDecoration(monthPositions)
        recyclerView.addItemDecoration(decoration)
        adapter.submitList(items)

        recyclerView.itemAnimator = null
        CenterSnapHelper().attachToRecyclerView(recyclerView)

        // Only targets below items.size are scrolled to; with 20 items, a target of 23 is skipped.
        if (targetPosition < items.size) goToPerformanceSmooth(targetPosition)
        // The listener is added after 120 ms, and only if the view still exists, because
        // onDestroyView clears binding.
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding != null) setupScrollListener()
        }, 120)
    }

    private fun observeViewModels() {
        performanceViewModel.performanceLiveData.observe(viewLifecycleOwner) { handlePerformanceResult(it) }
        profileViewModel.leagueLiveData.observe(viewLifecycleOwner) { handleProfileResult(it) }
    }

    private fun loadScreenData() {
        // API 33 adds the typed getParcelable; older versions use the untyped overload with the
        // same "sd" key that newInstance writes.
        val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("sd", ScreenData::class.java)
        } else {
            arguments?.getParcelable<ScreenData>("sd")
        }
        screenData?.let {
            performanceViewModel.screenData = it
            profileViewModel.screenData = it
        }
    }

    /**
     * Throws when no view exists, that is, before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    private fun goToPerformanceSmooth(position: Int) {
        lifecycleScope.launch {
            // Waits 100 ms and then scrolls; the coroutine runs on the fragment's lifecycle scope,
            // so it reads the binding after that delay.
            delay(100)
            requireBinding().performanceRecyclerView.smoothScrollToPosition(position)
        }
    }

    private fun bindItemStats(itemData: MatchItemData?) {
        val statistics = requireBinding().matchTimeStatistics
        statistics.playerOnPitchLabel.text = getString(R.string.player_profile_performance__average_points)
        statistics.middleStatisticsLayout.statisticLabelTextView.text = getString(R.string.player_profile_performance__total_points)
        statistics.rightStatisticsLayout.statisticLabelTextView.text = getString(R.string.player_profile_performance__average_minutes)

        statistics.playerOnPitch.text = itemData?.averagePoints?.toString() ?: "-"
        statistics.middleStatisticsLayout.statisticValueTextView.text = itemData?.totalPoints?.toString() ?: "-"
        // Seconds are divided by 60 to show minutes; each missing value is shown as a dash.
        statistics.rightStatisticsLayout.statisticValueTextView.text = itemData?.averagePlayingSeconds?.let { (it / 60).toString() } ?: "-"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DranoZoBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    private fun showError(error: Throwable?) {
        error?.let {
            CrashReporter.logError(error)
            ErrorMapper.toErrorData(error).let { errorData ->
                activity?.let { currentActivity ->
                    showToast(ErrorMapper.toMessage(currentActivity, errorData))
                }
            }
        }
    }

    private fun handleProfileData(player: PlayerResponse) {
        (activity as? PlayerProfileDetailsActivity)?.bindPlayer(player)
        // A null or empty team id leaves the adapter unchanged.
        player.teamId?.takeIf { it.isNotEmpty() }?.let { adapter.setPlayerTeamId(it) }
    }

    private fun handleProfileResult(result: LoadResult<PlayerResponse>) {
        when (result) {
            is Success<PlayerResponse> -> handleProfileData(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun handlePerformanceResponse(response: DranoZoResponse) {
        flattenPerformanceHistory(response)
        val screenData = performanceViewModel.screenData
        // The target is computed only when screen data is present, and it opens from the arguments
        // when they carry a selected day.
        if (screenData != null) computeTargetPosition(screenData.selectedDay != null)
        setupRecyclerView()
    }

    private fun handlePerformanceResult(result: LoadResult<DranoZoResponse>) {
        when (result) {
            is Success<DranoZoResponse> -> handlePerformanceResponse(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    // Falls back from the requested match day to the last scrolled, the current and finally the default position
    private fun computeTargetPosition(shouldOpenFromArgs: Boolean) {
        // For example, selectedDay 5 found at index 10 gives 13; a day not in the list gives -1,
        // so the next fallback applies.
        val argsPosition = if (shouldOpenFromArgs) {
            val day = performanceViewModel.screenData?.selectedDay ?: -1
            val index = items.indexOfFirst { it?.matchDay == day }
            if (index >= 0) index + 3 else -1
        } else -1
        targetPosition = when {
            argsPosition != -1 -> argsPosition
            activityPosition != -1 -> activityPosition
            responsePosition != -1 -> responsePosition
            else -> defaultPosition
        }
    }

    private fun flattenPerformanceHistory(response: DranoZoResponse?) {
        val items = response?.playerSeasonPerformanceList?.flatMap { season ->
            season.playerMatchDayPerformanceHistory?.map {
                it.currentSeason = season.seasonTitle
                it
            }.orEmpty()
        }.orEmpty()
        // Counted on the raw history before mapping: a current match at index 4 gives 6, and no
        // current match gives -1 + 2 = 1.
        responsePosition = items.indexOfFirst { it.isMatchCurrent == true } + 2
        this.items.addAll(DranoZoMapper.mapPlayerPerformances(items))
        // Scrolls now, before the RecyclerView is set up; setupRecyclerView later scrolls again,
        // to targetPosition.
        goToPerformanceSmooth(responsePosition)
    }

    fun onPositionChanged(nextPosition: Int) {
        if (nextPosition !in items.indices) return
        val itemData = items[nextPosition]
        requireBinding().seasonTitleTextView.text = itemData?.seasonTitle
        bindItemStats(itemData)
    }

    /**
     * Passes the last centred position to the host activity as pendingTab, which onViewCreated
     * reads back, before it drops the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as PlayerProfileDetailsActivity?)?.pendingTab = activityPosition
        // Cleared so that the delayed listener setup can tell that no view exists.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // When the fragment is shown again, the target falls back to the last centred or
        // current-match position; nothing scrolls until setupRecyclerView runs again.
        if (items.isNotEmpty()) {
            computeTargetPosition(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadScreenData()
        trackEvent(TrackingScreen.PLAYER_PROFILE_PERFORMANCE.eventName)
        // The cast requires the host to be PlayerProfileDetailsActivity; restoring pendingTab lets
        // the strip reopen where it was left.
        activityPosition = (activity as PlayerProfileDetailsActivity).pendingTab
        observeViewModels()
        // Both loads start only after the observers are attached, and their results arrive through
        // LiveData.
        profileViewModel.loadDataFromBackend()
        performanceViewModel.loadPerformance()
    }

    companion object {
        fun newInstance(screenData: ScreenData?): DranoZoFragment {
            val fragment = DranoZoFragment()
            val args = Bundle().apply {
                // A null screenData is stored as it is; loadScreenData then sets nothing, and
                // loadPerformance makes no request.
                putParcelable("sd", screenData)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
