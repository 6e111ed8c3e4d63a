/*
 * Shows one challenge match day summary, covering the manager name and avatar, rank, points, a
 * top-percentage badge and the manager's lineup list. onViewCreated copies the ScreenData argument
 * into the ViewModel, attaches the list and click handlers, subscribes to the ViewModel's result
 * and then asks it to load from the backend. A success binds the response into the views, and an
 * error is recorded and shown as a toast. Tapping the avatar or a player writes an id into the
 * shared ScreenData held by the ViewModel and opens the team or player center with it.
 */
package app.challenge.performance

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.ChallengeMatchDayPerformanceResponse
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.showToast
import app.lineup.player.PlayerAdapter
import app.ui.binding.ChallengeMatchDayPerformanceBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import java.util.Locale

class ChallengeMatchDayPerformanceFragment : Fragment() {

    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this fragment and kept across
     * configuration changes; screenData and matchDayId live here rather than in the fragment.
     */
    private lateinit var viewModel: ChallengeMatchDayPerformanceViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not hold views
     * after its view is destroyed.
     */
    private var _binding: ChallengeMatchDayPerformanceBinding? = null

    /**
     * Created once per fragment instance and reused when the view is recreated; a tapped player's
     * id goes to openPlayerCenter.
     */
    private val playersAdapter: PlayerAdapter by lazy {
        createPlayersAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, before onViewCreated reads and writes screenData.
        viewModel = ViewModelProvider(this).get(ChallengeMatchDayPerformanceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = ChallengeMatchDayPerformanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the binding is dropped to stop
        // it referencing the destroyed list.
        binding.challengeMyElevenPlayersList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Screen data is loaded first, and the adapter and observer are in place, before the fetch
        // is started at the end.
        loadScreenData()
        setupRecyclerView()
        setupManagerImageClick()
        observeViewModel()
        viewModel.getDataFromBackend()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so results arrive only while the view exists and the binding
        // is non-null.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            handleState(result!!)
        }
    }

    private fun createPlayersAdapter(): PlayerAdapter =
        PlayerAdapter { player -> openPlayerCenter(player) }

    private fun loadScreenData() {
        // Reads the "sd" key that newInstance writes.
        val argData = arguments?.let { args ->
            // The typed getParcelable overload exists only from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("sd", ScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<ScreenData>("sd")
            }
        }
        // With no argument, the ViewModel keeps whatever screenData it already had.
        argData?.let { viewModel.screenData = it }
    }

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding: ChallengeMatchDayPerformanceBinding
        get() = _binding!!

    /**
     * Any state other than Success and ErrorResult leaves the views unchanged.
     */
    private fun handleState(state: LoadResult<ChallengeMatchDayPerformanceResponse>) {
        when (state) {
            is Success -> bindData(state.data)

            is ErrorResult -> handleError(state.error)

            else -> {}
        }
    }
    private fun bindData(data: ChallengeMatchDayPerformanceResponse) = with(data) {
        val challengeManager = challengeManager
        // Saves the manager id here; openTeamCenter later copies it into screenData.managerId.
        viewModel.matchDayId = challengeManager?.id

        binding.challengeMatchDaySummaryStageLayout.run {
            challengeMatchDayOverviewManagerNameTextView.setText(challengeManager?.name)

            val avatarUrl = ImageUrlUtils.getManagerAvatarUrl(challengeManager?.id)
            ImageLoader.loadImageOrPlaceholder(avatarUrl, challengeMatchDayOverviewManagerImageView, R.drawable.manager_placeholder)

            bindPlacementAndPoints(placement, points)
            bindTopPercentage(topPlacementPercentage, placement)

            detailsTextView.setText(getString(R.string.challenge_matchday_summary__my_11))
        }

        // A null lineup leaves the list showing its previous players.
        lineUpPlayers?.let { playersAdapter.updatePlayers(it) }
    }
    private fun handleError(error: Throwable?) {
        // A null error does nothing; otherwise it is recorded, and the message is built only while
        // an activity is attached.
        error?.let {
            CrashReporter.recordException(it)
            showToast(ErrorMapper.toErrorData(it).let { errorData -> activity?.let { activity -> ErrorMapper.toMessage(activity, errorData) } })
        }
    }

    private fun bindPlacementAndPoints(placement: Long?, points: Long?) = binding.challengeMatchDaySummaryStageLayout.run {
        challengeMatchDayOverviewRankLayout.challengeStatisticLabelTextView.setText(getString(R.string.challenge_overview__rank))
        challengeMatchDayOverviewPointsLayout.challengeStatisticLabelTextView.setText(getString(R.string.challenge_overview__points))

        // A null placement or null points shows "-"; points are grouped by the default locale, so
        // 12345 becomes "12,345" in English and "12.345" in German.
        challengeMatchDayOverviewRankLayout.challengeStatisticValueTextView.setText(placement?.toString() ?: "-")
        challengeMatchDayOverviewPointsLayout.challengeStatisticValueTextView.setText(points?.let { "%,d".format(Locale.getDefault(), it) } ?: "-")
    }

    private fun bindTopPercentage(percentage: Float?, placement: Long?) = binding.challengeMatchDaySummaryStageLayout.run {
        // A null percentage hides the text. Placement 1 shows the congratulation and winner image.
        // Above 25 hides the text. Otherwise shows the truncated percentage, so 7.8 becomes "7%".
        if (percentage != null) {
            if (placement != null && placement == 1L) {
                topRankingTextView.makeVisible()
                topRankingTextView.setText(getString(R.string.challenge_matchday_summary__congrats))
                winnerImageView.makeVisible()
            } else if (percentage.toDouble() > 25.0) {
                topRankingTextView.makeGone()
            } else {
                topRankingTextView.makeVisible()
                val percentageText = "%d%%".format(Locale.getDefault(), percentage.toInt())
                val topRankingTextValue = getString(R.string.challenge_matchday_summary__top_percentage)
                val topRankingTextFormatted = topRankingTextValue.format(Locale.getDefault(), percentageText)
                topRankingTextView.text = topRankingTextFormatted

                val color = when {

                    // The bounds are inclusive: 5.0 picks the first tier and 5.1 picks gold. Color
                    // and laurel use the same thresholds.
                    percentage <= 5 -> R.color.kb4_challenge_color
                    percentage <= 10 -> R.color.kb4_challenge_gold_color
                    percentage <= 25 -> R.color.kb4_challenge_silver_color
                    else -> R.color.kb4_challenge_bronze_color
                }
                val laurelResId = when {
                    percentage <= 5 -> R.drawable.ic_laurel_purple
                    percentage <= 10 -> R.drawable.ic_laurel_gold
                    percentage <= 25 -> R.drawable.ic_laurel_silver
                    else -> R.drawable.ic_laurel_bronze
                }
                topRankingTextView.setTextColor(topRankingTextView.context.resolveColor(color))
                // The laurel image is replaced only in this branch; every other case keeps the
                // image the layout already holds.
                binding.challengeMatchDaySummaryStageLayout.laurelImageView.setImageResource(laurelResId)
            }
        } else {
            topRankingTextView.makeGone()
        }
        // Runs in every case, including a null percentage.
        laurelImageView.makeVisible()
    }

    private fun setupManagerImageClick() {
        binding.challengeMatchDaySummaryStageLayout.challengeMatchDayOverviewManagerImageView.setOnClickAction {
            openTeamCenter()
        }
    }

    private fun openTeamCenter() {
        // Changes the shared ScreenData in place, so later navigations from this screen also carry
        // this managerId.
        viewModel.screenData?.managerId = viewModel.matchDayId
        activity?.let {
            ActivityTransitions.startWithTransition(it, TeamCenterActivity.createIntent(it, viewModel.screenData))
        }
    }

    private fun openPlayerCenter(playerId: String) {
        activity?.let {
            // The playerId written here stays in screenData for any later navigation.
            viewModel.screenData?.playerId = playerId
            ActivityTransitions.startWithTransition(
                it,
                PlayerCenterActivity.createIntent(it, viewModel.screenData)
            )
        }
    }

    private fun setupRecyclerView() {
        binding.challengeMyElevenPlayersList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = playersAdapter
            isNestedScrollingEnabled = false
        }
    }

    companion object {

        /**
         * Places the ScreenData under "sd", the key that loadScreenData reads back.
         */
        fun newInstance(screenData: ScreenData): ChallengeMatchDayPerformanceFragment =
            ChallengeMatchDayPerformanceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("sd", screenData)
                }
            }
    }
}
