/*
 * Shows a league's manager ranking for one matchday or the whole season, and animates live points
 * changes into it. View-model LiveData drives the screen: ranking results fill the adapter and
 * matchday selector, live-state emissions trigger reloads, and banner flags toggle the onboarding
 * and ad views. Live player events enter through onLiveEvent and are filtered to players in
 * lineups. animatingLiveEvents decides whether an event animates now or waits in
 * pendingLiveEvents, and the adapter's onUserAdded callback releases the next one. Matchday
 * navigation from the arrows, the bottom-sheet grid and the parent host all ends in
 * selectMatchDay, which reloads the data and copies button states to the parent. onResume and
 * onPause switch live handling, refreshing and the ad container on and off in matching pairs.
 */
package app.ranking

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.MatchEventsContainer
import app.events.MatchPlayerEvent
import app.model.LeagueRankingUser
import api.response.InviteFriendsCodeResponse
import api.response.LeagueRankingResponse
import ads.AdCacheManager
import app.events.trackEvent
import app.ui.binding.RankingFragmentBinding
import app.ui.binding.RankingHistoryBottomSheetBinding
import app.ui.binding.AccountUpgradeBannerBinding
import app.league.IxteLorFragment
import versioncheck.UpsellingBottomSheet
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.isEventTypeInNegativeRange
import app.util.Success
import app.util.showToast
import app.util.toMessage
import app.util.isVisibleView
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.getPointsAnimationDuration
import app.util.setOnCheckedIdChangeAction
import app.util.setOnClickAction
import app.util.setVisibleState
import app.util.toErrorData
import app.util.orZero
import app.enums.NavigationSection
import app.enums.TrackingScreen
import java.util.Locale

class LeagueRankingFragment : Fragment() {
    /**
     * Builds the fragment with its LeagueData under the "ld" key; onViewCreated reads that key
     * once and then clears the arguments.
     */
    companion object Factory {
        fun newInstance(leagueData: LeagueData) =
                LeagueRankingFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("ld", leagueData)
                    }
                }
    }

    /**
     * Scoped to this fragment, so it outlives view recreation; the factory comes from
     * App.instance.
     */
    private val viewModel: RankingViewModel by lazy {
        ViewModelProvider(
                this,
                App.instance.viewModelFactory
        ).get(RankingViewModel::class.java)
    }

    private val matchDayAdapter: MatchDayAdapter by lazy {
        // competitionId is read once, on first access, and -1 is passed if it is still null;
        // tapping a day loads it and closes the sheet.
        MatchDayAdapter(viewModel.competitionId ?: -1) { matchDay ->
            selectMatchDay(matchDay, true)
        }
    }

    /**
     * Assigned in setupAdapter, which must run before setupRecyclerView or any observer touches
     * it.
     */
    private lateinit var rankingUsersAdapter: LeagueRankingAdapter
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Last duration from getPointsAnimationDuration, shared by the adapter and the item animator's
     * move duration.
     */
    private var animationDuration = 0L
    /**
     * Cleared only by disableRefreshOnResume; once false, onResume never reloads.
     */
    private var refreshOnResume = true
    /**
     * One-shot flag: set when sorting is applied while resumed and consumed by the next onResume,
     * which then skips its reload.
     */
    private var skipNextRefresh = false
    /**
     * Starts true, so events arriving before the first onResume are dropped; onResume clears it,
     * while onPause and openManagerDetails set it.
     */
    private var liveEventsPaused = true
    /**
     * True only inside applySortingOption(true); while set, onUserAdded does not pull the next
     * queued event.
     */
    private var animationsPaused = false
    /**
     * True when the list can take the next live event; animateLiveEvent and showRankingUser set it
     * false and onUserAdded sets it back to true.
     */
    private var animatingLiveEvents = true
    /**
     * FIFO queue of events that wait for the running animation; cleared on pause and on league
     * change, and flushed without animation when the sorting changes.
     */
    private var pendingLiveEvents = arrayListOf<MatchPlayerEvent>()
    /**
     * Built from binding.root.context, so its first access must happen while the view exists.
     */
    private val matchDayDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog).apply {
            setDismissWithAnimation(true)
        }
    }
    /**
     * Created in setupRecyclerView but attached to the list only in applyLiveEvent; sorting
     * changes detach it so a resort does not animate.
     */
    private var itemAnimator: DefaultItemAnimator? = null
    private var _binding: RankingFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: RankingFragmentBinding get() = _binding!!
    /**
     * Stored so the forever observer is registered once across view recreations and can be removed
     * in onDestroy.
     */
    private var liveEventObserver: Observer<LiveEvent>? = null

    private val onboardingBinding by lazy {
        // First access inflates the sheet layout and installs it as the dialog content, so the
        // picker and applyMatchDayResponse share one layout.
        RankingHistoryBottomSheetBinding.inflate(layoutInflater).also { binding ->
            matchDayDialog.setContentView(binding.root)
        }
    }

    private fun setupRecyclerView() {
        // Runs only while attached to an activity.
        activity?.let { activity ->
            binding.rankingUsersList.layoutManager = LinearLayoutManager(activity)
            binding.rankingUsersList.adapter = rankingUsersAdapter
            binding.rankingUsersList.isNestedScrollingEnabled = false
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun setupAdapter() {
        // The callbacks are, in order: user row click, user added after an animation (releases the
        // next live event), manager click with its sorting option, upgrade click and info-row
        // reset.
        rankingUsersAdapter = LeagueRankingAdapter(
            { leagueRankingUser ->
                onUserClicked(leagueRankingUser)
            },
            { leagueRankingUser ->
                onUserAdded(leagueRankingUser)
            },
            { managerId, sortingOption ->
                onManagerClicked(managerId, sortingOption)
            },
            {
                onUpgradeClicked()
            },
            {
                onRankingReset()
            }
        ).also { adapter ->
            val sortingOption = viewModel.sortingOption
            // A null sorting option counts as not season.
            val isSeasonOption = sortingOption != null && sortingOption == PointsMode.SEASON_POINTS.position
            adapter.setSeasonOptionSelected(isSeasonOption)
        }
    }

    /**
     * Pushes the view model's sorting option into the adapter and the radio buttons; returns early
     * while the option is null.
     */
    private fun applySortingOption(animatePointsChanges: Boolean) {
        val sortingOption = viewModel.sortingOption ?: return
        // Set before the radio buttons are changed below, so the next onResume does not reload
        // right after this change.
        if (isResumed) skipNextRefresh = true
        animationsPaused = animatePointsChanges
        // When animation is requested, queued events are applied instantly first so the resort
        // starts from current points.
        if (animatePointsChanges && pendingLiveEvents.isNotEmpty()) {
            pendingLiveEvents.forEach {
                rankingUsersAdapter.applyPointsWithoutAnimation(it)
            }
            pendingLiveEvents.clear()
        }
        rankingUsersAdapter.setSortingOption(sortingOption)
        if (sortingOption == PointsMode.SEASON_POINTS.position) {
            binding.seasonalRadioButton.isChecked = true
            if (isResumed) trackEvent(TrackingScreen.RANKING_SEASON.eventName)
        } else if (sortingOption == PointsMode.MATCH_DAY_POINTS.position) {
            binding.matchDayRadioButton.isChecked = true
            if (isResumed) trackEvent(TrackingScreen.RANKING_MATCH_DAY.eventName)
        }
        // The pause lasts only for this call.
        animationsPaused = false
    }

    private fun setupListeners() {
        // Checking a radio button in code also fires this listener; the equality check turns that
        // into a no-op, so the isChecked writes in applySortingOption and applyMatchDayResponse do
        // not loop.
        binding.sortingOptionRadioGroup.setOnCheckedIdChangeAction { checkedId ->
            val sortingOption = if (checkedId == binding.matchDayRadioButton.id) {
                PointsMode.MATCH_DAY_POINTS.position
            } else {
                PointsMode.SEASON_POINTS.position
            }
            val currentOption = viewModel.sortingOption
            if (currentOption == null || currentOption != sortingOption) {
                viewModel.setRankingSortingOption(sortingOption)
                // Detaching the animator keeps the resort from animating; applyLiveEvent attaches
                // it again.
                binding.rankingUsersList.itemAnimator = null
                applySortingOption(true)
                rankingUsersAdapter.setSeasonOptionSelected(
                    sortingOption == PointsMode.SEASON_POINTS.position
                )
            }
        }
        binding.inviteFriendsLayout.root.setOnClickAction {
            viewModel.inviteFriendsClicked()
        }
        binding.rankingHistorySelectorLayout.previousMatchDayImage.setOnClickAction {
            // Each arrow hides the inline selector, handing navigation to the parent bar, before
            // moving one matchday.
            hideMatchDayBanner()
            selectAdjacentMatchDay(false)
        }
        binding.rankingHistorySelectorLayout.nextMatchdayImage.setOnClickAction {
            hideMatchDayBanner()
            selectAdjacentMatchDay(true)
        }
        binding.rankingHistorySelectorLayout.selectedMatchDayText.setOnClickAction {
            hideMatchDayBanner()
            showMatchDayPicker()
            trackEvent(TrackingScreen.RANKING_HISTORY.eventName)
        }
    }

    private fun observeViewModel() {
        // Each emitted link is shared through the system chooser.
        viewModel.snackbarMessage.observe(viewLifecycleOwner) { link ->
            shareLink(link)
        }
        // Not tied to the view lifecycle. The observer is registered once and stored so
        // onDestroy can remove it. Events are dropped in onLiveEvent while paused.
        if (liveEventObserver == null) {
            liveEventObserver = Observer<LiveEvent> { liveEvent ->
                onLiveEvent(liveEvent)
            }.also { observer -> viewModel.liveEvents.observeForever(observer) }
        }
        viewModel.rankingLiveData.observe(viewLifecycleOwner) { result ->
            onMatchDayResult(result)
        }
        viewModel.inviteFriendsLiveData.observe(viewLifecycleOwner) { inviteResult ->
            onInviteCodeResult(inviteResult)
        }
        // Any isLive emission reloads, whatever its value, but only while resumed.
        viewModel.isLive.observe(viewLifecycleOwner) { isLive ->
            onRefreshRequested(isLive)
        }
        viewModel.onboardingBannerVisible.observe(viewLifecycleOwner) { isVisible ->
            onOnboardingVisibilityChanged(isVisible)
        }
        viewModel.competitionChanged.observe(viewLifecycleOwner) { competitionChanged ->
            onUserFlagChanged(competitionChanged)
        }
        viewModel.amateurBannerVisible.observe(viewLifecycleOwner) { isAmateur ->
            updateAmateurAdView(isAmateur)
        }
    }

    fun onLiveEvent(liveEvent: LiveEvent?) {
        // Drops events when the view model reports a different competition, while paused, or on
        // null; LiveEvent subtypes other than the two below are ignored.
        if (!viewModel.isSameCompetition() || liveEventsPaused || liveEvent == null) return
        when (liveEvent) {
            is MatchPlayerEvent -> handleLiveEvent(liveEvent)
            is MatchEventsContainer -> handleLiveEventBatch(liveEvent)
        }
    }

    private fun handleLiveEvent(matchPlayerEvent: MatchPlayerEvent) {
        // Negative-range event types are ignored, and so are events for players absent from every
        // lineup.
        if (isEventTypeInNegativeRange(matchPlayerEvent.eventTypeId)) return
        if (rankingUsersAdapter.hasLineupPlayer(matchPlayerEvent.playerId)) {
            if (animatingLiveEvents) {
                applyLiveEvent(matchPlayerEvent)
            } else {
                pendingLiveEvents.add(matchPlayerEvent)
            }
        }
    }

    /**
     * Keeps player-event payloads, casts them, drops negative-range types and keeps lineup
     * players. Example: 5 events pass while animatingLiveEvents is true, so the first animates now
     * and the other 4 queue; while it is false, all 5 queue.
     */
    private fun handleLiveEventBatch(liveEventBatch: MatchEventsContainer) {
        liveEventBatch.itemsParsed?.also { events ->
            events.filter { liveEvent ->
                liveEvent.payloadType == LiveEventType.PlayerEvent.type
            }.map { it as? MatchPlayerEvent }.filter {
                !isEventTypeInNegativeRange(it?.eventTypeId)
            }.filterTo(ArrayList()) { matchPlayerEvent ->
                rankingUsersAdapter.hasLineupPlayer(matchPlayerEvent?.playerId)
            }.let { filteredEvents ->
                if (filteredEvents.isNotEmpty()) {
                    if (animatingLiveEvents) {
                        filteredEvents.firstOrNull()?.also { event ->
                            applyLiveEvent(event)
                            // Removed after applying, so only the remaining events are queued
                            // below; null entries are skipped when queuing.
                            filteredEvents.removeFirst()
                        }
                        // queue the rest
                        if (filteredEvents.isNotEmpty()) {
                            filteredEvents.forEach { event ->
                                event?.also {
                                    pendingLiveEvents.add(event)
                                }
                            }
                        }
                    } else {
                        filteredEvents.forEach { event ->
                            event?.also {
                                pendingLiveEvents.add(event)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onUserAdded; takes the head of the queue so events keep their arrival order.
     */
    private fun applyNextPendingEvent() {
        pendingLiveEvents.firstOrNull()?.also { event ->
            applyLiveEvent(event)
            pendingLiveEvents.removeFirst()
        }
    }

    private fun applyLiveEvent(matchPlayerEvent: MatchPlayerEvent) {
        // The duration depends on the player's points; change animations get zero so only moves
        // animate.
        animationDuration = getPointsAnimationDuration(matchPlayerEvent.playerPoints).toLong()
        rankingUsersAdapter.setAnimationDuration(animationDuration)
        itemAnimator?.moveDuration = animationDuration
        itemAnimator?.changeDuration = 0
        itemAnimator?.also {
            binding.rankingUsersList.itemAnimator = it
        }
        // RecyclerView rejects adapter updates during a layout pass, so the update is posted to
        // run after it.
        if (binding.rankingUsersList.isComputingLayout) {
            binding.rankingUsersList.post {
                animateLiveEvent(matchPlayerEvent)
            }
        } else {
            animateLiveEvent(matchPlayerEvent)
        }
    }

    private fun animateLiveEvent(matchPlayerEvent: MatchPlayerEvent) {
        // Blocks further immediate events until the adapter's animation flow calls onUserAdded.
        animatingLiveEvents = false
        rankingUsersAdapter.applyPlayerEvent(matchPlayerEvent) {
            animatingLiveEvents = false
        }
    }

    /**
     * Public so the host can ask the view model to reload permissions.
     */
    fun refreshLeagueData() {
        viewModel.refreshPermissions()
    }

    private fun showError(error: Throwable?) {
        // Null errors are ignored; others are reported to CrashReporter and shown as a toast only
        // while attached.
        error?.also { t ->
            CrashReporter.report(t)
            val errorData = toErrorData(t)
            activity?.also { context ->
                showToast(context.toMessage(errorData))
            }
        }
    }

    private fun showRankingUser(user: LeagueRankingUser) {
        // Moving a row also blocks immediate live events until onUserAdded fires.
        rankingUsersAdapter.moveItem(user) { animatingLiveEvents = false }
    }

    private fun onUserAdded(user: LeagueRankingUser) {
        // Adapter callback after an animated row settles: reopens the gate and, unless a sort
        // change is in progress, applies the next queued event.
        rankingUsersAdapter.prepareAnimation(user)
        animatingLiveEvents = true
        if (!animationsPaused) {
            applyNextPendingEvent()
        }
    }

    private fun openManagerDetails(managerId: String, sortingOption: Int?) {
        // isInitialized false keeps loadedCompetitionId across the coming onPause, so the same
        // matchday shows on return; live events stay paused until onResume.
        viewModel.isInitialized = false
        liveEventsPaused = true
        // Any sorting but match day points opens the manager profile
        if (sortingOption != PointsMode.MATCH_DAY_POINTS.position) {
            activity?.also { activity ->
                ActivityTransitions.startWithTransition(
                    activity,
                    ManagerProfileDetailsActivity.createIntent(
                        binding.root.context, ScreenData(
                            leagueId = viewModel.leagueData.leagueId,
                            competitionId = viewModel.leagueData.competitionId,
                            profileId = managerId,
                        )
                    )
                )
            }
        } else {
            // Match day points clicked
            if (
                viewModel.isLive.value == true
                && viewModel.hasManagerPermission(managerId).not()
                && viewModel.competitionId == (viewModel.loadedCompetitionId
                    ?: viewModel.competitionId)
            ) {
                // Reached only when live, the manager lacks permission and the shown matchday is
                // the latest (loadedCompetitionId null or equal to competitionId); otherwise team
                // center opens directly.
                val currentUser = viewModel.currentUser
                showTeamCenterSheet(
                    uiType = when {
                        // Pro users and other managers get TEAM_CENTER; a non-pro user whose own
                        // id matches gets TEAM_CENTER_AMATEUR.
                        currentUser?.isPro() == true -> { UpsellingBottomSheet.UpsellingType.TEAM_CENTER }
                        currentUser?.userId == managerId -> { UpsellingBottomSheet.UpsellingType.TEAM_CENTER_AMATEUR }
                        else -> { UpsellingBottomSheet.UpsellingType.TEAM_CENTER }
                    },
                    managerId = managerId
                )
            } else {
                openTeamCenter(managerId, false)
            }
        }
    }

    private fun onMatchDayResult(matchDayResult: LoadResult<LeagueRankingResponse>) {
        when (matchDayResult) {
            is Success -> {
                applyMatchDayResponse(matchDayResult.data)
            }
            is ErrorResult -> {
                showError(matchDayResult.error)
            }
        }
    }

    /**
     * Applies a loaded ranking; the sorting option is applied before updateUsers so the new users
     * are sorted under it.
     */
    private fun applyMatchDayResponse(leagueRankingResponse: LeagueRankingResponse) {
        // position holds the league's first matchday, the lower bound that selectMatchDay uses for
        // the previous button.
        viewModel.position = leagueRankingResponse.leagueFirstMatchDay
        // Example: current 5 and first 1 enables previous; current 1 and first 1 disables it.
        // Nulls count as 0.
        val previousButtonState = leagueRankingResponse.currentMatchDay.orZero() >
            leagueRankingResponse.leagueFirstMatchDay.orZero()
        binding.rankingHistorySelectorLayout.previousMatchDayImage
            .isEnabled = previousButtonState
        getParentHost()?.setPreviousEnabled(previousButtonState)
        // The inline selector is shown only while the parent's bar is hidden, so one of the two is
        // visible.
        if (getParentHost()?.isMatchDayBarVisible() == false) {
            binding.rankingHistorySelectorLayout.root.makeVisible()
        }
        val matchDayNumberLabel = String.format(
            Locale.getDefault(),
            getString(R.string.matchday_number__long),
            leagueRankingResponse.currentMatchDay
        )
        binding.rankingHistorySelectorLayout.selectedMatchDayText
            .text = matchDayNumberLabel
        getParentHost()?.setMatchDayText(matchDayNumberLabel)
        // The first response fixes competitionId as the latest matchday, and later responses
        // compare against it. Example: the first load gives 12, so loading 9 later makes
        // isLatestMatchDay false.
        if (viewModel.competitionId == null) viewModel.competitionId = leagueRankingResponse.currentMatchDay
        val isLatestMatchDay = leagueRankingResponse.currentMatchDay == viewModel.competitionId
        rankingUsersAdapter.setMatchDay(leagueRankingResponse.currentMatchDay, isLatestMatchDay)
        val showAmateurUpgrade = viewModel.shouldShowAmateurUpgrade()
        rankingUsersAdapter.setShowCalriVikInfo(showAmateurUpgrade)
        applySortingOption(false)
        rankingUsersAdapter.updateUsers(leagueRankingResponse.users)
        binding.matchDayRadioButton.text = getString(
            R.string.match_day_number, leagueRankingResponse.currentMatchDay
        )
        binding.seasonalRadioButton.text = leagueRankingResponse.seasonNumber
        onboardingBinding.seasonTitleText.text = getString(
            R.string.ranking_history__bottom_sheet__title, leagueRankingResponse.seasonNumber
        )
        val isSeasonSort = viewModel.sortingOption == PointsMode.SEASON_POINTS.position
        // Exactly one radio is checked: null or match-day sorting checks the match-day button.
        binding.matchDayRadioButton.isChecked = isSeasonSort.not()
        binding.seasonalRadioButton.isChecked = isSeasonSort
        // Range for the picker. Example: first 1 and count 34 give days 1 to 34; the pair is kept
        // only when both values are present.
        if (leagueRankingResponse.leagueFirstMatchDay != null && leagueRankingResponse.matchDaysNumber != null) {
            viewModel.rankingPositions = Pair(
                leagueRankingResponse.leagueFirstMatchDay,
                leagueRankingResponse.matchDaysNumber
            )
        }
        // Live means the first match of the matchday has not been analyzed; null counts as not
        // live.
        rankingUsersAdapter.setLiveMatchDay(
            leagueRankingResponse.isFirstMatchOfTheMatchDayAnalyzed == false
        )
        // Only for the current competition: the indicator follows isLive and next is disabled, as
        // no later matchday exists.
        if (viewModel.isSameCompetition()) {
            setLiveIndicator(viewModel.isLive.value ?: false)
            binding.rankingHistorySelectorLayout.nextMatchdayImage.isEnabled = false
            getParentHost()?.setNextEnabled(false)
        }
    }

    private fun setLiveIndicator(isLiveEnabled: Boolean) {
        binding.rankingIndicatorImageView.setVisibleState(isLiveEnabled)
        rankingUsersAdapter.setLiveUpdatePermission(isLiveEnabled)
        // Turning the indicator off also cancels the view model's pending refresh.
        if (!isLiveEnabled) {
            viewModel.cancelRefresh()
        }
    }

    /**
     * Stores the day as loadedCompetitionId and reloads; button states are set right away instead
     * of waiting for the response. Example: latest 10 and first 1 give, for day 10, next off and
     * previous on; for day 1, next on and previous off.
     */
    private fun selectMatchDay(matchDay: Int, shouldHideBottomSheet: Boolean) {
        matchDayAdapter.selectDay(matchDay)
        viewModel.loadedCompetitionId = matchDay
        viewModel.getDataFromBackend()
        if (shouldHideBottomSheet) {
            matchDayDialog.dismiss()
        }
        viewModel.competitionId?.also { latestMatchDay ->
            val nextButtonState = matchDay < latestMatchDay
            binding.rankingHistorySelectorLayout.nextMatchdayImage
                .isEnabled = nextButtonState
            getParentHost()?.setNextEnabled(nextButtonState)
        }
        // With no position yet, previous is enabled for any day above 0.
        val previousButtonState = matchDay > (viewModel.position ?: 0)
        binding.rankingHistorySelectorLayout.previousMatchDayImage
            .isEnabled = previousButtonState
        getParentHost()?.setPreviousEnabled(previousButtonState)
        val matchDayNumberLabel = String.format(
            Locale.getDefault(),
            getString(R.string.matchday_number__long),
            matchDay
        )
        binding.rankingHistorySelectorLayout.selectedMatchDayText
            .text = matchDayNumberLabel
        getParentHost()?.setMatchDayText(matchDayNumberLabel)
    }

    private fun onOnboardingVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            showOnboarding()
        }
    }

    /**
     * Public for the parent host. Days are filled only once from rankingPositions; the selection
     * is the loaded day, else the latest, else 1.
     */
    fun showMatchDayPicker() {
        val bottomSheetBinding = onboardingBinding
        matchDayAdapter.setLive(viewModel.isLive.value ?: false)
        if (!matchDayAdapter.hasDays()) {
            viewModel.rankingPositions?.also { positions ->
                matchDayAdapter.setDays(IntRange(positions.first, positions.second).toList())
            }
        }
        matchDayAdapter.selectDay(viewModel.loadedCompetitionId ?: viewModel.competitionId ?: 1)
        bottomSheetBinding.matchDayList.layoutManager = GridLayoutManager(context, 6)
        bottomSheetBinding.matchDayList.adapter = matchDayAdapter
        matchDayDialog.show()
    }

    private fun showOnboarding() {
        // The listener is set before inflating so bind receives the inflated view; close saves the
        // dismissal and hides the banner.
        binding.onboardingItemView.setOnInflateListener { _, inflated ->
            AccountUpgradeBannerBinding.bind(inflated).also { itemBinding ->
                itemBinding.titleTextView.text = getString(R.string.ranking__onboarding_title)
                itemBinding.descriptionTextView.text = getString(R.string.ranking__onboarding_description)
                itemBinding.closeButton.setOnClickAction {
                    viewModel.saveOnboardingDismissed()
                    binding.onboardingItemView.makeGone()
                }
            }
        }
        // A ViewStub leaves its parent when inflated, so this check inflates it only once.
        if (binding.onboardingItemView.parent != null) {
            binding.onboardingItemView.inflate()
        }
    }

    private fun hideMatchDayBanner() {
        // Moves navigation from the inline selector to the parent's bar; does nothing if the
        // selector is already hidden.
        if (binding.rankingHistorySelectorLayout.root.isVisibleView()) {
            binding.rankingHistorySelectorLayout.root.makeGone()
            getParentHost()?.setupMatchDayNav()
            getParentHost()?.setMatchDayBarVisible(true)
        }
    }

    private fun onInviteCodeResult(inviteCodeResult: LoadResult<InviteFriendsCodeResponse>) {
        when (inviteCodeResult) {
            is Success -> {
                // Only the code is passed on, to the view model's handleDeepLink.
                viewModel.handleDeepLink(inviteCodeResult.data.code)
            }
            is ErrorResult -> {
                showError(inviteCodeResult.error)
            }
        }
    }

    private fun shareLink(link: String?) {
        // Null links are ignored; the link is shared as plain text through a chooser titled with
        // the app name.
        link?.also {
            trackEvent(TrackingScreen.INVITE_FRIENDS.eventName)
            val sendIntent = Intent().apply {
                this.action = Intent.ACTION_SEND
                this.putExtra(Intent.EXTRA_TEXT, it)
                this.type = "text/plain"
            }
            val shareIntent = Intent.createChooser(
                sendIntent,
                getString(R.string.app_name_in_app)
            )
            startActivity(shareIntent)
        }
    }

    private fun openTeamCenter(managerId: String, isFromAd: Boolean) {
        if (activity != null) {
            // selectedDay is sent only for a past matchday; for the current competition it stays
            // null and isLatest is true.
            val currentCompetitionId: Int? = if (!viewModel.isSameCompetition()) {
                viewModel.loadedCompetitionId
            } else null
            ActivityTransitions.startWithTransition(
                activity,
                TeamCenterActivity.createIntent(
                    from = requireContext(),
                    screenData = ScreenData(
                        competitionId = viewModel.leagueData.competitionId,
                        leagueId = viewModel.leagueData.leagueId,
                        isLatest = viewModel.isSameCompetition(),
                        selectedDay = currentCompetitionId,
                        profileId = managerId,
                        section = NavigationSection.MANAGER.section,
                        isFromAd = isFromAd
                    )
                )
            )
        }
    }

    private fun showTeamCenterSheet(
        uiType: UpsellingBottomSheet.UpsellingType,
        managerId: String,
    ) {
        // Three exits: upgrade opens the upgrade screen, a finished ad opens team center marked
        // isFromAd, and close opens it without that mark.
        UpsellingBottomSheet(
            type = uiType,
            onClickUpgrade = {
                openUpgradeAccount()
            },
            onAdFinished = {
                openManagerProfileFromAd(managerId)
            },
            onClickClose = {
                openTeamCenter(managerId, false)
            }
        ).showIn(parentFragmentManager)
    }

    private fun registerActivityLauncher() {
        // Runs in onViewCreated, before the fragment starts, as registerForActivityResult
        // requires; openUpgradeAccount launches through it.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult(result)
            }
    }

    private fun onActivityResult(result: ActivityResult) {
        // 52: result code reported by the upgrade screen
        if (result.resultCode == 52) {
            // Collapses the host toolbar and reloads its ranking, then refreshes permissions here.
            getParentHost()?.also { host ->
                host.collapseToolbar()
                host.refreshRanking()
            }
            viewModel.refreshPermissions()
        }
    }

    private fun onUpgradeClicked() {
        openUpgradeAccount()
    }

    private fun onUserFlagChanged(changed: Boolean?) {
        // Null counts as false.
        rankingUsersAdapter.setFirstMatch(changed == true)
    }

    private fun onUserClicked(user: LeagueRankingUser) {
        showRankingUser(user)
    }

    private fun onManagerClicked(id: String, sortingOption: Int?) {
        openManagerDetails(id, sortingOption)
    }

    fun selectAdjacentMatchDay(next: Boolean) {
        val step = if (next) 1 else -1
        // With no matchday known, next starts from 0 and previous from 2, so both land on matchday
        // 1.
        val matchDay = viewModel.loadedCompetitionId ?: viewModel.competitionId ?: if (next) 0 else 2
        selectMatchDay(matchDay + step, false)
    }

    private fun openUpgradeAccount() {
        // isInitialized false keeps the selected matchday across onPause while the upgrade screen
        // is open.
        viewModel.isInitialized = false
        activity?.also {
            val intent = UpgradeAccountActivity.createIntent(it)
            activityResultLauncher.launchWithTransition(activity, intent)
        }
    }

    private fun onRefreshRequested(refresh: Boolean) {
        // The value is unused: every emission subscribes to live events and reloads while resumed.
        if (isResumed) {
            viewModel.subscribeToLiveEvents()
            viewModel.getDataFromBackend()
        }
    }

    private fun getParentHost(): IxteLorFragment? {
        // Null when nested under another parent; every host call is then skipped.
        return parentFragment as? IxteLorFragment
    }

    fun changeLeague(leagueId: String, competitionId: String) {
        // Ignored when detached or already on this league (case-sensitive compare); queued events
        // belong to the old league, so they are dropped.
        if (isAdded && !isDetached && !viewModel.leagueData.leagueId.equals(leagueId, ignoreCase = false)) {
            pendingLiveEvents.clear()
            viewModel.changeLeague(leagueId, competitionId)
        }
    }

    fun scrollToTop() {
        // Scrolls the outer scroll view to the top over 250 ms.
        binding.nestedScrollView.smoothScrollTo(0, 0, 250)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = RankingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter comes first because it reads sortingOption and the later steps use it;
        // league data is set before observers attach.
        setupAdapter()
        @Suppress("DEPRECATION")
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ld", LeagueData::class.java)
        } else {
            arguments?.getParcelable("ld")
        })?.also {
            viewModel.setLeagueData(leagueData = it)
        }
        // A recreated view then finds no "ld" and keeps the view model's current league instead of
        // the first one.
        arguments?.clear()
        setupRecyclerView()
        observeViewModel()
        setupListeners()
        registerActivityLauncher()
    }

    private fun onRankingReset() {
        // Saves the CalriVik banner as closed, hides it and removes adapter position 0.
        viewModel.setCalriVikBannerClosed()
        rankingUsersAdapter.setShowCalriVikInfo(false)
        rankingUsersAdapter.notifyItemRemoved(0)
    }

    override fun onResume() {
        super.onResume()
        // Events resume before the reload, so updates for the freshly loaded data are not dropped.
        liveEventsPaused = false
        viewModel.isInitialized = true
        // A missing competition id is taken from the parent host.
        if (viewModel.leagueData.competitionId == null) {
            viewModel.leagueData.competitionId = (parentFragment as? IxteLorFragment)?.getCompetitionId()
        }
        if (refreshOnResume && !skipNextRefresh) {
            viewModel.getDataFromBackend()
        }
        // The skip flag is consumed whether or not a reload ran.
        skipNextRefresh = false
        // The screen stays on while resumed; onPause clears the flag.
        activity?.also {
            it.window?.also { window ->
                window.addFlags(FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun onPause() {
        // Mirrors onResume: the inline selector is shown and the parent bar hidden, so the
        // selector is the default on return.
        liveEventsPaused = true
        pendingLiveEvents.clear()
        binding.rankingHistorySelectorLayout.root.makeVisible()
        getParentHost()?.setMatchDayBarVisible(false)
        // true here means the pause did not come from manager details or the upgrade screen, so
        // the chosen matchday is forgotten.
        if (viewModel.isInitialized) {
            viewModel.loadedCompetitionId = null
        }
        clearAdContainer()
        activity?.also {
            it.window?.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
        super.onPause()
    }

    fun disableRefreshOnResume() {
        refreshOnResume = false
    }

    private fun clearAdContainer() {
        // Releases the cached ranking banner's placement before emptying and hiding the container.
        AdCacheManager.getCache(AdCacheManager.ScreenType.Ranking.type)?.also { banner ->
            banner.releasePlacement()
        }
        binding.graviteAdLayout.publisherAdContainer.removeAllViews()
        binding.graviteAdLayout.root.makeGone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view so the fragment does not hold it after destruction.
        _binding = null
    }

    override fun onDestroy() {
        // The forever observer is not lifecycle-bound, so it must be removed here or it outlives
        // the fragment.
        liveEventObserver?.also { observer ->
            viewModel.liveEvents.removeObserver(observer)
        }
        super.onDestroy()
    }

    private fun updateAmateurAdView(isVisible: Boolean) {
        // When false, the container is hidden and nothing is attached; when true, the cached
        // banner is reused.
        binding.graviteAdLayout.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible.not()) {
            return
        }
        AdCacheManager.getCache(AdCacheManager.ScreenType.Ranking.type)?.acquire()?.also { banner ->
            if (banner.parent != null) (banner.parent as FrameLayout).removeAllViews()
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            val container = binding.graviteAdLayout.publisherAdContainer
            container.removeAllViews()
            container.addView(banner, layoutParams)
        }
    }

    private fun openManagerProfileFromAd(managerId: String) {
        // Same as the close path of the upsell sheet, except that team center is told the visit
        // came from an ad.
        openTeamCenter(managerId, true)
    }
}
