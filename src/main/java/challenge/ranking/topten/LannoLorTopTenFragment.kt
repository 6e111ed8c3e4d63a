/*
 * Shows a challenge's top-ranked managers and keeps them current. newInstance stores a ScreenData
 * under "sd". readArguments hands it to the view model and starts the first load. Each result then
 * arrives through rankingResult into bindData, which shows either the list with the user's own row
 * or an empty state with a few avatars, and may add an upgrade banner. Auto refresh starts on
 * every resume and stops on pause and when the view is destroyed. A manager click opens the
 * manager profile, the team center, or an upselling sheet that leads to the team center.
 */
package challenge.ranking.topten

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.events.trackEvent
import app.players.ActionItemAnimator
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.managerProfile.ChallengeManagerProfileActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.showToast
import app.util.ErrorMapper.throwableToMessage
import app.ui.binding.AccountUpgradeBannerBinding
import app.ui.binding.ChallengeTopTenBinding
import app.enums.TrackingScreen
import app.challenge.list.ChallengeManagersAdapter
import app.challenge.list.LannoLorViewHolder
import app.lannolor.LannoLorFragment as ChallengeRankingContainerFragment
import api.response.TopRankingManagersResponse
import versioncheck.UpsellingBottomSheet

/**
 * The Top 10 tab of the challenge ranking: the ranked managers, the user's own row, and an empty
 * state with a few participants' avatars when nobody is ranked yet.
 */
class LannoLorTopTenFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while it
     * has none.
     */
    private var _binding: ChallengeTopTenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: ChallengeTopTenBinding get() = _binding!!
    /**
     * Built on first use through the app's factory and scoped to this fragment, so it outlives a
     * recreated view.
     */
    private val viewModel: LannoLorTopTenViewModel by lazy { createViewModel() }
    /**
     * Set to false and back to true by the two callbacks that bindData gives to
     * ActionItemAnimator.
     */
    private var animateChanges = true
    /**
     * One adapter per fragment; every row click goes to openManagerProfile with the manager id.
     */
    private val adapter: ChallengeManagersAdapter by lazy { createAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment machinery adds the returned root to the
        // container itself.
        _binding = ChallengeTopTenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before readArguments can trigger the first load.
        observeViewModel()
        readArguments()
    }

    override fun onDestroyView() {
        // Refresh stops before the binding is cleared, so no new result tries to bind views that
        // no longer exist.
        viewModel.stopRefreshing()
        super.onDestroyView()
        // Cleared after super, so any access through binding from here on throws.
        _binding = null
    }

    override fun onPause() {
        viewModel.stopRefreshing()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on each resume and refresh restarts, matching the stopRefreshing
        // call in onPause.
        trackEvent(TrackingScreen.CHALLENGE_RANKING_TOP_10.eventName)
        viewModel.startAutoRefresh()
    }

    private fun createViewModel(): LannoLorTopTenViewModel =
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(LannoLorTopTenViewModel::class.java)

    private fun createAdapter(): ChallengeManagersAdapter =
        ChallengeManagersAdapter(onManagerItemClicked = { openManagerProfile(it) })

    /**
     * The untyped getParcelable overload is deprecated, but it is the only one available before
     * API 33.
     */
    @Suppress("DEPRECATION")
    private fun readArguments() {
        arguments?.let { arguments ->
            val screenData: ScreenData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("sd", ScreenData::class.java)
            } else {
                arguments.getParcelable("sd")
            }
            // Without a ScreenData the view model gets none and no load starts, so the layout
            // stays as inflated.
            screenData?.let {
                viewModel.screenData = it
                viewModel.loadTopRanking()
            }
        }
    }

    private fun observeViewModel() {
        // Tied to the view's lifecycle, so the observer goes away in onDestroyView and is added
        // again for a new view.
        viewModel.rankingResult.observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun handleResult(result: LoadResult<TopRankingManagersResponse>) {
        when (result) {
            is Success -> bindData(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun bindData(responseData: TopRankingManagersResponse) {
        viewModel.updateMatchDayNumber(responseData.currentMatchDayNumber.intOrZero())
        // A null flag counts as false.
        viewModel.firstMatchOfTheMatchDayAnalyzed = responseData.isFirstMatchOfTheMatchDayAnalyzed == true
        val list = binding.lannoLorList
        // The list is set up only on the first result. Later results reuse the same adapter and
        // animator.
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
            list.itemAnimator =
                ActionItemAnimator({ animateChanges = false }, { animateChanges = true }).apply {
                    // With change animations off, an updated row is rebound in place rather than
                    // cross-faded.
                    supportsChangeAnimations = false
                }
        }
        val managers = responseData.rankedManagers
        // A null or empty ranking shows the empty state instead of the list.
        if (managers.isNullOrEmpty()) {
            showEmptyState(responseData)
        } else {
            binding.emptyView.makeGone()
            list.makeVisible()
            // Both flags are set before replaceManagers, so the new rows bind with the current
            // upsell and live-update state.
            adapter.setShowPlaceholders(viewModel.shouldShowUpsell())
            adapter.setShowRankings(viewModel.isLiveUpdateEnabled())
            adapter.replaceManagers(managers)
            // The user's row is the first manager with isCurrent true. If none has it, the row and
            // divider hide.
            bindMyPosition(managers.firstOrNull { it.isCurrent == true })
        }
        // A null dismissal value counts as not dismissed, so the banner appears until the
        // dismissal is set true.
        if (viewModel.shouldShowUpsell() && viewModel.upsellBannerDismissed.value != true) {
            inflateOnboarding()
        }
    }

    /**
     * The user's own row under the list; hidden when the user is not among the ranked managers.
     */
    private fun bindMyPosition(manager: app.model.ChallengeTopManager?) {
        val row = binding.myPositionLayout
        if (manager == null) {
            row.root.makeGone()
            binding.divider.makeGone()
            return
        }
        // The list's view holder binds the separate row, so it matches the list rows. Adding a
        // favourite does nothing here.
        LannoLorViewHolder(row, viewModel.isLiveUpdateEnabled()).bind(
            manager = manager,
            onManagerItemClicked = { openManagerProfile(it) },
            isSearchScreen = false,
            onAddFavoriteClicked = { _, _ -> },
            shouldShowPendingDots = viewModel.shouldShowUpsell(),
            shouldShowBackgroundDots = viewModel.isLiveUpdateEnabled()
        )
        row.root.makeVisible()
        binding.divider.makeVisible()
    }

    private fun showEmptyState(responseData: TopRankingManagersResponse) {
        binding.lannoLorList.makeGone()
        binding.myPositionLayout.root.makeGone()
        binding.divider.makeGone()
        binding.emptyView.makeVisible()
        // At most four ids are used. A null list shows no avatars.
        val managerIds = responseData.emptyStateManagers.orEmpty().take(MAX_EMPTY_STATE_IMAGES)
        // Cleared first, so a repeated empty result does not stack avatars.
        binding.managerImagesLayout.removeAllViews()
        managerIds.forEachIndexed { index, managerId ->
            val imageView = ImageView(binding.root.context)
            // The view is added before its layoutParams are read, because LinearLayout creates
            // LinearLayout.LayoutParams during addView and the cast below depends on that.
            binding.managerImagesLayout.addView(imageView)
            ImageLoader.loadBorderedImage(
                ImageUrlUtils.getManagerAvatarUrl(managerId),
                imageView,
                R.drawable.ic_player_profile_base,
                imageView.context.resources.getDimension(R.dimen.league_preview_manager_image_border),
                imageView.context.resolveColor(R.color.kb4_background)
            )
            (imageView.layoutParams as LinearLayout.LayoutParams).apply {
                // Later avatars overlap the previous one.
                marginStart = if (index != 0) -imageView.context.resources.getDimensionPixelSize(R.dimen.recommended_league_preview_manager_image_distance) else 0
                // Every avatar is square at the same size; only the first has no negative start
                // margin.
                val size = imageView.context.resources.getDimensionPixelSize(R.dimen.recommended_league_preview_manager_image_size)
                width = size
                height = size
            }
        }
        // The count names the participants beyond the avatars shown.
        val remaining = responseData.totalManagersCount.intOrZero() - managerIds.size
        // For example, a total of 10 with 4 avatars shows "+6", and a total of 3 with 3 avatars
        // hides the text.
        if (remaining > 0) {
            binding.managersCountText.text = "+$remaining"
            binding.managersCountText.makeVisible()
        } else {
            binding.managersCountText.makeGone()
        }
    }

    /**
     * Inflates the upgrade banner if it is not inflated yet.
     */
    private fun inflateOnboarding() {
        // The listener is set before inflate, so bindOnboarding runs on the newly inflated banner.
        binding.onboardingItemView.setOnInflateListener { _, inflated ->
            bindOnboarding(inflated)
        }
        // A ViewStub leaves its parent when it inflates, and inflating it again would throw. This
        // check makes later calls do nothing.
        if (binding.onboardingItemView.parent != null) {
            binding.onboardingItemView.inflate()
        }
    }

    private fun bindOnboarding(inflated: View) {
        with(AccountUpgradeBannerBinding.bind(inflated)) {
            titleTextView.text = getString(R.string.upgrade_now_button)
            descriptionTextView.text =
                getString(R.string.upselling_challenge_matchday_ranking_description)
            closeButton.setOnClickAction {
                // The dismissal is stored, the live value is updated so later bindData calls skip
                // the banner, and the banner hides at once.
                viewModel.saveUpsellBannerDismissed()
                viewModel.upsellBannerDismissed.value = true
                bannerLayout.makeGone()
            }
            bannerLayout.setOnClickAction { openUpgradeAccount() }
        }
    }

    private fun openUpgradeAccount() {
        // Nothing opens while the fragment is detached from an activity.
        activity?.let { activity ->
            ActivityTransitions.startWithTransition(activity, UpgradeAccountActivity.createIntent(activity))
        }
    }

    /**
     * Opens the challenge manager profile when the parent has the championship selected.
     * Otherwise shows the upselling sheet if the manager's team center needs one,
     * or opens the manager's team center directly.
     */
    private fun openManagerProfile(managerId: String) {
        // False when the parent is not the ranking container or it does not report the
        // championship as selected.
        val isChampionship =
            ((parentFragment as? ChallengeRankingContainerFragment)?.isChampionshipSelected(viewModel.screenData?.challengeType) == true)
        if (isChampionship) {
            activity?.let { activity ->
                viewModel.screenData?.managerId = managerId
                ActivityTransitions.startWithTransition(
                    activity,
                    ChallengeManagerProfileActivity.createIntent(activity, viewModel.screenData)
                )
            }
        } else {
            // A null mode means no upsell is needed, so the team center opens directly.
            val teamCenterType = viewModel.resolveTeamCenterMode(managerId)
            if (teamCenterType == null) {
                openTeamCenter(managerId)
            } else {
                // The sheet's callback opens the same team center once the sheet is passed.
                UpsellingBottomSheet(type = teamCenterType) { openTeamCenter(managerId) }
                    .showIn(parentFragmentManager)
            }
        }
    }

    private fun openTeamCenter(managerId: String) {
        activity?.let { activity ->
            viewModel.screenData?.managerId = managerId
            viewModel.screenData?.selectedDay = null
            ActivityTransitions.startWithTransition(
                activity, TeamCenterActivity.createIntent(activity, viewModel.screenData)
            )
        }
    }

    private fun showError(error: Throwable?) {
        // A null error does nothing. Otherwise it is recorded and a mapped message is shown.
        error?.let {
            CrashReporter.recordException(it)
            showToast(throwableToMessage(binding.root.context, it))
        }
    }

    fun scrollToTop() {
        // Needs a live view, because binding throws after onDestroyView.
        binding.lannoLorList.smoothScrollToPosition(0)
    }

    fun setSortingOption(sortingOption: Int) {
        // The setter reloads the ranking from the first page.
        viewModel.rankingPosition = sortingOption
    }

    companion object {
        /**
         * The number of avatars shown in the empty state.
         */
        private const val MAX_EMPTY_STATE_IMAGES = 4

        fun newInstance(screenData: ScreenData?): LannoLorTopTenFragment {
            val fragment = LannoLorTopTenFragment()
            val arguments = Bundle()
            // The "sd" key must match the one read in readArguments.
            arguments.putParcelable("sd", screenData)
            fragment.arguments = arguments
            return fragment
        }
    }
}
