/*
 * Shows one challenge's overview: the manager's name and avatar, a headline with the number of top
 * match days, rank and points, and a five-column grid of match days. The fragment reads ScreenData
 * from its arguments into ChallengeOverviewViewModel, asks it to load, and renders whatever
 * LoadResult the view model's LiveData publishes. Success fills the views and the grid, while
 * ErrorResult is reported and shown as a toast. Tapping a match day with a selectable status
 * stores that day on the shared ScreenData and stacks ChallengeMatchDayFragment over this screen.
 */
package app.challenge.overview

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import api.response.ChallengeOverviewResponse
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.Success
import app.util.setTranslateAnimations
import app.util.showToast
import app.challenge.ChallengeMatchDayFragment
import app.enums.ListingStatus
import app.model.ChallengeMatchDay
import app.ui.binding.ChallengeOverviewBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.home.HomeActivity
import ui.challenge.ChallengeMatchDayAdapter
import java.util.Locale

class ChallengeOverviewFragment : Fragment() {

    private lateinit var viewModel: ChallengeOverviewViewModel

    private var binding: ChallengeOverviewBinding? = null
    /**
     * Created lazily with openMatchDaySummary as its constructor callback, so the same instance is
     * kept on the fragment across view recreation.
     */
    private val adapter by lazy { ChallengeMatchDayAdapter(::openMatchDaySummary) }

    companion object {
        private const val ARG_SCREEN_DATA = "sd"

        /**
         * Puts screenData in the arguments Bundle under ARG_SCREEN_DATA, so onViewCreated can read
         * it back, also after the system recreates the fragment.
         */
        fun newInstance(screenData: ScreenData): ChallengeOverviewFragment {
            val fragment = ChallengeOverviewFragment()
            val args = Bundle()
            args.putParcelable(ARG_SCREEN_DATA, screenData)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Throws IllegalStateException if called before onCreateView has set binding.
     */
    private fun requireBinding(): ChallengeOverviewBinding = checkNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so the view model and
        // its screenData outlive view recreation.
        viewModel = ViewModelProvider(this).get(ChallengeOverviewViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChallengeOverviewBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // screenData must reach the view model before loadData runs, because loadData returns
        // without loading when screenData or its challengeId is null. API 33 and above use the
        // typed getParcelable overload, and older versions use the untyped one. A missing value
        // leaves any earlier screenData in place.
        arguments?.let {
            val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_SCREEN_DATA, ScreenData::class.java)
            } else {
                it.getParcelable<ScreenData>(ARG_SCREEN_DATA)
            }
            screenData?.let { sd -> viewModel.screenData = sd }
        }

        // The grid gets its adapter before the observer can deliver data into it.
        setupRecyclerView()
        observeViewModel()
        viewModel.loadData()
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and a re-created
        // view receives the latest result again. Any other LoadResult state is ignored.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Success -> showChallenge(result.data)
                is ErrorResult -> showError(result.error)
                else -> Unit
            }
        }
    }

    private fun showChallenge(response: ChallengeOverviewResponse) {
        requireBinding().apply {
            challengeOverviewManagerNameTextView.text = response.challengeManager?.name
            // The headline resource is a format pattern, filled in with countOfTopMatchDays using
            // the device locale.
            challengeOverviewTitleTextView.text = String.format(
                Locale.getDefault(),
                getString(R.string.challenge_overview__headline),
                response.countOfTopMatchDays
            )

            val avatarUrl = ImageUrlUtils.getManagerAvatarUrl(response.challengeManager?.id)
            ImageLoader.loadImageOrPlaceholder(
                avatarUrl,
                challengeOverviewManagerImageView,
                R.drawable.manager_placeholder
            )

            showPlacementAndPoints(response.placement, response.points)
        }
        // A null matchDays leaves the grid showing its previous items.
        response.matchDays?.let { days -> adapter.replaceItems(days) }
    }

    /**
     * A null error is ignored. Otherwise the error is reported, mapped to error data and shown as
     * a toast, and the message is null when the fragment has no activity.
     */
    private fun showError(e: Throwable?) {
        e?.let {
            CrashReporter.e(it)
            val errorData = ErrorMapper.toErrorData(it)
            showToast(activity?.let { act -> ErrorMapper.toMessage(act, errorData) })
        }
    }

    /**
     * Fills the rank and points statistic layouts, and a null value shows "-". With an English
     * locale, placement 3 shows "#3", and points 12345 show "12,345" because %,d adds the locale's
     * grouping separators.
     */
    private fun showPlacementAndPoints(placement: Long?, points: Long?) {
        requireBinding().let {
            it.challengeOverviewRankLayout.challengeStatisticLabelTextView.text =
                getString(R.string.challenge_overview__rank)
            it.challengeOverviewPointsLayout.challengeStatisticLabelTextView.text =
                getString(R.string.challenge_overview__points)
            it.challengeOverviewRankLayout.challengeStatisticValueTextView.text =
                if (placement != null) String.format(
                    Locale.getDefault(),
                    "#%d",
                    placement
                ) else "-"
            it.challengeOverviewPointsLayout.challengeStatisticValueTextView.text =
                if (points != null) String.format(Locale.getDefault(), "%,d", points) else "-"
        }
    }

    private fun setupRecyclerView() {
        requireBinding().challengeOverviewMatchDaysRecyclerView.apply {
            // Five match days per row, with item animations turned off and nested scrolling
            // disabled.
            layoutManager = GridLayoutManager(activity, 5)
            itemAnimator = null //disable animation
            adapter = this@ChallengeOverviewFragment.adapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Only match days whose status equals the DEFAULT or BEST listing status open a summary. Taps
     * on other match days do nothing, and so does any tap when the host activity is not
     * HomeActivity.
     */
    private fun openMatchDaySummary(matchDay: ChallengeMatchDay) {
        if (matchDay.status == ListingStatus.DEFAULT.status ||
            matchDay.status == ListingStatus.BEST.status
        ) {
            (activity as? HomeActivity)?.let {
                val fragmentManager = it.supportFragmentManager
                // selectedDay is written on the view model's ScreenData instance, which is then
                // passed to the new fragment, so the chosen day is set before
                // ChallengeMatchDayFragment is built.
                viewModel.screenData?.selectedDay = matchDay.day
                // add keeps this fragment underneath the summary, and the back-stack entry lets
                // Back remove the summary. commitAllowingStateLoss commits even after state has
                // been saved, but the transaction may then not be restored.
                fragmentManager
                    .beginTransaction()
                    .setTranslateAnimations()
                    .add(
                        R.id.fragment_holder_layout,
                        ChallengeMatchDayFragment.newInstance(
                            viewModel.screenData,
                            matchDay.dayTitleLong
                        ),
                        "ChallengeMatchDaySummary"
                    )
                    .addToBackStack("ChallengeMatchDaySummary")
                    .commitAllowingStateLoss()
            }
        }
    }
}
