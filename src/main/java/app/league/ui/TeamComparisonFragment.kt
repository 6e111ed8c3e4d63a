/*
 * Shows a head-to-head comparison of two challenge teams, loaded by the view model as a
 * ChallengeOverviewResponse. newInstance puts the ScreenData into the arguments. onViewCreated
 * passes it to the view model and starts observing results, and onResume then starts the load. A
 * successful result with exactly two teams fills in one of two layouts: a compact pre-match
 * participant summary, or, when the first team has statistics, a full summary with one
 * TeamStatisticView row per category and a score of category wins. An error is reported and shown
 * as a toast.
 */
package app.league.ui

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import api.response.ChallengeOverviewResponse
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.LoadResult
import app.util.Success
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.showToast
import app.challenge.overview.ChallengeOverviewViewModel
import app.model.VersusChallengeStatistic
import app.ui.binding.VersusChallengeOverviewBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.VersusChallengeTeamDetails
import com.jalnetix.bundesliga.data.model.ScreenData
import java.util.Locale

class TeamComparisonFragment : Fragment() {

    private lateinit var viewModel: ChallengeOverviewViewModel

    private var _binding: VersusChallengeOverviewBinding? = null

    /**
     * Original text colours of the two score views, stored on the first bindScores call so later
     * calls can restore them before marking a winner.
     */
    private var firstScoreDefaultColors: ColorStateList? = null
    private var secondScoreDefaultColors: ColorStateList? = null

    /**
     * Non-null accessor for the view binding; it throws if used before onCreateView has set
     * _binding.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Stores the ScreenData under the "sd" key, the same key onViewCreated reads it back from.
         */
        fun newInstance(screenData: ScreenData): TeamComparisonFragment {
            val fragment = TeamComparisonFragment()
            val args = Bundle()
            args.putParcelable("sd", screenData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its loaded result outlive a recreated
        // view.
        viewModel = ViewModelProvider(this).get(ChallengeOverviewViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = VersusChallengeOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; onViewCreated runs before onResume, so by now the view model
        // already holds the ScreenData from the arguments.
        if (isResumed) viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // API 33 and up use the typed getParcelable; older versions use the deprecated untyped
            // call. Without an "sd" entry the view model's screenData is left as it was.
            @Suppress("DEPRECATION")
            val screenData: ScreenData? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelable("sd", ScreenData::class.java)
                else it.getParcelable("sd")
            screenData?.let {
                viewModel.screenData = it
            }
        }
        observeUiState()
    }

    private fun observeUiState() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a new view
        // gets its own observer.
        viewModel.result.observe(viewLifecycleOwner) { handleResult(it!!) }
    }

    private fun handleResult(result: LoadResult<ChallengeOverviewResponse>) {
        // Results that are neither Success nor ErrorResult are ignored.
        when (result) {
            is Success -> showTeamsOverview(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun showTeamsOverview(data: ChallengeOverviewResponse) {
        data.teamsOverview?.let {
            // Any team count other than two leaves the screen untouched, since the layout has
            // exactly two sides.
            if (it.size != 2) return

            it[0].let { firstTeam ->
                it[1].let { secondTeam ->
                    ImageLoader.loadErrorImage(
                        firstTeam.teamBadgeFileUrl,
                        null,
                        binding.firstGroupLogoImageView
                    )
                    ImageLoader.loadErrorImage(
                        secondTeam.teamBadgeFileUrl,
                        null,
                        binding.secondGroupLogoImageView
                    )
                    // Only the first team's statistics choose the layout: null or empty gives the
                    // compact pre-match summary, otherwise the full summary and the category rows
                    // are shown.
                    if (it[0]?.teamsStatistics.isNullOrEmpty()) {
                        bindCompactParticipantSummary(firstTeam, secondTeam)
                    } else {
                        bindParticipantSummary(firstTeam, secondTeam)
                        bindStatistics(it[0]?.teamsStatistics, it[1]?.teamsStatistics)
                    }
                }
            }
        }
    }

    private fun showError(error: Throwable?) {
        // A null error shows nothing; otherwise it is reported, then mapped to a message, which is
        // null when the fragment has no activity.
        error?.let {
            CrashReporter.e(it)
            val errorData = ErrorMapper.toErrorData(it)
            showToast(activity?.let { act ->
                ErrorMapper.toMessage(act, errorData)
            })
        }
    }

    private fun bindParticipantSummary(first: VersusChallengeTeamDetails, second: VersusChallengeTeamDetails) {
        // Switches from the pre-match layout to the live and post-match layout;
        // bindCompactParticipantSummary does the reverse.
        binding.preMatchStateInfo.root.makeGone()

        binding.liveAndPostMatchStateInfo.apply {
            // %,d adds locale grouping separators, e.g. 12345 becomes "12,345" in an English
            // locale.
            firstGroupParticipantsSmall.text = String.format(
                Locale.getDefault(), "%,d", first.participantsCount
            )
            secondGroupParticipantsSmall.text = String.format(
                Locale.getDefault(), "%,d", second.participantsCount
            )

            // The first team is checked first, so when both flags are true only the first team's
            // marker is shown.
            when {
                first.meParticipate == true ->
                    firstGroupMeSmallTextView.makeVisible()
                second.meParticipate == true ->
                    secondGroupMeSmallTextView.makeVisible()
                else -> Unit
            }

            root.makeVisible()
        }
    }

    private fun bindStatistics(
        first: List<VersusChallengeStatistic>?,
        second: List<VersusChallengeStatistic>?
    ) {
        // Removes rows from an earlier result so repeated loads don't stack duplicate rows.
        binding.liveAndPostMatchStateInfo.versusChallengePointCategories.removeAllViews()

        var firstTeamScore = 0
        var secondTeamScore = 0

        // With no context, or either list null or empty, no rows are added and the score is bound
        // as 0 to 0.
        context?.let { ctx ->
            if (first.isNullOrEmpty() || second.isNullOrEmpty()) return@let

            // Each category a team wins adds one point to its score.
            first.forEachIndexed { index, firstStatisticDetails ->
                if (second.size > index) {
                    // Statistics are paired by index, and entries past the end of the shorter list
                    // are dropped.
                    val secondStatisticDetails = second[index]
                    // Null values count as 0 and a tie scores for nobody, e.g. first [5, 2, 3]
                    // against second [4, 2, 7, 9] gives three rows and a score of 1 to 1, and the
                    // 9 is dropped.
                    if ((firstStatisticDetails.value ?: 0L) > (secondStatisticDetails.value ?: 0L)) {
                        firstTeamScore++
                    } else if ((secondStatisticDetails.value ?: 0L) > (firstStatisticDetails.value
                            ?: 0L)
                    ) {
                        secondTeamScore++
                    }

                    val statisticView = TeamStatisticView(ctx).apply {
                        // The row's title comes only from the first team's entry.
                        bindStatistic(
                            firstStatisticDetails.title,
                            firstStatisticDetails.value,
                            secondStatisticDetails.value
                        )
                    }

                    binding.liveAndPostMatchStateInfo.versusChallengePointCategories
                        .addView(statisticView)
                }
            }
        }

        bindScores(firstTeamScore, secondTeamScore)
    }

    private fun bindCompactParticipantSummary(first: VersusChallengeTeamDetails, second: VersusChallengeTeamDetails) {
        // Mirror of bindParticipantSummary for the pre-match layout, with the same number
        // formatting and the same first-team-wins rule for the marker.
        binding.liveAndPostMatchStateInfo.root.makeGone()

        binding.preMatchStateInfo.apply {
            firstGroupParticipantsText.text = String.format(
                Locale.getDefault(), "%,d", first.participantsCount
            )
            secondGroupParticipantsText.text = String.format(
                Locale.getDefault(), "%,d", second.participantsCount
            )

            when {
                first.meParticipate == true ->
                    firstGroupMeTextView.makeVisible()
                second.meParticipate == true ->
                    secondGroupMeTextView.makeVisible()
                else -> Unit
            }

            root.makeVisible()
        }
    }

    private fun bindScores(first: Int, second: Int) {
        binding.liveAndPostMatchStateInfo.apply {
            firstGroupScore.text = first.toString()
            secondGroupScore.text = second.toString()

            // The first call stores the current colours, and every later call restores them first,
            // so a winner colour from an earlier result does not stay after the score changes.
            context?.let { ctx ->
                val firstDefault = firstScoreDefaultColors
                    ?: firstGroupScore.textColors.also { firstScoreDefaultColors = it }
                val secondDefault = secondScoreDefaultColors
                    ?: secondGroupScore.textColors.also { secondScoreDefaultColors = it }
                firstGroupScore.setTextColor(firstDefault)
                secondGroupScore.setTextColor(secondDefault)
                // The higher score gets the challenge colour; on a tie both keep their default
                // colour.
                when {
                    first > second ->
                        firstGroupScore.setTextColor(ctx.resolveColor(R.color.kb4_challenge_color))
                    second > first ->
                        secondGroupScore.setTextColor(ctx.resolveColor(R.color.kb4_challenge_color))
                    else -> Unit
                }
            }
        }
    }

    fun scrollToTop() {
        // Works only while the view exists, because binding throws otherwise.
        binding.scrollView.smoothScrollTo(0, 0, 250)
    }

}
