/*
 * Shows a challenge manager's profile. It fills in the name, avatar, rank and points, then shows
 * either a grid of match days with a row of most lined-up players or a live squad pitch, chosen by
 * the challenge type in the backend response. onCreate wires the clicks and both lists, puts the
 * intent's ScreenData into the view model, starts the load and then observes two LiveData streams:
 * the profile result drives the binding and the favorite result updates the icon. The view model's
 * ScreenData is shared state. Click handlers write playerId or selectedDay into it before passing
 * it to the next screen.
 */
package com.jalnetix.bundesliga.ui.casualSection.challengeSection.managerProfile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.formatPlacement
import app.util.getDimenPixelSize
import app.util.isCompactHeight
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.screenHeight
import app.util.setOnClickAction
import app.util.showToast
import app.util.toErrorData
import app.util.toMessage
import app.enums.ListingStatus
import app.enums.RankingCriterion
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.ChallengeMatchDay
import app.model.ChallengePlayer
import app.model.TeamCenterPlayer
import api.response.ChallengeManagerProfileResponse
import api.response.EmptyResponse
import app.ui.binding.ChallengeManagerProfileBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import ui.challenge.ChallengeMatchDayAdapter
import ui.challenge.ChallengePlayerAdapter
import versioncheck.UpsellingBottomSheet
import java.util.Locale

/**
 * The activity renders results held by ChallengeManagerProfileViewModel and turns taps into
 * navigation, upselling or favorite toggles.
 */
class ChallengeManagerProfileActivity : AppCompatActivity() {

    // region Lazy & fields
    private lateinit var viewModel: ChallengeManagerProfileViewModel
    /**
     * Assigned in onCreate before any setup step, because every helper reaches its views through
     * it.
     */
    private lateinit var binding: ChallengeManagerProfileBinding

    /**
     * Created on first access, so the setup steps and the later bind calls share one adapter
     * instance each.
     */
    private val matchDayAdapterLazy = lazy(::createMatchDayAdapter)
    private val bestPlayerAdapterLazy = lazy(::createBestPlayerAdapter)

    // endregion

    // region Companion
    companion object {
        // Stores the possibly null ScreenData under "sd", the same key readScreenData reads back.
        fun createIntent(from: Context, screenData: ScreenData?): Intent {
            val intent = Intent(from, ChallengeManagerProfileActivity::class.java)
            intent.putExtra("sd", screenData)
            return intent
        }
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChallengeManagerProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel =
            ViewModelProvider(this).get(ChallengeManagerProfileViewModel::class.java)

        // Order matters: the lists get their adapters before any result can be bound, and
        // ScreenData is in the view model before observers run, since binding and click handlers
        // read viewModel.screenData.
        setupClickListeners()
        setupMatchDayRecycler()
        setupPlayerRecycler()
        readScreenData()
        observeLiveData()
        applyLayoutSizes()
        trackEvent(TrackingScreen.CHALLENGE_MANAGER_CHAMPIONSHIP_PROFILE.eventName)
    }
    // endregion

    // region Observers

    private fun observeLiveData() {

        // With the activity as lifecycle owner, results are delivered only while it is active.
        viewModel.getChallengeLiveData().observe(this) { handleDetailsResult(it) }

        viewModel.getFavoriteStatusLiveData().observe(this) { handleFavoriteResult(it) }

    }

    // endregion

    // region Handlers

    private fun handleDetailsResult(result: LoadResult<ChallengeManagerProfileResponse>) {
        // Only Success and ErrorResult are handled; any other LoadResult state is ignored.
        when (result) {
            is Success -> bindResponse(result.data)
            is ErrorResult -> showError(result.error)
            else -> Unit
        }
    }

    /**
     * The Triple's Boolean is applied as the new favorite state once the call succeeds; its String
     * is not read here, and a null Triple does nothing.
     */
    private fun handleFavoriteResult(result: Triple<String?, Boolean, LoadResult<EmptyResponse>>?) {
        val response = result?.third
        when (response) {
            is Success -> {
                val wasUserFavorite = result?.second == true

                applyFavoriteResult(wasUserFavorite, response.data)
            }

            is ErrorResult -> showError(response.error)
            else -> Unit
        }
    }

    // endregion

    // region UI: binding & rendering
    // region Bind helpers
    private fun bindResponse(response: ChallengeManagerProfileResponse) {
        // Stores the server flags first, so a later toggleFavorite starts from them; missing flags
        // count as false, and isLive is passed as the restricted flag.
        viewModel.setFavorite(response.isFavorite ?: false)
        viewModel.setManagerRestricted(response.isLive ?: false)

        // Runs before the type-specific binding, so bindRankAndPoints can show noDataText before
        // bindLineup decides whether to hide it.
        bindManagerInfo(response, response.isLive)

        // CHAMPIONSHIP shows match days and best players, MATCH_DAY shows the lineup, and any
        // other type leaves those sections as the layout has them.
        when (response.challengeType) {
            RankingCriterion.CHAMPIONSHIP.value -> {
                bindMatchDaysAndBestPlayers(response.matchDays, response.bestPlayers)
            }

            RankingCriterion.MATCH_DAY.value -> {
                bindLineup(response.lineUpPlayers, response.isLive)
            }

            else -> Unit
        }
    }

    /**
     * A null list leaves that adapter's earlier items in place.
     */
    private fun bindMatchDaysAndBestPlayers(
        matchDays: List<ChallengeMatchDay>?,
        bestPlayers: List<ChallengePlayer>?,
    ) {
        binding.allMatchDaysRecycler.makeVisible()
        binding.mostLinedUpLabel.makeVisible()
        binding.mostLinedUpRecycler.makeVisible()
        binding.noDataText.makeGone()
        binding.liveSquadView.makeGone()

        matchDays?.let { getMatchDayAdapter().replaceItems(it) }
        bestPlayers?.let { getBestPlayerAdapter().replacePlayers(it) }
    }

    /**
     * All lineup-related sections are hidden first, so only the live pitch can reappear below.
     */
    private fun bindLineup(squadPlayers: ArrayList<TeamCenterPlayer>?, isLive: Boolean?) {
        binding.allMatchDaysRecycler.makeGone()
        binding.mostLinedUpLabel.makeGone()
        binding.mostLinedUpRecycler.makeGone()
        binding.liveSquadView.makeGone()

        // When isLive is false or null, noDataText keeps what bindRankAndPoints set, e.g. the
        // pre-match message for a MATCH_DAY screen with isLive false.
        if (isLive != true) return

        binding.noDataText.makeGone()

        squadPlayers?.let {
            val squadView = binding.liveSquadView
            squadView.makeVisible()

            // Tapping a pitch player writes its id into the shared ScreenData and opens the player
            // center with it; with null screenData the intent carries null.
            squadView.setPlayers(it, allowedToReceivePoints = true, isFromChallenge = true) { playerId ->
                viewModel.screenData?.playerId = playerId
                ActivityTransitions.startWithTransition(
                    this,
                    PlayerCenterActivity.createIntent(this, viewModel.screenData)
                )
            }
        }
    }

    private fun bindManagerInfo(response: ChallengeManagerProfileResponse?, isLive: Boolean?) {
        response?.let {
            binding.challengeManagerNameText.text = it.challengeManager?.name
            binding.challengeManagerNameCollapsedText.text = it.challengeManager?.name

            setFavoriteIcon(it.isFavorite ?: false)

            // The avatar URL comes from the screen data's managerId, not from the response. When
            // no drawable arrives, both image views keep their earlier content; otherwise one
            // drawable feeds both the sharp and the blurred view.
            ImageLoader.loadProfileImage(
                this,
                ImageUrlUtils.getManagerAvatarUrl(viewModel.screenData?.managerId), true
            ) { drawable ->
                drawable?.let {
                    ImageLoader.loadDrawable(binding.challengeManagerImage, it)
                    ImageLoader.loadBlurred(binding.blurredManagerImage, it)
                }
            }

            bindRankAndPoints(
                it.challengeManager?.name,
                it.placement,
                it.points,
                it.isLive
            )
        }
    }

    /**
     * Labels are always set; only the values depend on the live state.
     */
    private fun bindRankAndPoints(
        managerName: String?,
        placement: Long?,
        points: Long?,
        isLive: Boolean?,
    ) {
        binding.managerRankingLayout.statisticLabelTextView.text =
            getString(R.string.challenge_manager_profile__rank)
        binding.managerTotalPointsLayout.statisticLabelTextView.text =
            getString(R.string.challenge_manager_profile__points)

        // Only an explicit false counts, and the type is read from ScreenData, not the response.
        // Example: isLive false with MATCH_DAY shows "-" twice and the pre-match text filled with
        // the manager name, while isLive null goes to the else branch.
        if (isLive == false && viewModel.screenData?.challengeType == RankingCriterion.MATCH_DAY.value) {
            binding.managerRankingLayout.statisticValueTextView.text = "-"
            binding.managerTotalPointsLayout.statisticValueTextView.text = "-"

            val noDataTextView = binding.noDataText
            noDataTextView.makeVisible()
            noDataTextView.text = String.format(
                Locale.getDefault(),
                getString(R.string.challenge_manager_profile__pre_match_info),
                managerName
            )
        } else {
            // A null placement or null points becomes "-". Example: points 12345 render as
            // "12,345" under an English default locale, since %,d groups digits by locale.
            binding.managerRankingLayout.statisticValueTextView.text = placement?.let { formatPlacement(it) } ?: "-"

            binding.managerTotalPointsLayout.statisticValueTextView.text = points?.let {
                String.format(Locale.getDefault(), "%,d", it)
            } ?: "-"
        }
    }

    /**
     * Called both on initial bind and after a successful toggle, so the icon tracks the view
     * model's flag.
     */
    private fun setFavoriteIcon(isFavorite: Boolean) {
        binding.favoriteIndicatorImage.setImageResource(
            if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_not_favorite
        )
    }
    // endregion

    // region Actions
    private fun applyFavoriteResult(wasUserFavorite: Boolean, response: EmptyResponse) {
        // A non-blank errorMessage leaves both the view model flag and the icon unchanged, with no
        // message shown.
        if (response.errorMessage.isNullOrBlank()) {
            viewModel.setFavorite(wasUserFavorite)
            setFavoriteIcon(wasUserFavorite)
        }
    }

    private fun onMatchDayClicked(matchDay: ChallengeMatchDay) {
        // Managers the view model reports as not editable get the upselling sheet instead of
        // navigation.
        if (!viewModel.canEditManager(viewModel.screenData?.managerId)) {
            UpsellingBottomSheet(UpsellingBottomSheet.UpsellingType.CHALLENGE_TEAM_CENTER).showIn(
                supportFragmentManager
            )
            return
        }

        // Only DEFAULT or BEST match days open the team center, with the tapped day stored in the
        // shared ScreenData; other statuses ignore the tap.
        if (matchDay.status == ListingStatus.DEFAULT.status || matchDay.status == ListingStatus.BEST.status) {
            viewModel.screenData?.selectedDay = matchDay.day
            ActivityTransitions.startWithTransition(
                this,
                TeamCenterActivity.createIntent(this, viewModel.screenData)
            )
        }
    }

    /**
     * Called from the best-player adapter; it overwrites playerId in the shared ScreenData before
     * opening player details.
     */
    fun onPlayerClicked(playerId: String?) {
        viewModel.screenData?.playerId = playerId

        val intent = PlayerProfileDetailsActivity.createIntent(this, viewModel.screenData)
        ActivityTransitions.startWithTransition(this, intent)
    }
    // endregion

    // region Actions & error helpers
    private fun finishWithResult() {
        // Both the back image and system back end here, so the caller always receives RESULT_OK.
        setResult(RESULT_OK)
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    /**
     * A null error is ignored; otherwise it is logged and shown as a toast.
     */
    private fun showError(error: Throwable?) {
        error?.let {
            CrashReporter.logError(it)
            val errorData = toErrorData(it)
            showToast(toMessage(errorData))
        }
    }
    // endregion
    // endregion

    // region UI: layout & setup
    // region Focused layout setup steps
    private fun setupMatchDayRecycler() {
        // Five columns; item animations and nested scrolling are turned off for this grid.
        val layoutManager = GridLayoutManager(this, 5)
        binding.allMatchDaysRecycler.apply {
            this.layoutManager = layoutManager
            itemAnimator = null
            adapter = getMatchDayAdapter()
            isNestedScrollingEnabled = false
        }
    }

    private fun setupPlayerRecycler() {
        // Single horizontal row, not reversed.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.mostLinedUpRecycler.apply {
            this.layoutManager = layoutManager
            itemAnimator = null
            adapter = getBestPlayerAdapter()
            isNestedScrollingEnabled = false
        }
    }

    private fun setupClickListeners() {
        // The back image and the system back action both close through finishWithResult.
        binding.backImage.setOnClickAction(::onBackClicked)
        onActivityBackPressed(::onCloseClicked)
        binding.favoriteIndicatorImage.setOnClickAction(::onFavoriteClicked)
    }

    /**
     * Runs once in onCreate. The screen height picks the small or large dimension set for image
     * margin, app bar height and pitch height.
     */
    private fun applyLayoutSizes() {
        val screenHeight = screenHeight()
        val isCompactScreen = isCompactHeight(screenHeight)

        if (isCompactScreen) {
            val managerImageParams =
                binding.challengeManagerImage.layoutParams as ConstraintLayout.LayoutParams
            managerImageParams.topMargin =
                getDimenPixelSize(R.dimen.manager_profile_small_screen_image_top_margin)

            val appBarParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            appBarParams.height = resources.getDimensionPixelSize(
                R.dimen.challenge_manager_profile_toolbar_expanded_height_small
            )

            // The pitch height is the pitch dimension plus an extra xlarge margin, in both
            // branches.
            val liveSquadParams = binding.liveSquadView.layoutParams as ConstraintLayout.LayoutParams
            liveSquadParams.height = getDimenPixelSize(
                R.dimen.squad_live_pitch_height_small
            ) + binding.liveSquadView.context.getDimenPixelSize(
                R.dimen.app_margin_xlarge
            )
        } else {
            val managerImageParams =
                binding.challengeManagerImage.layoutParams as ConstraintLayout.LayoutParams
            managerImageParams.topMargin =
                getDimenPixelSize(R.dimen.manager_profile_large_screen_image_top_margin)

            val appBarParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            appBarParams.height = resources.getDimensionPixelSize(
                R.dimen.challenge_manager_profile_toolbar_expanded_height_large
            )

            val liveSquadParams =
                binding.liveSquadView.layoutParams as ConstraintLayout.LayoutParams
            liveSquadParams.height = getDimenPixelSize(
                R.dimen.squad_live_pitch_height_large
            ) + binding.liveSquadView.context.getDimenPixelSize(
                R.dimen.app_margin_xlarge
            )
        }
    }
    // endregion

    // region Click handlers
    private fun onBackClicked() {
        finishWithResult()
    }

    private fun onCloseClicked() {
        finishWithResult()
    }

    private fun onFavoriteClicked() {
        viewModel.toggleFavorite()
    }
    // endregion
    // endregion

    // region Data loading & state
    // region Data loading steps
    private fun readScreenData() {
        // API 33 and up use the typed overload, older versions the deprecated one; a missing extra
        // gives null.
        val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("sd", ScreenData::class.java)
        } else {
            @Suppress("DEPRECATION") intent?.getParcelableExtra<ScreenData>("sd")
        }
        viewModel.screenData = screenData

        // Starts the load even when screenData is null, and before the observers are attached in
        // onCreate.
        viewModel.getDataFromBackend()
    }
    // endregion

    // region Adapter creators
    private fun createMatchDayAdapter(): ChallengeMatchDayAdapter {
        // Each tapped match day goes to onMatchDayClicked.
        return ChallengeMatchDayAdapter {
            onMatchDayClicked(it)
        }
    }

    private fun createBestPlayerAdapter(): ChallengePlayerAdapter {
        // Each tapped player id goes to onPlayerClicked.
        return ChallengePlayerAdapter {
            onPlayerClicked(it)
        }
    }
    // endregion
    // endregion

    // region Private helpers
    // region Lazy providers
    private fun getMatchDayAdapter(): ChallengeMatchDayAdapter = matchDayAdapterLazy.value

    private fun getBestPlayerAdapter(): ChallengePlayerAdapter = bestPlayerAdapterLazy.value
    // endregion
    // endregion
}
