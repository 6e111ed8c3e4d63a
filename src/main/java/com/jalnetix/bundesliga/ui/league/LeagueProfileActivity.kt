/*
 * Shows one league's profile screen. It takes the league passed in the intent, asks the view model
 * to load its overview, and fills the header and details when the profile LiveData reports
 * Success; errors are logged and shown as a toast. onCreate's order matters: the binding is
 * inflated before any view setup, the result launcher is registered before the activity starts,
 * and the league is stored on the view model before the load is requested. Leaving the league goes
 * through a swipe action in a bottom sheet and ends the screen with code 63 and the league name.
 * Result codes 3 and 5 from the admin settings screen are passed on to this screen's caller.
 */
package com.jalnetix.bundesliga.ui.league

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.BattleStatsData
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.adminSettings.AdminSettingsActivity
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import api.response.EmptyResponse
import api.response.LeagueOverviewResponse
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.formatMarketValueEuro
import app.util.formatRelativeTime
import app.util.intOrZero
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.showToast
import app.util.toErrorData
import app.util.toMessage
import app.enums.GameMode
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.LeagueManager
import app.ui.binding.BottomSheetInfoBinding
import app.ui.binding.LeaveLeagueBottomSheetBinding
import app.ui.binding.LeagueProfileBinding
import app.ui.viewmodel.LeagueProfileViewModel
import ui.battle.BattleStatsAdapter
import ui.battle.LeagueManagerAdapter
import kotlin.math.roundToLong

class LeagueProfileActivity : AppCompatActivity() {

    private lateinit var leagueProfileViewModel: LeagueProfileViewModel
    private lateinit var binding: LeagueProfileBinding
    /**
     * Registered in onCreate, as the Activity Result API requires it before the activity is
     * started; it is used only to open admin settings, so only that screen's result codes reach
     * registerResultLauncher.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    // Bottom sheets are lazy so they only inflate when actually needed
    private val bottomSheetDialog by lazy { BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog) }
    /**
     * Both lazy bindings put their root into the one shared dialog on first access, so whichever
     * sheet was touched last owns the dialog; the show helpers set the root again each time to
     * switch content.
     */
    private val leaveLeagueBinding: LeaveLeagueBottomSheetBinding by lazy {  LeaveLeagueBottomSheetBinding.inflate(layoutInflater).also { it1 -> bottomSheetDialog.setContentView(it1.root) }  }

    private val infoBinding: BottomSheetInfoBinding by lazy {  BottomSheetInfoBinding.inflate(layoutInflater).also { it1 -> bottomSheetDialog.setContentView(it1.root) }  }

    /**
     * Built eagerly with an empty list and attached in setupBattlesList; a tapped battle is
     * forwarded to openBattleDetails.
     */
    private val battleStatsAdapter = BattleStatsAdapter(mutableListOf()) { currentBattleStatsData -> openBattleDetails(currentBattleStatsData) }

    /**
     * Attached to managersList only in bindManagers, so the list has no adapter while a league has
     * no managers.
     */
    private val managerAdapter by lazy { LeagueManagerAdapter({ openManagerProfile(it) }) }

    companion object {
        /**
         * Stores the league under key "ld", the same key readIntentExtras reads; a null league is
         * allowed and later leaves the view model's league null.
         */
        fun createIntent(from: Context, leagueData: LeagueData?): Intent {
            return Intent(from, LeagueProfileActivity::class.java).apply {
                putExtra("ld", leagueData as Parcelable?)
            }
        }
    }

    /**
     * The binding must exist before setupBattlesList, observeViewModel and setupListeners touch
     * it, and observers are attached before loadLeagueProfile so the first result is not missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeagueProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        leagueProfileViewModel = ViewModelProvider(this).get(LeagueProfileViewModel::class.java)

        trackEvent(TrackingScreen.LEAGUE_PROFILE.eventName)
        registerResultLauncher()
        setupBattlesList()
        observeViewModel()
        readIntentExtras()
        setupListeners()
        leagueProfileViewModel.loadLeagueProfile()
    }

    /**
     * The activity is the lifecycle owner, so results are delivered only while it is at least
     * started and observation ends when it is destroyed.
     */
    private fun observeViewModel() = with(leagueProfileViewModel) {
        profileLiveData.observe(this@LeagueProfileActivity, ::handleLeagueResult)
        leaveLiveData.observe(this@LeagueProfileActivity, ::handleLeaveResult)

    }

    /**
     * API 33 and above use the typed overload; older versions use the deprecated untyped one. A
     * missing extra gives a null league, which makes the admin settings click do nothing and sends
     * null ids to the manager profile.
     */
    private fun readIntentExtras() {
        val leagueData: LeagueData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra("ld", LeagueData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra("ld")
            }

        leagueProfileViewModel.league = leagueData
    }

    // --- UI LOGIC: Layout and visibility ---

    private fun setEditLeagueVisibility(isLeagueAdmin: Boolean) = with(binding) {
        editLeagueSettingsLayout.visibility =
            if (isLeagueAdmin) View.VISIBLE else View.GONE
    }

    // --- UI LOGIC: Error Handling ---

    private fun showError(error: Throwable?) {
        // A null error is neither logged nor shown.
        if (error != null) {
            CrashReporter.logError(error)
            val errorData = toErrorData(error)
            showToast(toMessage(errorData))
        }
    }

    /**
     * The header is bound first because bindLeagueHeader stores the response as leagueProfile,
     * which finishWithResult later reads for the league name.
     */
    private fun handleLeagueResult(result: LoadResult<LeagueOverviewResponse>) {
        when (result) {
            is Success -> {
                    bindLeagueHeader(result.data)
                    bindLeagueDetails(result.data)
            }
            is ErrorResult -> showError(result.error)
        }
    }

    // Hands the name of the left league back to the caller
    private fun finishWithResult() {
        // The name comes from the last loaded profile; if none has loaded yet, the extra is null.
        // The caller receives code 63 rather than RESULT_OK.
        val intent = Intent()
        intent.putExtra("league_name", leagueProfileViewModel.leagueProfile?.leagueName)
        setResult(63, intent)
        finish()
    }

    /**
     * Only a successful leave closes the screen; a failure leaves it open with a toast.
     */
    private fun handleLeaveResult(result: LoadResult<EmptyResponse>) {
        when (result) {
            is Success -> finishWithResult()
            is ErrorResult -> showError(result.error)
        }
    }

    // --- UI LOGIC: Navigation methods ---

    private fun openManagerProfile(managerId: String) {
        // The ids come from the intent's league, not from the loaded overview, so they are null
        // when no league was passed.
        val screenData = ScreenData(
            competitionId = leagueProfileViewModel.league?.competitionId,
            leagueId = leagueProfileViewModel.league?.leagueId,
            managerId = managerId,
            sectionType = NavigationSection.MANAGER.section
        )
        val intent = ManagerProfileDetailsActivity.createIntent(this, screenData)
        ActivityTransitions.startWithTransition(this, intent)
    }

    // --- UI LOGIC: Images & Listeners ---

    private fun setManagerImages(managerIds: ArrayList<String>) {
        // Clearing first keeps a reload (after admin settings returns code 5) from stacking a
        // second row of avatars.
        binding.managerImagesLayout.removeAllViews()
        fun createManagerImageView(imageElevation: Int): ImageView {
            return ImageView(binding.root.context).also {
                // The first avatar gets the highest elevation: index 0 gives 5 and index 3 gives
                // 2, so each earlier image draws over the one that overlaps it.
                imageView ->  imageView.elevation = (5 - imageElevation).toFloat()
                }
            }
        // At most four avatars are drawn; with six ids only indices 0 to 3 are used.
        for (i in 0 until managerIds.size.coerceAtMost(4)) {
            val imageView = createManagerImageView(i)
            binding.managerImagesLayout.addView(imageView)
            // The view is added before its layout params are cast, because adding it to the parent
            // is what gives it params; the cast expects managerImagesLayout to be a LinearLayout.
            val borderSize = imageView.context.resources.getDimension(R.dimen.league_preview_manager_image_border)
            val backgroundColor = imageView.context.resolveColor( R.color.kb4_background)
            ImageLoader.loadBorderedImage(ImageUrlUtils.getManagerAvatarUrl( managerIds[i]), imageView, R.drawable.ic_player_profile_base, borderSize, backgroundColor
            )
            (imageView.layoutParams as LinearLayout.LayoutParams).apply {
                // Every avatar after the first gets a negative start margin of app_margin, which
                // makes the images overlap.
                marginStart = if (i != 0) {
                    -1 * imageView.context.resources.getDimensionPixelSize(
                        R.dimen.app_margin
                    )
                } else {
                    0
                }
                width = imageView.context.resources.getDimensionPixelSize(
                    R.dimen.league_preview_manager_image_size
                )
                // The height copies the width, so each avatar is square.
                height = width
            }
        }
    }

    private fun setupListeners() = with(binding) {
        // Both back paths close the screen without setting a result.
        onActivityBackPressed { this@LeagueProfileActivity.finish() }
        backIconImageView.setOnClickAction { finish() }

        editLeagueSettingsLayout.setOnClickAction {
            // With no league from the intent, the click does nothing.
            leagueProfileViewModel.league?.let {
                val intent = AdminSettingsActivity.createIntent(this@LeagueProfileActivity, it)
                // The launcher is used here, rather than a plain start, so that codes 3 and 5 from
                // admin settings are handled in registerResultLauncher.
                activityResultLauncher.launchWithTransition(this@LeagueProfileActivity, intent)
            }
        }

        leaveLeagueSettingsLayout.setOnClickAction { showLeaveLeagueSheet() }
    }

    // --- UI LOGIC: Navigation methods ---

    private fun openBattleDetails(battleStatsData: BattleStatsData) {
        val intent = BattleDetailsActivity.createIntent(this, leagueProfileViewModel.league, battleStatsData)
        ActivityTransitions.startWithTransition(this, intent)
    }

    // --- UI LOGIC: Bottom sheet helpers ---

    private fun showInfoSheet(@StringRes title: Int,@StringRes details: Int) = with(infoBinding) {
        // The root is set again because the dialog may currently hold the leave sheet; the lazy
        // initializer sets it only on first access.
        bottomSheetDialog.setContentView(root)
        infoTitleTextView.text = getString(title)
        infoTextView.text = getString(details)
        bottomSheetDialog.show()
    }

    private fun showLeaveLeagueSheet() = with(leaveLeagueBinding) {
        bottomSheetDialog.setContentView(root)
        // Resets the swipe so that a sheet reopened after an earlier swipe starts from the
        // beginning.
        swipeToActionLayout.resetProgress()
        descriptionText.text = getString(R.string.leave_league__description)
        warningText.text = getString(R.string.leave_league__info)
        swipeToActionLayout.setAction(getString(R.string.leave_league__leave_league))
        val user = leagueProfileViewModel.currentUser
        val manager = user?.userId?: ""
        val managerName = user?.name

        ImageLoader.loadManagerAvatar(
            context = managerImage.context,
            managerId = manager,
            into = managerImage,
            placeholder = R.drawable.manager_placeholder
        )
        nameText.text = managerName
        // The dialog is dismissed before the request; the outcome arrives through leaveLiveData in
        // handleLeaveResult.
        swipeToActionLayout.setOnAction {
            bottomSheetDialog.dismiss()
            leagueProfileViewModel.leaveLeague()
        }
        bottomSheetDialog.show()
    }

    // --- UI LOGIC: Binding data to views ---

    private fun setupBattlesList() = with(binding){
        battlesList.adapter = battleStatsAdapter
        // Returning true means the motion layout's own onTouchEvent never runs, so touch cannot
        // drive its transitions.
        motionLayout.setOnTouchListener { _, _ -> true } // Consume all touch events for motion layout
    }

    private fun bindBattles(battlesList: List<BattleStatsData>?) = with(binding){
        // A null or empty list hides the group but leaves the adapter's earlier items in place.
        val hasBattles = !battlesList.isNullOrEmpty()
        battlesGroup.visibility = if (hasBattles) View.VISIBLE else View.GONE

        if (hasBattles) {
            // sortedBy returns a new sorted list, so the response's list keeps its order.
            battleStatsAdapter.updateItems(  battlesList?.sortedBy { it.getOrderIndex() })
        }
    }

    private fun bindManagers(managers: List<LeagueManager>?)=with(binding) {
        val hasManagers = !managers.isNullOrEmpty()
        managersGroup.visibility = if (hasManagers) View.VISIBLE else View.GONE
        if (hasManagers) {
            managersList.adapter = managerAdapter
            managerAdapter.updateItems(managers)
        }
    }

    private fun bindLeagueDetails(league: LeagueOverviewResponse) = with(binding){
        // Description
        leagueDescriptionCollapsibleTextView.also {
            val description = league.leagueDescription
            // A null or blank description hides the whole description group.
            if (description.isNullOrBlank().not()) {
                descriptionGroup.makeVisible()
                it.setText(description)
            } else {
                descriptionGroup.makeGone()
            }
        }
        // Starting budget / team
        startingPlayersRow.also {
            it.statisticValueTextView.text =
                getString(
                    when (league.gameplayMode) {
                        GameMode.WITH_TEAM.mode -> R.string.league_info__starting_team__draw_title
                        else -> R.string.kb3_budget
                    }
                )
            it.statisticLabelTextView.text = getString(R.string.league_profile__starting_players)
        }

        startingBudgetRow.also {
            // The budget is rounded before formatting, so 1234.5 becomes 1235; a null budget is
            // shown as 0.
            it.statisticValueTextView.text =
                formatMarketValueEuro(league.startingBudget?.roundToLong() ?: 0L)
            it.statisticLabelTextView.text = getString(R.string.league_profile__starting_budget)
        }

        // Squad limit
        squadLimitRow.also {
            it.leagueLimitLabel.text = getString(R.string.league_profile__squad_limit)
            it.leagueLimitResultText.text =
                if (league.maxPlayersPerUser != null && league.maxPlayersPerUser > 0) {
                    league.maxPlayersPerUser.toString()
                } else {
                    getString(R.string.infinity_symbol)
                }
            it.infoIcon.setOnClickAction {
                showInfoSheet(
                    R.string.league_info__squad_limit__title,
                    R.string.league_info__squad_limit__description
                )
            }
        }

        // Player per club
        playerPerClubRow.also {
            it.leagueLimitLabel.text = getString(R.string.league_profile__player_per_club_limit)
            it.leagueLimitResultText.text =
                if (league.maxPlayersFromSameTeam != null && league.maxPlayersFromSameTeam > 0) {
                    league.maxPlayersFromSameTeam.toString()
                } else {
                    getString(R.string.infinity_symbol)
                }
            it.infoIcon.setOnClickAction {
                showInfoSheet(
                    R.string.league_info__playerlimit_per_club__title,
                    R.string.league_info__playerlimit_per_club__description
                )
            }
        }

        // Achievement bonus
        achievementBonusRow.also {
            it.leagueLimitLabel.text = getString(R.string.league_profile__achievement_bonus)
            it.leagueLimitResultImage.setImageDrawable(
                root.context.resolveDrawable(
                    if (league.achievementBonusDisabled == true) {
                        R.drawable.ic_settings_disabled
                    } else {
                        R.drawable.ic_settings_enabled
                    }
                )
            )
            it.infoIcon.setOnClickAction {
                showInfoSheet(
                    R.string.league_info__achievement_bonus__title,
                    R.string.league_info__achievement_bonus__description
                )
            }
        }

        // Battles & managers
        bindBattles(league.battles)
        bindManagers(league.managers)

        // Edit button only for admin
        setEditLeagueVisibility(league.isAdmin)
    }

    /**
     * Stores the response for finishWithResult, then fills the header. The logo URL uses the
     * intent league's id, not the response's id. The blurred background is drawn from the loaded
     * logo drawable in the callback. A null or empty managerIds list skips setManagerImages, so
     * avatars from an earlier load stay visible.
     */
    private fun bindLeagueHeader(league: LeagueOverviewResponse)=with(binding) {
        // Профиль лиги — сохраняем

        leagueProfileViewModel.leagueProfile = league
        // League logo
        ImageLoader.loadImageWithCallback(
            context = root.context,
            photoUrl = ImageUrlUtils.getLeagueUrl( leagueProfileViewModel.league?.leagueId),
            placeholder = R.drawable.ic_placeholder,
            into = leagueImageView
        ) { drawable ->
            ImageLoader.loadBlurred(backgroundBlurredImageView, drawable)
        }

        // Titles
        leagueNameTextView.text = league.leagueName
        titleTextView.text = league.leagueName
        // Start date
        leagueStartDateTextView.also {
            val startDate = league.leagueStartDate
            if (startDate != null) {
                val labelRes =
                    if (league.isLeagueResetted == true) {
                        R.string.league_profile__reset_date__new_format
                    } else {
                        R.string.league_profile__start_date__new_format
                    }
                it.text = getString(labelRes, it.context.formatRelativeTime(startDate, true))
                it.makeVisible()
            } else {
                it.makeGone()
            }
        }

        // Private league indicator
        if (league.isLeaguePublic == false) {
            // Only an explicit false marks the league as private; null is treated as public.
            privateLeagueSeparator.makeVisible()
            privateLeagueTextView.makeVisible()
        } else {
            privateLeagueSeparator.makeGone()
            privateLeagueTextView.makeGone()
        }

        // Manager images row
        league.managerIds?.takeIf { it.isNotEmpty() }?.let { managerIds ->
            setManagerImages(managerIds)
        }

        // "More managers" counter
        managersCountTextView.also {
            // Four avatars at most are drawn, so the counter shows the rest: a count of 7 shows 3,
            // a count of 4 shows 0, and a count of 3 gives -1, which hides the counter.
            val additionalManagerCount = league.managerCount.intOrZero() - 4
            if (additionalManagerCount < 0) {
                it.makeGone()
            } else {
                it.makeVisible()
                it.text = getString(R.string.join_league_manager_count_format, additionalManagerCount)
            }
        }

        // Competition logo
        ImageLoader.loadWithError(
            context = root.context,
            photoUrl = ImageUrlUtils.getCompetitionHeaderUrl(league.competitionId),
            errorImage = R.drawable.ic_kickbase_profile,
            into = competitionImageView
        )
    }

    private fun registerResultLauncher() {
        // Result codes other than 3 and 5 are ignored, and this screen stays as it is.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                when (result.resultCode) {
                    3 -> {
                        // Code 3 is passed on to this screen's caller and this screen closes as
                        // well.
                        setResult(3)
                        finish()
                    }
                    // Code 5 is recorded as this screen's result, and the screen stays open and reloads the league.
                    5 -> {
                        setResult(5)
                        leagueProfileViewModel.loadLeagueProfile()
                    }
                }

        }
    }
}
