/*
 * Shows a challenge's favorite managers as a ranked list, loaded by a view model from the screen
 * data passed in the fragment arguments. readArguments stores that data and triggers the first
 * load, and observeViewModel sends ranking results to bindData or showError, live status to the
 * refresh controls, and upsell visibility to the banner. Ranking refresh runs only while the live
 * ranking is visible and the fragment is resumed. It is stopped on pause, on view destruction and
 * while the search fragment is shown. Item clicks open a manager profile, a team center (sometimes
 * behind an upsell sheet) or the search screen, and a search result restarts loading.
 */
package favorites

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.events.trackEvent
import app.players.ActionItemAnimator
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.managerProfile.ChallengeManagerProfileActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.intOrZero
import app.util.makeGone
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showToast
import app.util.ErrorMapper.throwableToMessage
import app.ui.binding.AccountUpgradeBannerBinding
import app.ui.binding.ChallengeFavoritesBinding
import app.enums.TrackingScreen
import app.challenge.list.ChallengeManagersAdapter
import app.lannolor.LannoLorFragment as ChallengeRankingContainerFragment
import challenge.ranking.favorites.LannoLorFavoritesViewModel
import api.response.ChallengeFavoriteManagersResponse
import challenge.favorites.search.ChallengeSearchFragment
import versioncheck.UpsellingBottomSheet

class LannoLorFavoritesFragment : Fragment() {
    private var _binding: ChallengeFavoritesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding: ChallengeFavoritesBinding get() = _binding!!
    /**
     * Created on first use from the provider scoped to this fragment, so the same instance
     * survives view recreation.
     */
    private val viewModel: LannoLorFavoritesViewModel by lazy { createViewModel() }
    private var animateChanges = true
    /**
     * Created once per fragment instance and attached to the list only when the list has no
     * adapter yet.
     */
    private val adapter: ChallengeManagersAdapter by lazy { createAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChallengeFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before observers attach, which is fine because LiveData hands its latest
        // value to an observer when it attaches.
        readArguments()
        observeViewModel()
        viewModel.subscribeToEvents()
        viewModel.refreshMatchDayStatus()
    }

    override fun onDestroyView() {
        // Stops refreshing before the binding is cleared, so no refresh keeps running without a
        // view.
        viewModel.stopRefreshing()
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        viewModel.stopRefreshing()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackEvent(TrackingScreen.CHALLENGE_RANKING_FAVORITES.eventName)
        // Resumes refresh only if the ranking was live before the pause.
        if (viewModel.rankingVisible && isResumed) {
            viewModel.startRankingRefresh()
        }
    }

    /**
     * Inflates the onboarding banner if it is not inflated yet.
     */
    private fun inflateOnboarding() {
        // The listener is set before inflating, so bindOnboarding receives the inflated banner.
        binding.onboardingItemView.setOnInflateListener { _, inflated ->
            bindOnboarding(inflated)
        }
        // A ViewStub loses its parent once inflated, so this check stops a second inflate when
        // visibility is reported true again.
        if (binding.onboardingItemView.parent != null) {
            binding.onboardingItemView.inflate()
        }
    }

    private fun bindOnboarding(inflated: View) {
        val upgradeAccountBannerBinding = AccountUpgradeBannerBinding.bind(inflated)
        with(upgradeAccountBannerBinding) {
            titleTextView.text = getString(R.string.upgrade_now_button)
            descriptionTextView.text =
                getString(R.string.upselling_challenge_matchday_ranking_description)
            closeButton.setOnClickAction { onDismissBanner() }
            bannerLayout.setOnClickAction { openUpgradeAccount() }
        }
    }

    private fun onDismissBanner() {
        viewModel.saveUpsellBannerDismissed()
        binding.onboardingItemView.makeGone()
    }

    private fun openUpgradeAccount() {
        activity?.let { activity ->
            ActivityTransitions.startWithTransition(activity, UpgradeAccountActivity.createIntent(activity))
        }
    }

    private fun createAdapter(): ChallengeManagersAdapter =
        ChallengeManagersAdapter(
            isFavoritesScreen = true,
            onManagerItemClicked = { openManagerProfile(it) },
            onAddFavoriteItemClicked = { openChallengeSearch() },
        )

    /**
     * Either argument is null if screen data was never set.
     */
    private fun openChallengeSearch() {
        val fragment = ChallengeSearchFragment.newInstance(
            viewModel.screenData?.challengeId,
            viewModel.screenData?.challengeName
        )
        showResultFragment(fragment, SEARCH_REQUEST_KEY)
    }

    /**
     * Does nothing unless the host is HomeActivity. The search fragment is added above the current
     * content and pushed on the back stack under the same key.
     */
    private fun showResultFragment(fragment: Fragment, fragmentResultKey: String) {
        (activity as? HomeActivity)?.let { homeActivity ->
            homeActivity.hideBottomNavigation()
            viewModel.stopRefreshing()
            // The listener is registered on the activity's fragment manager and tied to this
            // view's lifecycle, so it is dropped on onDestroyView. The result bundle is ignored,
            // and any result just triggers a reload.
            homeActivity.supportFragmentManager
                .setFragmentResultListener(
                    fragmentResultKey,
                    viewLifecycleOwner
                ) { _, _ ->
                    onResultReceived(homeActivity)
                }
            homeActivity.supportFragmentManager.beginTransaction()
                .setTranslateAnimations()
                .add(
                    R.id.fragment_holder_layout_for_results,
                    fragment,
                    fragmentResultKey
                )
                .addToBackStack(fragmentResultKey)
                .commitAllowingStateLoss()
            viewModel.stopRefreshing()
        }
    }

    /**
     * A live ranking restarts its refresh, otherwise the ranking is loaded once. The bottom
     * navigation hidden in showResultFragment is shown again.
     */
    private fun onResultReceived(homeActivity: HomeActivity) {
        with(viewModel) {
            if (rankingVisible) {
                startRankingRefresh()
            } else {
                loadFavoriteRanking()
            }
        }
        homeActivity.showBottomNavigation()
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

    private fun createViewModel(): LannoLorFavoritesViewModel =
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(LannoLorFavoritesViewModel::class.java)

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner, so they are removed with the view and attached again
        // in the next onViewCreated.
        viewModel.rankingLiveData.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.liveStatusData.observe(viewLifecycleOwner, ::onFavoriteFilterChanged)
        viewModel.upsellingVisibleData.observe(viewLifecycleOwner, ::onOnboardingVisibilityChanged)
    }

    /**
     * The live flag sets the adapter mode and rankingVisible, which onResume and onResultReceived
     * read later.
     */
    private fun onFavoriteFilterChanged(isLive: Boolean) {
        adapter.setLive(isLive)
        viewModel.rankingVisible = isLive
        if (isLive && isResumed) {
            viewModel.startRankingRefresh()
        } else {
            viewModel.stopRefreshing()
        }
    }

    private fun onOnboardingVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            inflateOnboarding()
        }
    }

    private fun handleResult(result: LoadResult<ChallengeFavoriteManagersResponse>) {
        // This when is a statement, so any other result type passes through without effect.
        when (result) {
            is Success -> bindData(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * Opens the challenge manager profile when the parent has the championship selected.
     * Otherwise shows the upselling sheet if the manager's team center needs one,
     * or opens the manager's team center directly.
     */
    private fun openManagerProfile(managerId: String) {
        // False when the parent is not a ChallengeRankingContainerFragment or when the check
        // returns anything other than true.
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
            val teamCenterType = viewModel.getManagerTeamCenterType(managerId)
            // A null type means no upsell is needed. Otherwise the sheet's action opens the same
            // team center.
            if (teamCenterType == null) {
                openTeamCenter(managerId)
            } else {
                val dialog = UpsellingBottomSheet(type = teamCenterType) { openTeamCenter(managerId) }
                dialog.showIn(parentFragmentManager)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun readArguments() {
        arguments?.let { arguments ->
            val screenData: ScreenData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("sd", ScreenData::class.java)
            } else {
                arguments.getParcelable("sd")
            }
            // Without screen data nothing is loaded and the list stays empty.
            screenData?.let {
                viewModel.screenData = it
                viewModel.loadFavoriteRanking()
            }
        }
    }

    private fun showError(error: Throwable?) {
        // A null error is ignored, with neither a report nor a toast.
        error?.let {
            CrashReporter.recordException(it)
            showToast(throwableToMessage(binding.root.context, it))
        }
    }

    private fun bindData(responseData: ChallengeFavoriteManagersResponse) {
        viewModel.matchDayId = responseData.currentMatchDayNumber.intOrZero()
        val list = binding.lannoLorFavoritesList
        // The list setup runs once, on the first successful result, and later results only update
        // the adapter data.
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
            list.isNestedScrollingEnabled = false
            list.itemAnimator =
                ActionItemAnimator({ animateChanges = false }, { animateChanges = true }).apply {
                    supportsChangeAnimations = false
                }
        }
        // A null or empty list leaves the managers already shown in place and does not touch
        // rankingVisible.
        if (!responseData.rankedManagers.isNullOrEmpty()) {
            // Only an explicit true counts, so null is treated as false.
            viewModel.firstMatchAnalyzed = responseData.isFirstMatchOfTheMatchDayAnalyzed == true
            adapter.setShowPlaceholders(viewModel.isUpsellingShown)
            adapter.setShowRankings(viewModel.isLiveWithPermission())
            adapter.replaceManagers(responseData.rankedManagers)
            viewModel.rankingVisible = viewModel.isLiveMatchDay
        }
    }

    fun scrollToTop() {
        // Scrolls the root view to the top over 250 milliseconds. The list has nested scrolling
        // disabled and moves with the root.
        binding.root.smoothScrollTo(0, 0, 250)
    }

    fun setSortingOption(sortingOption: Int) {
        // Called from outside and passed straight to the view model.
        viewModel.selectTab(sortingOption)
    }

    companion object {
        /**
         * Serves as the result key, the fragment tag and the back stack name.
         */
        private const val SEARCH_REQUEST_KEY = "ChallengesSearchManagerFragment"

        /**
         * The screen data may be null, in which case readArguments skips loading.
         */
        fun newInstance(screenData: ScreenData?): LannoLorFavoritesFragment {
            val fragment = LannoLorFavoritesFragment()
            val arguments = Bundle()
            arguments.putParcelable("sd", screenData)
            arguments.apply {
                fragment.arguments = this
            }
            return fragment
        }
    }
}
