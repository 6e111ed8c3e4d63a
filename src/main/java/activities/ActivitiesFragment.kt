/*
 * Shows a paged activity feed for one league in a RecyclerView and opens a detail screen or
 * fragment when a feed item is tapped. onViewCreated assigns the view model and league, then wires
 * the scroll listener and the LiveData observer. Each Success result either replaces the list or
 * appends to it, depending on the view model's offset. The fragment and its view model share the
 * offset and isLoading fields, and together they keep one page request in flight at a time.
 * onResume reloads from offset 0 unless suppressNextRefresh was called just before.
 */
package activities

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.achievements.AchievementDetailActivity
import com.jalnetix.bundesliga.ui.ixteLor.activityDetails.managerAction.ManagerEventDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import adunits.BannerUnit
import app.util.ActivityTransitions
import app.util.AdViewFactory
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.setTranslateAnimations
import app.activitydetails.ActivityDetailsFragment
import app.activitydetails.MatchdaySummaryFragment
import app.activitydetails.TransferDetailFragment
import app.activitydetails.admin.LeagueAdminSummaryFragment
import app.enums.NavigationSection
import app.feed.FeedAdapter
import app.feed.item.FeedItem
import app.model.GoogleAdFeedItem
import app.model.NotificationType
import app.ui.binding.ActivitiesSectionBinding

class ActivitiesFragment : Fragment() {

    companion object {

        /**
         * The league is passed as a Parcelable under "ld", and onViewCreated reads it back from
         * the same key.
         */
        fun newInstance(leagueData: LeagueData): ActivitiesFragment {
            return ActivitiesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ld", leagueData)
                }
            }
        }
    }

    private var _binding: ActivitiesSectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    val binding get() = _binding!!

    private lateinit var viewModel : ActivitiesViewModel

    /**
     * The adapter is built on first access, and createAdapter reads viewModel, so touching it
     * before onViewCreated throws UninitializedPropertyAccessException. isAmateur() is read once
     * and then fixed for the adapter's lifetime.
     */
    val adapter: FeedAdapter by lazy { createAdapter(this) }

    private fun createAdapter(
        fragment: ActivitiesFragment,
    ) = FeedAdapter(fragment.viewModel.isAmateur()) { notificationId, notificationType, additionalDatabaseId ->
        fragment.routeNotification(notificationId, notificationType, additionalDatabaseId)
    }

    private fun replaceFragment(fragment: Fragment, fragmentTag: String) {
        // Does nothing when the fragment has no activity. commitAllowingStateLoss lets the commit
        // go through after state is saved, but the change can then be lost if the activity is
        // restored.
        activity?.supportFragmentManager?.beginTransaction()?.setTranslateAnimations()
                ?.replace(R.id.fragment_holder_layout_for_results, fragment)
                ?.addToBackStack(fragmentTag)
                ?.commitAllowingStateLoss()
    }

    /**
     * Cleared by suppressNextRefresh for a single onResume, which then sets it back to true.
     */
    private var shouldRefresh: Boolean = true

    fun setLeague(leagueId: String, leagueName: String, competitionId: String) {
        if (!isAdded || isDetached) {
            return
        }
        // Compares case-sensitively and switches only when the id differs, so passing the current
        // league again does not reload.
        if (!viewModel.league.leagueId.equals(leagueId, ignoreCase = false)) {
            viewModel.switchLeague(leagueId, leagueName, competitionId)
        }
    }

    fun loadMore() {
        viewModel.loadFeed()
    }

    fun suppressNextRefresh() {
        shouldRefresh = false
    }

    fun refresh() {
        if (!isAdded || isDetached) {
            return
        }
        viewModel.refreshPermissions()
    }

    fun scrollToTop() {
        binding.activitiesFeedList.smoothScrollToPosition(0)
    }

    /**
     * An offset of 0 makes the next Success go through the first-page branch of appendItems, which
     * replaces the list instead of appending to it.
     */
    private fun reloadData() {
        viewModel.offset = 0
        viewModel.isLoading = false
        viewModel.loadFeed()
    }

    private fun setupScrollListener() {
        binding.activitiesFeedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && adapter.itemCount > 0) {
                    val layoutManager = binding.activitiesFeedList.layoutManager as LinearLayoutManager

                    // Loads the next page once the last fully visible row is within the final
                    // three. For example, with 20 items it fires at positions 17, 18 and 19, and
                    // only while scrolling down.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() > adapter.itemCount - 4) {
                        if (!viewModel.isLoading) {
                            loadMore()
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed and
        // observation starts again for a recreated view.
        viewModel.feedItems.observe(viewLifecycleOwner, FunctionObserver(::onResultChanged))
    }

    private fun onResultChanged(result: LoadResult<List<FeedItem>>) {
        when (result) {
            is Success -> appendItems(result.data)
            is ErrorResult -> {
                // Clears the flag so that further scrolling can request the page again.
                viewModel.isLoading = false
                logError(result.error)
            }
        }
    }

    private fun appendItems(data: List<FeedItem>) {
        // Offset 0 marks the first page. The ad goes in at index min(size, 2): after 2 items for 5
        // results, after 1 item for 1 result, and at the top when the result is empty.
        if (viewModel.offset == 0) {
            val listWithAds = ArrayList(data)
            val showAdd = viewModel.isNonMember()
            if (showAdd) {
                listWithAds.add(
                    minOf(listWithAds.size, 2),
                    GoogleAdFeedItem("-1", NotificationType.GoogleAd.type)
                )
            }
            adapter.setItems(listWithAds, showAdd)
            resetAdapter()
        } else {
            adapter.appendItems(data)
        }

        // The offset grows by the number of feed items only, so the inserted ad row is not
        // counted.
        viewModel.offset += data.size
        viewModel.isLoading = false
    }

    private fun openPlayerProfile(playerId: String?) = activity?.let { activity ->
        val screenData = ScreenData(
            competitionId = viewModel.league.competitionId,
            leagueId = viewModel.league.leagueId,
            playerId = playerId,
            screenType = 3,
            navigationSection = NavigationSection.MANAGER.section,
        )
        val intent = PlayerProfileDetailsActivity.createIntent(activity, screenData = screenData)
        ActivityTransitions.startWithTransition(activity, intent)
    }

    private fun logError(error: Throwable?) = error?.let { CrashReporter.report(it) }

    /**
     * The league id and achievementId go to the intent builder, and achievementId may be null
     * here.
     */
    private fun openAchievement(achievementId: String?) = activity?.let {
        val intent = AchievementDetailActivity.createIntentForType(it, viewModel.league.leagueId, achievementId)
        ActivityTransitions.startWithTransition(it, intent)
    }

    private fun openManagerEvent(notificationId: String?) = activity?.let {
        // Returns without opening anything when the notification has no id.
        notificationId ?: return@let

        val intent = ManagerEventDetailsActivity.createIntent(it, viewModel.league, notificationId)
        ActivityTransitions.startWithTransition(it, intent)
    }

    private fun routeNotification(
        notificationId: String?,
        notificationType: Int?,
        additionalDatabaseId: String?
    ) {
        // Any type not listed here, including null, is ignored. Fragment targets get
        // notificationId, while achievement and player screens get additionalDatabaseId.
        when (notificationType) {
            NotificationType.NewOnMarket.type -> replaceFragment(ActivityDetailsFragment.newInstance(viewModel.league, notificationId), "ActivitiesTransferSummaryFragment")
            NotificationType.Transfer.type -> replaceFragment(TransferDetailFragment.newInstance(viewModel.league, notificationId), "ActivitiesTransferSummaryFragment")
            NotificationType.MatchDaySummary.type -> replaceFragment(MatchdaySummaryFragment.newInstance(viewModel.league, notificationId), "ActivitiesMatchDaySummaryFragment")
            NotificationType.LeagueSettingsChanged.type,
            NotificationType.AdminReset.type -> replaceFragment(LeagueAdminSummaryFragment.newInstance(viewModel.league, notificationId), "ActivitiesMatchDaySummaryFragment")
            NotificationType.Achievements.type -> openAchievement(additionalDatabaseId)
            NotificationType.DeclinedOffer.type -> openPlayerProfile(additionalDatabaseId)
            NotificationType.UserUnlocked.type,
            NotificationType.JoinedLeague.type,
            NotificationType.LeftLeague.type -> openManagerEvent(notificationId)
        }
    }

    private fun resetAdapter() {
        // Setting the adapter to null and then back makes the RecyclerView drop its current view
        // holders and bind every row again.
        binding.activitiesFeedList.adapter = null
        binding.activitiesFeedList.adapter = adapter
    }

    private fun showPremiumAd() {
        activity?.let { context ->
            if (viewModel.isNonMember()) {
                // No ad is attached when the factory returns null or the user is a member.
                AdViewFactory.createAdView(context, BannerUnit.PremiumBannerActivities)?.let {
                    adapter.setAdView(it)
                }
            }
        }
    }

    private fun setupLayoutManager() {
        binding.activitiesFeedList.layoutManager = LinearLayoutManager(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivitiesSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is released before super so that the destroyed view hierarchy is not kept
        // alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        showPremiumAd()
        // Skips the reload when no view model has been assigned yet. The flag is reset afterwards
        // either way.
        if (shouldRefresh && this::viewModel.isInitialized) {
            reloadData()
        }
        shouldRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so it keeps the league, offset and loading
        // state across view recreation.
        viewModel = ViewModelProvider(this).get(ActivitiesViewModel::class.java)
        val leagueData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ld", LeagueData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<LeagueData>("ld")
        }
        leagueData?.let { viewModel.league = it }
        // Once the arguments are cleared, a later onViewCreated on the same fragment finds no "ld"
        // and keeps the league already held by the view model.
        arguments?.clear()

        setupLayoutManager()
        setupScrollListener()

        observeData()
    }
}
