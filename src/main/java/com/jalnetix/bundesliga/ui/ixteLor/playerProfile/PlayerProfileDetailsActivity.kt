/*
 * Shows one player's profile screen. It has a collapsing header with name, shirt, position, club
 * and owner, and a bottom navigation that swaps one fragment per tab into a single container. It
 * also has an optional ad overlay, a scout button and a slide-in bid panel. The ScreenData
 * parcelable read from the "sd" extra decides which tabs exist, which header parts show, which tab
 * opens first and what each fragment receives, so onCreate reads it before configuring tabs and
 * listeners. Player and scout results arrive through PlayerProfileDetailsViewModel's LiveData, and
 * any scout result marks the screen changed so navigateBack returns code 9 instead of RESULT_OK.
 */
package com.jalnetix.bundesliga.ui.ixteLor.playerProfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.fitAdToParent
import app.util.getPlayerStatusIcon
import app.util.getPositionShortName
import app.util.screenHeight
import app.util.isCompactHeight
import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.setVisibleState
import app.util.showToast
import app.util.fadeSlideIn
import app.util.fadeOutSlideUp
import app.util.toErrorData
import app.util.toMessage
import app.events.trackEvent
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.model.PlayerData
import app.evnezo.PlayerOverviewFragment
import app.playersection.transfers.PlayerTransfersFragment
import app.ui.binding.BottomSheetPlayerOwnersBinding
import app.ui.binding.EnterPriceForPlayerBinding
import app.ui.binding.PlayerProfileDetailsBinding
import adunits.BannerUnit
import api.response.EmptyResponse
import api.response.PlayerLeagueOwnerData
import api.response.PlayerResponse
import api.response.PlayerTransfersResponse
import api.response.mapToPlayerData
import dranozo.DranoZoFragment
import syrelor.SyreLorFragment
import playerprofile.OwnerInfoView
import playerprofile.PlayerProfileDetailsViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayersWithExistingBids
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.clubProfile.ClubProfileActivity
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity

class PlayerProfileDetailsActivity :
    AppCompatActivity() {

    companion object {
        /**
         * Stores screenData under the key "sd", the same key readScreenData reads. A null
         * screenData makes the screen treat the section as none of MANAGER, CASUAL or COMPETITION.
         */
        fun createIntent(from: Context, screenData: ScreenData?): Intent {
            val intent = Intent(from, PlayerProfileDetailsActivity::class.java)
            intent.putExtra("sd", screenData)
            return intent
        }
    }

    lateinit var binding: PlayerProfileDetailsBinding
    /**
     * Created on first access with the app-wide factory, and readScreenData is the first caller in
     * onCreate. ViewModelProvider keeps the instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(PlayerProfileDetailsViewModel::class.java)
    }
    private var screenData: ScreenData? = null
    var pendingTab = -1
    /**
     * Becomes true the first time the header reports a negative offset and is never reset here.
     * While it is false, a tab switch collapses the header once.
     */
    private var collapsed = false
    /**
     * The expanded state last requested from ablHeader, so reselecting the current tab can flip
     * it.
     */
    private var expanded = true
    /**
     * While true, back closes the bid panel instead of leaving the screen.
     */
    private var placeBidVisible = false
    /**
     * Filled on each successful player load, with a null owner stored as an empty string.
     */
    private var ownerId = ""
    /**
     * Mapped in bindPlayer and passed to the transfers tab, so a transfers tab opened before any
     * player is bound gets null.
     */
    private var playerData: PlayerData? = null
    private val bottomSheet: BottomSheetDialog by lazy {
        BottomSheetDialog(
            binding.root.context,
            R.style.RoundedTopBottomSheetDialog,
        )
    }
    /**
     * The first access inflates the owner list and installs it as the sheet's content, so the
     * sheet and its rows are built once and reused for every later opening.
     */
    private val leaguesBinding: BottomSheetPlayerOwnersBinding by lazy {
        BottomSheetPlayerOwnersBinding.inflate(layoutInflater).also {
            bottomSheet.setContentView(it.root)
        }
    }
    /**
     * True after a scout request succeeds and false after it fails or after a successful scout
     * result. bindScoutState passes it to the selected league row.
     */
    private var scoutOwnersLoaded = false
    /**
     * Set by every scout result, success or error, and read by navigateBack to pick result code 9.
     */
    private var hasChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerProfileDetailsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Must run before configureTabs and setupListeners, because both branch on screenData and
        // setupListeners opens the first tab from screenData.openTab.
        readScreenData()

        trackEvent(TrackingScreen.PLAYER_PROFILE.eventName)
        // Default result for a plain exit, which navigateBack replaces with code 9 once a scout
        // result has come in.
        setResult(Activity.RESULT_OK, Intent())
        // Tabs are removed before setupListeners selects the opening tab, so the menu already
        // matches the section.
        configureTabs()
        setupNavigationStyle()
        setupListeners()
        observeViewModel()
        // The ad overlay is set up only when the view model reports an amateur user.
        if (viewModel.isAmateur()) setupAds()

    }

    /**
     * Picks small or large image dimensions from the screen height and writes them into the
     * existing layout params. It runs during onCreate, before the first layout pass, so that pass
     * uses the new size.
     */
    private fun applyImageSize() {
        val screenHeight = screenHeight()
        val isLowDensity = isCompactHeight(screenHeight)
        if (isLowDensity) {
            val params = binding.playerProfilePlayerImage.layoutParams as ConstraintLayout.LayoutParams
            params.height = resources.getDimensionPixelSize(R.dimen.player_profile_image_height_small)
            params.width = resources.getDimensionPixelSize(R.dimen.player_profile_image_width_small)
        } else {
            val params = binding.playerProfilePlayerImage.layoutParams as ConstraintLayout.LayoutParams
            params.height = resources.getDimensionPixelSize(R.dimen.player_profile_image_height_large)
            params.width = resources.getDimensionPixelSize(R.dimen.player_profile_image_width_large)
        }
    }

    private fun setupListeners() {
        binding.iconBack.setOnClickAction { navigateBack() }
        binding.iconBackToolbar.setOnClickAction { navigateBack() }
        // Sends the system back gesture through navigateBack, so it behaves like both back icons.
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = {
                navigateBack()
            }
        )
        binding.playerClubImage.setOnClickAction {
            // Nothing happens when no ScreenData was passed in.
            screenData?.let { sd ->
                val intent = ClubProfileActivity.createIntent(this, sd)
                ActivityTransitions.startWithTransition(this, intent)
            }
        }


        // Picking a new item swaps the container's fragment. Picking the checked item again
        // scrolls the content to the top over 250 ms and toggles the header. Returning true keeps
        // the item shown as selected.
        binding.playerProfileBottomNavigationView.setOnItemSelectedListener { item ->
            if (!item.isChecked) {
                when (item.itemId) {
                    R.id.evneZoTab -> showDashboardTab()
                    R.id.dranoZoTab -> showPerformanceTab()
                    R.id.syreLorTab -> showMarketValueTab()
                    R.id.playerTransfersTab -> showTransfersTab()
                }
                // On the first switch while the header has never scrolled, the header is collapsed
                // with animation.
                if (!collapsed) {
                    expanded = false
                    binding.ablHeader.setExpanded(expanded, true)
                }

            } else {
                with(binding) {
                    playerProfileScrollContainer.smoothScrollTo(0, 0, 250)
                    expanded = !expanded
                    ablHeader.setExpanded(expanded, true)
                }
            }
            true
        }
        binding.playerScoutButton.setOnClickAction {
            // Only in the COMPETITION section does bindPlayer store the league owners, so there
            // the button opens the sheet with one row per league. In other sections the view model
            // handles the click directly.
            if (screenData?.fromSection == NavigationSection.COMPETITION.section) {
                showLeaguePicker()
            } else {
                viewModel.scoutButtonClicked()
            }
        }

        // openTab 1, 2 or 3 opens the dranoZo, syreLor or transfers item, and null or any other
        // value opens the evneZo tab. For example, openTab 3 outside MANAGER finds no transfers
        // item because configureTabs removed it, and showTransfersTab reaches it only through a
        // safe call.
        when (screenData?.openTab) {
            1 -> showPerformanceTab()
            2 -> showMarketValueTab()
            3 -> showTransfersTab()
            else -> showDashboardTab()
        }
    }

    private fun setupNavigationStyle() {
        applyImageSize()
        binding.playerProfileBottomNavigationView.setItemTextAppearanceActive(R.style.Badge)
    }

    private fun observeViewModel() {
        viewModel.leagueLiveData.observe(this) { result ->
            handlePlayerLoadResult(result)
        }
        // A true value replays the player result and drops the overview fragment, while null and
        // false are ignored.
        viewModel.isScoutedLiveData.observe(this) { resend ->
            if (resend == true) {
                reloadScoutData()
            }
        }
        // The outcome of a direct scout request sets the flag that the selected league row
        // displays.
        viewModel.scoutLiveData.observe(this) { result ->
            scoutOwnersLoaded = result is Success
            applyScoutResult(result)
        }
        // Example: after a successful scout request sets the flag true, a later successful scout
        // result sets it back to false, while an error here keeps the previous value.
        viewModel.scoutResultLiveData.observe(this) { result ->
            scoutOwnersLoaded = if (result is Success) false else scoutOwnersLoaded
            applyScoutResult(result)
        }
    }

    private fun setupAds() {
        // Shows the overlay ad one second after onCreate, posted on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            showInterstitialAd()
        }, 1000)

        binding.layoutInterstitialAdParent.setOnClickAction {
            //Do nothing
        }
        binding.adCloseButton.setOnClickAction {
            hideInterstitialAd()
        }
        binding.adCloseTextView.setOnClickAction {
            hideInterstitialAd()
        }
    }

    /**
     * Builds a new AdView sized from the PremiumInterstitialPlayerProfile unit and starts loading
     * it. The view joins the container only after a successful load, so a failed load leaves the
     * overlay hidden and the container as it was.
     */
    private fun showInterstitialAd() {
        val interstitialParent = binding.layoutInterstitialAdParent
        val bannerUnit = BannerUnit.PremiumInterstitialPlayerProfile
        val adView = AdView(interstitialParent.context).apply {
            adUnitId = bannerUnit.unitId
            setAdSize(
                AdSize(
                    bannerUnit.width,
                    bannerUnit.height,
                )
            )
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    interstitialParent.setVisibleState(false)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Clearing first leaves at most one ad view in the container.
                    binding.layoutInterstitialAdContainer.removeAllViews()
                    binding.layoutInterstitialAdContainer.addView(this@apply)
                    interstitialParent.setVisibleState(true)
                    interstitialParent.fadeSlideIn(500,24F,166)
                }
            }
            // Refits the ad inside adCardView on every layout change of the ad view.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                fitAdToParent(binding.adCardView, this)
            }
            loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Used by the header offset listener while the app bar is not fully collapsed. The toolbar's
     * back icon, name and separator are hidden and the club crest is shown. In the MANAGER section
     * the team name stays hidden and the owner section is shown instead.
     */
    fun showCollapsedHeader() {
        binding.iconBackToolbar.makeInvisible()
        binding.playerProfileName.makeInvisible()
        binding.toolbarSeparator.makeInvisible()

        if (screenData?.fromSection != NavigationSection.MANAGER.section) {
            binding.teamNameTextView.makeVisible()
        }
        binding.playerClubImage.makeVisible()
        setSectionVisibility(if (screenData?.fromSection == NavigationSection.MANAGER.section) View.VISIBLE else View.GONE)
    }

    /**
     * Opens the bid panel held in a ViewStub. The stub has a parent only until its first
     * inflation, so the first call inflates it and lets the listener set it up and show it, while
     * later calls only show it.
     */
    fun showPlaceBid(
        player: PlayerTransfersResponse,
        maxPlayers: Int?,
        myPlayersCount: Int,
        myTeamValue: Long,
        playersWithExistingBids: PlayersWithExistingBids?,
        onPlaceBidSuccess: (Double, String?) -> Unit,
    ) {
        // Set first so that back closes the panel from now on.
        placeBidVisible = true
        // The inflate listener runs only once, on the first inflation, so only the arguments from
        // the first call reach enterPriceLayout.setupTransfer. Later calls just show the layout that is
        // already set up.
        binding.placeBidForPlayerLayout.setOnInflateListener { _, view ->
            EnterPriceForPlayerBinding.bind(view).also { innerBinding ->
                innerBinding.enterPriceLayout.setupTransfer(
                    this,
                    screenData,
                    player,
                    onPlaceBidSuccess,
                    screenData?.playerId ?: "",
                    maxPlayers,
                    myPlayersCount,
                    myTeamValue,
                    playersWithExistingBids,
                    screenData?.teamId
                )
            }
            showPlaceBidLayout()
        }
        if (binding.placeBidForPlayerLayout.parent != null) binding.placeBidForPlayerLayout.inflate() else showPlaceBidLayout()
    }

    /**
     * Slides the panel out toward the end edge. The transition must begin before the visibility
     * change it animates.
     */
    fun hidePlaceBid() {
        placeBidVisible = false
        TransitionManager.beginDelayedTransition(binding.root, Slide().apply {
            slideEdge = Gravity.END
        })
        binding.placeBidForPlayerLayout.makeGone()
    }

    /**
     * A null error does nothing. Otherwise the error is reported and its derived message is shown
     * as a toast.
     */
    private fun showError(error: Throwable?) {
        error?.also { throwable ->
            CrashReporter.e(throwable)
            showToast(toMessage(toErrorData(throwable)))
        }
    }

    /**
     * The owner image, its layout and the scout/club separator always share one visibility value.
     */
    private fun setSectionVisibility(visible: Int) {
        binding.playerOwnerImageLayout.visibility = visible
        binding.playerOwnerImage.visibility = visible
        binding.separatorScoutClub.visibility = visible
    }

    /**
     * Binds a loaded player to the header, the scout state and the owner click, and a null player
     * changes nothing.
     */
    fun bindPlayer(player: PlayerResponse?) {
        if (player != null) {
            this.playerData = player.mapToPlayerData()
            //scouted
            val scoutedLeagues = mutableListOf<String>()
            // Scouted league ids come from the player's own flag, using the ScreenData league, and
            // from each owner entry flagged as scouted, skipping null or blank ids. Example:
            // isScouted true with leagueId L1, plus owners L2 scouted and L3 not, gives [L1, L2].
            // A league found in both places is listed twice.
            if (player.isScouted == true) {
                screenData?.leagueId
                    ?.takeUnless { it.isNullOrBlank() }
                    ?.let(scoutedLeagues::add)
            }
            player.playerLeagueOwners
                ?.forEach {
                    if (it.isScouted == true) {
                        it.leagueId
                            ?.takeUnless { it.isNullOrBlank() }
                            ?.let(scoutedLeagues::add)
                    }
                }
            // Cleared before refilling so that ids from an earlier load do not remain for
            // bindScoutState.
            viewModel.scoutedIds.clear()
            viewModel.scoutedIds.addAll(scoutedLeagues)
            bindScoutState()
            bindNames(firstName = player.firstName, lastName = player.lastName, nickname = player.nickname)
            bindShirtAndPosition(shirtNumber = player.shirtNumber, position = player.position, status = player.status)
            loadClubImage(teamId = player.teamId)
            bindOwnerImage(ownerId = player.ownerId)
            bindShareInfo(playerId = player.id, teamId = player.teamId)
            // Only the COMPETITION section keeps the league list that showLeaguePicker turns into
            // rows.
            if (screenData?.fromSection == NavigationSection.COMPETITION.section) {
                viewModel.leagues = player.playerLeagueOwners
            }
            if (screenData?.fromSection != NavigationSection.MANAGER.section) {
                binding.teamNameTextView.text = player.teamName
            }
            // The response's team id is written into both the activity's and the view model's
            // ScreenData, so intents and fragments created later carry it.
            screenData?.teamId = player.teamId
            viewModel.screenData?.teamId = player.teamId
            // Updates an attached overview fragment, if any. A null team id sends nothing.
            updateTeamFragment(player.teamId)
            // The toolbar title falls back to the last name only when the nickname is null, while
            // bindNames also falls back on a blank nickname.
            bindPlayerName(player.nickname ?: player.lastName.orEmpty())

            binding.playerOwnerImage.setOnClickAction {
                // A null, blank or "0" owner id means no manager owns him.
                if (!player.ownerId.isNullOrBlank() && player.ownerId != "0") {
                    // The owner is written into the shared ScreenData before it is handed to the
                    // manager screen.
                    screenData?.managerId = player.ownerId
                    val intent = ManagerProfileDetailsActivity.createIntent(this, screenData)
                    ActivityTransitions.startWithTransition(this, intent)
                }
            }
        }
    }

    /**
     * Sets the toolbar name and adds an offset listener that switches between the two header
     * looks.
     */
    private fun bindPlayerName(playerName: String) {
        binding.playerProfileName.text = playerName
        binding.ablHeader.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var scrollRange = -1
            private var previousOffset = 0
            private var lastOffset = 0

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset < 0) {
                    collapsed = true
                }
                // The scroll range is read on the first callback and kept, and the header starts
                // in its expanded look.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                    showCollapsedHeader()
                }
                // Example: a range of 300 and an offset of -300 give 0, which means fully
                // collapsed, so hideCollapsedHeader shows the toolbar name. An offset of -120
                // gives 180, and the expanded look returns.
                when (scrollRange + verticalOffset <= 0) {
                    false -> showCollapsedHeader()
                    else -> hideCollapsedHeader()
                }
                previousOffset = lastOffset
                lastOffset = verticalOffset
            }
        })
    }

    /**
     * Does nothing for a null id or when no PlayerOverviewFragment is attached.
     */
    private fun updateTeamFragment(teamId: String?) {
        teamId ?: return
        val teamDashboardFragment =
            supportFragmentManager.fragments.filterIsInstance<PlayerOverviewFragment>().firstOrNull()
        teamDashboardFragment?.setTeamId(teamId)
    }

    private fun bindShareInfo(playerId: String?, teamId: String?) {
        // Keeps the gradient drawn above the photo. Null ids are passed on as empty strings.
        binding.playerImageGradient.bringToFront()
        ImageLoader.loadPhotoWithPermission(
            binding.playerProfilePlayerImage.context,
            ImageUrlUtils.getPlayerImageUrl(playerId ?: ""),
            ImageUrlUtils.getTeamUrl(teamId ?: ""),
            binding.playerProfilePlayerImage
        )
    }

    /**
     * A null or "0" owner gets the default rounded drawable, and any other id loads the manager
     * photo with a placeholder.
     */
    private fun bindOwnerImage(ownerId: String?) {
        when {
            ownerId == null || ownerId == "0" -> binding.playerOwnerImage.setImageDrawable(resolveDrawable(R.drawable.ic_kickbase_rounded))
            else -> ImageLoader.loadManagerPhoto(binding.playerOwnerImage.context, ownerId, R.drawable.ic_player_profile_base, binding.playerOwnerImage)
        }
    }

    private fun loadClubImage(teamId: String?) {
        ImageLoader.loadSvg(binding.playerClubImage, ImageUrlUtils.getTeamCrestUrl(teamId ?: ""))
    }

    /**
     * A null or blank nickname shows the first and last name in two views. Otherwise only the
     * nickname shows and the first-name view is removed.
     */
    private fun bindNames(firstName: String?, lastName: String?, nickname: String?) {
        if (nickname.isNullOrBlank()) {
            binding.playerProfileFirstName.makeVisible()
            binding.playerProfileFirstName.text = firstName.orEmpty()
            binding.playerName.text = lastName
        } else {
            binding.playerProfileFirstName.makeGone()
            binding.playerName.text = nickname
        }
    }

    /**
     * A null position leaves the previous position text in place, while a null shirt number clears
     * its text.
     */
    private fun bindShirtAndPosition(shirtNumber: Int?, position: Int?, status: Int?) {
        binding.playerProfileShirtNumber.text = shirtNumber?.toString()
        position?.let {
            binding.playerProfilePosition.text = getPositionShortName(it)
        }
        bindStatusIcon(status)
    }

    /**
     * The icon is hidden when getPlayerStatusIcon returns no resource for the status.
     */
    private fun bindStatusIcon(status: Int?) {
        when (val iconRes = getPlayerStatusIcon(status)) {
            null -> binding.playerProfileStatusIcon.makeGone()
            else -> binding.playerProfileStatusIcon.also {
                it.setImageDrawable(resolveDrawable(iconRes))
                it.makeVisible()
            }
        }
    }

    /**
     * Any scouted league switches the button to the active border and label. If a league row was
     * picked in the sheet, the row whose view id equals selectedPosition then gets the current
     * flag. Reaching leaguesBinding here builds the sheet even if it was never opened, and any
     * error is reported, not thrown.
     */
    private fun bindScoutState() {
        binding.playerScoutButton.also {
            when {
                viewModel.scoutedIds.isNotEmpty() -> {
                    it.background = resolveDrawable(R.drawable.bg_rounded_with_primary_border)
                    it.text = getString(R.string.player_profile_dashboard__scout_active)
                }

                else -> {
                    it.background = resolveDrawable(R.drawable.rounded_shape_with_tertiary_border)
                    it.text = getString(R.string.player_profile_dashboard__scout_default)
                }
            }
        }
        viewModel.selectedPosition?.also { index ->
            try {
                leaguesBinding.leaguesLayout.findViewById<OwnerInfoView>(index)?.setScouted(scoutOwnersLoaded)
            } catch (e: Throwable) {
                CrashReporter.e(e)
            }
        }
    }

    /**
     * Every scout result marks the screen changed, even an error. Only Success and ErrorResult are
     * acted on.
     */
    private fun applyScoutResult(result: LoadResult<EmptyResponse>) {
        hasChanged = true
        when (result) {
            is Success -> bindScoutState()
            is ErrorResult -> showError(result.error)
        }
    }

    private fun hideInterstitialAd() {
        // The local copy is the binding that the fade-out callback later clears and hides.
        val binding = this.binding
        binding.layoutInterstitialAdParent.fadeOutSlideUp(500,24F,166) {
            binding.layoutInterstitialAdContainer.removeAllViews()
            binding.layoutInterstitialAdParent.setVisibleState(false)
        }
    }

    /**
     * Rows are added only while the list is empty, so the rows built on the first opening are
     * reused. A null league list opens an empty sheet.
     */
    private fun showLeaguePicker() {
        with(leaguesBinding) {
            if (leaguesLayout.childCount == 0) {
                viewModel.leagues?.forEach { league ->
                    addLeagueOwnerView(league)
                }
            }
        }
        bottomSheet.show()
    }

    /**
     * The row's callback records the row's view id as selectedPosition before sending the scout
     * request, so bindScoutState finds the same row when the result returns. A missing current
     * user passes an empty user id.
     */
    private fun addLeagueOwnerView(data: PlayerLeagueOwnerData) {
        val leagueOwnerView = OwnerInfoView(binding.root.context).also { view ->
            view.bind(
                data,
                viewModel.currentUser?.userId ?: "",
            ) {
                viewModel.selectedPosition = view.id
                viewModel.scoutButtonClicked(it)
            }
        }
        leaguesBinding.leaguesLayout.addView(leagueOwnerView)
    }

    /**
     * Uses the typed extra call from API 33 on and the deprecated call below that. The same object
     * is then shared with the view model.
     */
    private fun readScreenData() {
        screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("sd", ScreenData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<ScreenData>("sd")
        }
        viewModel.screenData = screenData
    }

    /**
     * Each tab method checks its item and commits a new fragment built from the current
     * ScreenData, replacing whatever the container holds.
     */
    private fun showDashboardTab() {
        binding.playerProfileBottomNavigationView.menu.findItem(R.id.evneZoTab).isChecked = true
        replaceFragment(supportFragmentManager, binding.playerProfileContainer.id, PlayerOverviewFragment.newInstance(screenData))
    }

    private fun showMarketValueTab() {
        binding.playerProfileBottomNavigationView.menu.findItem(R.id.syreLorTab).isChecked = true
        replaceFragment(supportFragmentManager, binding.playerProfileContainer.id, SyreLorFragment.newInstance(screenData))
    }

    private fun showPerformanceTab() {
        binding.playerProfileBottomNavigationView.menu.findItem(R.id.dranoZoTab).isChecked = true
        replaceFragment(supportFragmentManager, binding.playerProfileContainer.id, DranoZoFragment.newInstance(screenData))
    }

    private fun showTransfersTab() {
        binding.playerProfileBottomNavigationView.menu.findItem(R.id.playerTransfersTab)?.isChecked = true
        // The transfers fragment also receives playerData, which stays null until bindPlayer has
        // run.
        replaceFragment(supportFragmentManager, binding.playerProfileContainer.id, PlayerTransfersFragment.newInstance(playerData, screenData))
    }

    /**
     * commit schedules the replacement, so the new fragment is attached later on the main thread,
     * not during this call.
     */
    private fun replaceFragment(fragmentManager: FragmentManager, containerViewId: Int, newInstanceFragment: Fragment) {
        fragmentManager
            .beginTransaction()
            .replace(containerViewId, newInstanceFragment)
            .commit()
    }

    private fun showPlaceBidLayout() {
        TransitionManager.beginDelayedTransition(binding.root, Slide().apply {
            slideEdge = Gravity.END
        })
        binding.placeBidForPlayerLayout.makeVisible()
    }

    /**
     * Outside MANAGER the transfers item is removed and the owner section is hidden. CASUAL also
     * loses the syreLor item and the scout button, while COMPETITION loses only the syreLor item.
     * Example: COMPETITION keeps the evneZo and dranoZo items, and MANAGER keeps all four
     * referenced items.
     */
    private fun configureTabs() {
        if (screenData?.fromSection != NavigationSection.MANAGER.section) {
            binding.playerProfileBottomNavigationView.menu.removeItem(R.id.playerTransfersTab)
            setSectionVisibility(View.GONE)
        }

        if (screenData?.fromSection == NavigationSection.CASUAL.section) {
            binding.playerProfileBottomNavigationView.menu.removeItem(R.id.syreLorTab)
            binding.playerScoutButton.makeGone()
        }
        if (screenData?.fromSection == NavigationSection.COMPETITION.section) {
            binding.playerProfileBottomNavigationView.menu.removeItem(R.id.syreLorTab)
        }

    }

    /**
     * Used once the app bar is fully collapsed. The toolbar gets its back icon, name and
     * separator, the team name goes and the crest turns invisible. The MANAGER owner section turns
     * invisible, so it keeps its space.
     */
    fun hideCollapsedHeader() {
        binding.iconBackToolbar.makeVisible()
        binding.playerProfileName.makeVisible()
        binding.toolbarSeparator.makeVisible()

        binding.teamNameTextView.makeGone()
        binding.playerClubImage.makeInvisible()
        setSectionVisibility(if (screenData?.fromSection == NavigationSection.MANAGER.section) View.INVISIBLE else View.GONE)
    }

    /**
     * With the bid panel open, back only hides the panel. Otherwise the screen finishes with code
     * 9 if any scout result arrived, or else with the RESULT_OK set in onCreate, and then plays
     * the exit transition.
     */
    private fun navigateBack() {
        if (placeBidVisible) {
            hidePlaceBid()
        } else {
            val intent = Intent()
            if (hasChanged) {
                setResult(9, intent)
            }
            finish()
            ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
        }
    }

    /**
     * Called by the market value tab once an upgrade has gone through: the player is loaded again,
     * so the parts that depend on the membership are bound anew.
     */
    fun onAccountUpgraded() {
        viewModel.loadDataFromBackend()
    }

    /**
     * Replays the last player result, if there is one. It then removes every attached
     * PlayerOverviewFragment, allowing state loss, and adds no replacement fragment here.
     */
    fun reloadScoutData() {
        viewModel.leagueLiveData.value?.let {
            handlePlayerLoadResult(it)
        }
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is PlayerOverviewFragment) {
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Success only stores the owner id, errors are reported, and any other result type is ignored.
     */
    private fun handlePlayerLoadResult(result: LoadResult<PlayerResponse>) {
        when (result) {
            is Success -> setOwnerId(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun setOwnerId(data: PlayerResponse) {
        ownerId = data.ownerId ?: ""
    }
}
