/*
 * Shows a manager's performance per matchday as a horizontal list, with the statistics of the
 * season under the centre of the list shown above it. A ScreenData passed under the "sd" argument
 * lets the view model fetch the performance response. The observed response is flattened into
 * matchdays tagged with their season index, mapped into items and bound to the list. After a short
 * delay the list scrolls to a target position and a ScrollPositionListener is attached. That
 * listener reads the items through getItems and calls showSeason and setUserPosition as the
 * centred item changes.
 */
package manager.performance

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import app.ui.binding.ManagerPerformanceBinding
import ui.matchday.PerformanceBarDecoration
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.ManagerMatchDayPerformance
import dranozo.CenterSnapHelper
import api.response.ManagerPerformanceResponse
import app.util.MatchDayMapper
import kotlin.jvm.internal.Ref
import kotlin.math.min
import java.util.Locale

class PerformanceFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the delayed code in
     * setupRecycler checks it before use.
     */
    private var binding: ManagerPerformanceBinding? = null
    private lateinit var performanceViewModel: PerformanceViewModel
    private val adapter = PerformanceAdapter()
    /**
     * The same list instance is given to the adapter and read by ScrollPositionListener, so it is
     * cleared and refilled rather than replaced.
     */
    private val items: MutableList<ManagerPerformanceData?> = mutableListOf()
    private var scrollTarget = -1
    private val defaultVisibleCount = 6
    /**
     * Stays -1 until the scroll listener reports a position; once set, it takes priority over the
     * current matchday when the list is bound again.
     */
    private var userPosition = -1
    /**
     * Holds the index of the current matchday plus two, or -1 when no matchday is current.
     */
    private var currentIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        performanceViewModel = ViewModelProvider(this).get(PerformanceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManagerPerformanceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.MANAGER_PROFILE_PERFORMANCE.eventName)
        observeViewModel()
        loadScreenData()
    }

    private fun observeViewModel() {
        performanceViewModel.getPerformance().observe(viewLifecycleOwner) { bindPerformance(it) }
    }

    private fun loadScreenData() {
        // The typed getParcelable overload exists only from API 33 (TIRAMISU); older versions fall
        // back to the untyped call.
        val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("sd", ScreenData::class.java)
        else
            arguments?.getParcelable<ScreenData>("sd")

        // If the "sd" argument is missing, nothing is loaded and the list stays empty.
        screenData?.let {
            performanceViewModel.setScreenData(it)
            performanceViewModel.loadPerformance()
        }
    }

    private fun bindPerformance(performance: ManagerPerformanceResponse?) {
        val matchdays = mutableListOf<ManagerMatchDayPerformance>()

        // Each matchday gets the index of its season in the response, which showSeason later uses
        // to find that season again; seasons with null matchdays add nothing.
        performance?.seasons?.forEachIndexed { seasonIndex, season ->
            season.matchdays?.onEach { matchday ->
                matchday.seasonPos = seasonIndex

            }?.also {
                matchdays.addAll(it)
            }
        }


        // indexOfFirst returns -1 when no matchday is current, and the shift is then skipped; with
        // the current matchday at index 3, the result is 5.
        currentIndex = matchdays.indexOfFirst { it.isCurrent }
        if (currentIndex >= 0) {
            currentIndex += 2
        }

        items.clear()
        items.addAll(MatchDayMapper.mapMatchDays(matchdays))

        // With neither a user position nor a current matchday, 4 items give a target of 4 and 10
        // items give 6.
        scrollTarget = if (userPosition != -1)
            userPosition
        else if (currentIndex != -1)
            currentIndex
        else
            min(defaultVisibleCount, items.size)

        setupRecycler()
    }

    private fun attachScrollListener() {
        // These holders are shared with the listener and start at -1, so the first centred child
        // always counts as a change, which vibrates and shows its season.
        var lastSeasonPosition = Ref.IntRef()
        lastSeasonPosition.element = -1

        var lastChildPosition = Ref.IntRef()
        lastChildPosition.element = -1

        // Read only after the delayed post so the list has been laid out; the listener finds the
        // child under this centre point.
        val halfWidth = binding!!.performanceList.width / 2f
        val halfHeight = binding!!.performanceList.height / 2f

        binding!!.performanceList.addOnScrollListener(
            ScrollPositionListener(
                halfWidth,
                halfHeight,
                lastChildPosition,
                this,
                lastSeasonPosition
            )
        )
    }

    private fun setupRecycler() {
        binding!!.performanceList.apply {
            // Because reverseLayout is true, index 0 sits at the far end where a reversed
            // horizontal layout starts.
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                true
            )

            val separatorIndexes = mutableListOf<Int>()
            // Indexes of items with matchday number 1 (a season start) are handed to the bar decoration.
            items.forEachIndexed { index, item ->
                if (item?.matchDayNumber == 1) {
                    separatorIndexes.add(index)
                }
            }
            addItemDecoration(PerformanceBarDecoration(separatorIndexes))

            this@PerformanceFragment.adapter.submitList(items)
            this.adapter = this@PerformanceFragment.adapter
            CenterSnapHelper().attachToRecyclerView(this)
        }
        binding!!.performanceList.itemAnimator = null
        // The 120 ms delay runs after the adapter is set; if the view was destroyed in the
        // meantime, binding is null and nothing happens.
        Handler(Looper.getMainLooper()).postDelayed({
            val currentBinding = binding ?: return@postDelayed
            currentBinding.performanceList.smoothScrollToPosition(scrollTarget)
            attachScrollListener()
        }, 120)
    }

    /**
     * Returns the live list rather than a copy, indexed by the same adapter positions the listener
     * reports.
     */
    fun getItems(): MutableList<ManagerPerformanceData?> {
        return items
    }

    /**
     * Does nothing if the position is out of range, the item has no season index, or no response
     * or season exists at that index.
     */
    fun showSeason(nextPosition: Int) {
        items.getOrNull(nextPosition)?.seasonPos?.let { seasonPosition ->
            performanceViewModel.getPerformance().value?.seasons?.getOrNull(seasonPosition)?.let { season ->
                binding!!.seasonTitleTextView.text = season.title


                binding!!.seasonStatisticsLayout.apply {
                    averagePointsLayout.statisticLabelTextView.text = getString(R.string.manager_profile__performance__average_points)
                    averagePointsLayout.statisticValueTextView.text = String.format(
                        Locale.getDefault(),
                        getString(R.string.player_points_format),
                        season.averagePoints
                    )

                    totalPointsLayout.statisticLabelTextView.text = getString(R.string.manager_profile__performance__total_points)
                    totalPointsLayout.statisticValueTextView.text = String.format(
                        Locale.getDefault(),
                        getString(R.string.player_points_format),
                        season.totalPoints
                    )

                    matchdayWinsLayout.statisticLabelTextView.text = getString(R.string.manager_profile__performance__matchday_wins)
                    matchdayWinsLayout.statisticValueTextView.text = season.matchdayWins.toString()

                }
            }
        }
    }

    /**
     * The scroll listener calls this on every scroll with the centred position plus three.
     */
    fun setUserPosition(value: Int) {
        userPosition = value
    }

    companion object Factory {
        /**
         * Stores the screen data under the "sd" key that loadScreenData reads.
         */
        fun newInstance(screenData: ScreenData): PerformanceFragment {
            return PerformanceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("sd", screenData)
                }
            }
        }
    }
}
