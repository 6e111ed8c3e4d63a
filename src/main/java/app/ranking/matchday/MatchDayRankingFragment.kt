/*
 * Shows the ranking for one challenge match day: the top manager on a stage layout, the other top
 * ranks in a vertical list, the user's favorites and the most popular player picks in horizontal
 * lists. In onViewCreated the ScreenData from the arguments goes into the view model, the three
 * lists and touch handlers are wired, rankingLiveData is observed and a fetch starts. A Success
 * result is drawn by showSummary, and an ErrorResult is logged and shown as a toast. Clicks write
 * the chosen id into the view model's shared ScreenData, then open the team center for managers or
 * the player center for player picks. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package app.ranking.matchday

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.ChallengeMatchDayRankingResponse
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.addTouchDownUpListener
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.showToast
import app.favorites.FavoriteManagerAdapter
import app.ranking.manager.ManagerRankingAdapter
import app.ui.binding.ChallengeMatchDayRankingBinding
import app.ui.challengeplayers.ChallengePlayerAdapter
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import java.util.Locale

class MatchDayRankingFragment : Fragment() {
    companion object {
        /**
         * The ScreenData is stored under the key "sd", and readArguments reads it back with the
         * same key, so both places must match.
         */
        fun newInstance(screenData: ScreenData): MatchDayRankingFragment = MatchDayRankingFragment().apply {
            arguments = Bundle().apply {
                putParcelable("sd", screenData)
            }
        }
    }

    /**
     * Each adapter is built once per fragment instance, on first use, and is reused when the view
     * is recreated. Each one passes its clicked id to an open method.
     */
    private val topRanksAdapter by lazy { createTopRanksAdapter() }
    private val favoritesAdapter by lazy { createFavoritesAdapter() }
    private val popularPicksAdapter by lazy { createPopularPicksAdapter() }
    private lateinit var viewModel: MatchDayRankingViewModel
    private var _binding: ChallengeMatchDayRankingBinding? = null
    /**
     * Set by showSummary from the first top manager. It stays null until a non-empty manager list
     * arrives, so an earlier tap on the stage image opens the team center with a null id.
     */
    private var managerId: String? = null

    /**
     * The winner banner is shown even when the manager list is null or empty. For managers [A, B,
     * C], A fills the stage with rank "1" and the list gets [B, C]. For an empty list, the list
     * gets nothing and the stage keeps whatever it showed before.
     */
    private fun showSummary(data: ChallengeMatchDayRankingResponse) {
        binding.challengeMatchDaySummaryStageLayout.apply {
            detailsTextView.text = getString(R.string.challenge_matchday_summary__top_ranks)
            showWinnerBanner()

            val managers = data.topManagers
            if (managers != null) {
                if (managers.isNotEmpty()) {
                    val topManager = managers[0]
                    val id = topManager.managerId
                    managerId = id
                    challengeMatchDayOverviewManagerNameTextView.text = topManager.managerName
                    ImageLoader.loadImageOrPlaceholder(
                        ImageUrlUtils.getManagerAvatarUrl(id),
                        challengeMatchDayOverviewManagerImageView,
                        R.drawable.manager_placeholder
                    )
                    showPoints(topManager.points)
                }
                // The first manager is shown in the stage layout, the list holds the rest
                topRanksAdapter.setManagers(managers.drop(1))
            }

            val favorites = data.favorites
            if (favorites != null) {
                // A null or empty favorites list hides the label and the list. A non-empty list
                // only fills the adapter and does not make the views visible.
                if (favorites.isEmpty()) {
                    hideFavorites()
                } else {
                    favoritesAdapter.setFavorites(favorites)
                }
            } else {
                hideFavorites()
            }

            val popularPicks = data.mostPopularPicks
            // A null picks list leaves the adapter with its earlier content.
            if (popularPicks != null) {
                popularPicksAdapter.setPlayers(popularPicks)
            }
        }
    }

    /**
     * A null error does nothing. When the fragment is detached, activity is null, so the message
     * is null when it is passed to showToast.
     */
    private fun showError(error: Throwable?) {
        error?.let {
            CrashReporter.e(it)
            val errorData = ErrorMapper.toErrorData(it)
            val message = activity?.let { activity -> ErrorMapper.toMessage(activity, errorData) }
            showToast(message)
        }
    }

    private fun showWinnerBanner() {
        binding.challengeMatchDaySummaryStageLayout.apply {
            topRankingTextView.makeVisible()
            topRankingTextView.setTextColor(topRankingTextView.context.resolveColor(R.color.kb4_challenge_color))
            topRankingTextView.text = getString(R.string.challenge_matchday_summary__congrats)
            laurelImageView.setImageResource(R.drawable.ic_laurel_purple)
            winnerImageView.makeVisible()
        }
    }

    /**
     * This mutates the view model's ScreenData in place, so the managerId stays set for later
     * screens that read it. If screenData is null, the intent gets null.
     */
    private fun openTeamCenter(managerId: String?) {
        viewModel.screenData?.managerId = managerId
        ActivityTransitions.startWithTransition(
            activity,
            TeamCenterActivity.createIntent(requireContext(), viewModel.screenData)
        )
    }

    /**
     * The rank is fixed at "1" because the stage only shows the top manager. The points are
     * formatted with grouping for the default locale: 12345 becomes "12,345" in an English locale
     * and "12.345" in a German one. Null points show "-".
     */
    private fun showPoints(points: Int?) {
        binding.challengeMatchDaySummaryStageLayout.apply {
            challengeMatchDayOverviewRankLayout.challengeStatisticLabelTextView.text = getString(R.string.challenge_overview__rank)
            challengeMatchDayOverviewPointsLayout.challengeStatisticLabelTextView.text = getString(R.string.challenge_overview__points)
            challengeMatchDayOverviewRankLayout.challengeStatisticValueTextView.text = "1"
            challengeMatchDayOverviewPointsLayout.challengeStatisticValueTextView.text = points?.let { "%,d".format(Locale.getDefault(), it) } ?: "-"
        }
    }

    /**
     * Does nothing while the fragment is detached. Otherwise it sets playerId on the shared
     * ScreenData before building the intent.
     */
    private fun openPlayerCenter(id: String) {
        activity?.let { activity ->
            viewModel.screenData?.playerId = id
            ActivityTransitions.startWithTransition(
                activity,
                PlayerCenterActivity.createIntent(
                    activity,
                    viewModel.screenData
                )
            )
        }
    }

    private fun hideFavorites() {
        binding.myFavoritesLabelTextView.makeGone()
        binding.myFavoritesRecyclerView.makeGone()
    }

    private fun setupFavoritesList() {
        binding.myFavoritesRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = favoritesAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupTopRanksList() {
        binding.challengeManagersList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = topRanksAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupPopularPicksList() {
        binding.mostPopularPicksRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = popularPicksAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupTouchHandling() {
        val favoritesList = binding.myFavoritesRecyclerView
        favoritesList.addTouchDownUpListener(
            actionDown = { onFavoritesTouchDown(favoritesList) },
            actionUp = { onFavoritesTouchUp(favoritesList) }
        )

        val picksList = binding.mostPopularPicksRecyclerView
        picksList.addTouchDownUpListener(
            actionDown = { onPicksTouchDown(picksList) },
            actionUp = { onPicksTouchUp(picksList) }
        )

        // Uses the managerId that showSummary last stored, not one taken from the view.
        binding.challengeMatchDaySummaryStageLayout.challengeMatchDayOverviewManagerImageView.setOnClickAction {
            onManagerImageClick()
        }
    }

    // Horizontal lists keep the parent from taking over their touch events
    private fun onFavoritesTouchDown(rv: RecyclerView) {
        rv.parent.requestDisallowInterceptTouchEvent(true)
    }

    private fun onFavoritesTouchUp(rv: RecyclerView) {
        rv.parent.requestDisallowInterceptTouchEvent(true)
    }

    private fun onPicksTouchDown(rv: RecyclerView) {
        rv.parent.requestDisallowInterceptTouchEvent(true)
    }

    private fun onPicksTouchUp(rv: RecyclerView) {
        rv.parent.requestDisallowInterceptTouchEvent(true)
    }

    private fun onManagerImageClick() {
        openTeamCenter(managerId)
    }

    private fun observeRanking() {
        // Because the observer is tied to viewLifecycleOwner, it stops before onDestroyView clears
        // the binding. When the view is recreated, LiveData delivers the last result to the new
        // observer.
        viewModel.rankingLiveData.observe(viewLifecycleOwner) { result ->
            onRankingChanged(result)
        }
    }

    private fun onRankingChanged(result: LoadResult<ChallengeMatchDayRankingResponse>) {
        // A result that is neither Success nor ErrorResult is ignored.
        when (result) {
            is Success -> showSummary(result.value)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun createFavoritesAdapter(): FavoriteManagerAdapter = FavoriteManagerAdapter { id ->
        onFavoriteClick(id)
    }

    private fun onFavoriteClick(id: String) {
        openTeamCenter(id)
    }

    private fun createTopRanksAdapter(): ManagerRankingAdapter = ManagerRankingAdapter { id ->
        onTopRankClick(id)
    }

    private fun onTopRankClick(id: String) {
        openTeamCenter(id)
    }

    private fun createPopularPicksAdapter(): ChallengePlayerAdapter =
        ChallengePlayerAdapter { id ->
            onPopularPickClick(id)
        }

    private fun onPopularPickClick(id: String) {
        openPlayerCenter(id)
    }

    /**
     * On API 33 and up, the typed getParcelable overload is used, and older versions use the
     * untyped one. If the arguments or the "sd" entry are missing, viewModel.screenData stays as
     * it was, and then fetchRanking does nothing if it is still null.
     */
    private fun readArguments() {
        arguments?.let { args ->
            val screenData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("sd", ScreenData::class.java)
                } else {
                    args.getParcelable<ScreenData>("sd")
                }
            screenData?.let {
                viewModel.screenData = it
            }
        }
    }

    /**
     * Throws a NullPointerException if it is read before onCreateView or after onDestroyView.
     */
    private val binding: ChallengeMatchDayRankingBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and kept across configuration changes. It must
        // exist before onViewCreated, because readArguments writes into it there.
        viewModel = ViewModelProvider(this).get(MatchDayRankingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChallengeMatchDayRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before fetchRanking, which does nothing without screenData. The observer is
        // also registered before the fetch, so the result is not missed.
        readArguments()

        setupTopRanksList()
        setupFavoritesList()
        setupPopularPicksList()
        setupTouchHandling()

        observeRanking()
        viewModel.fetchRanking()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held while the fragment
        // lives on.
        _binding = null
    }

}
