/*
 * Runs a lineup editor where players move between a horizontal bench list and a pitch view by drag
 * and drop. onCreate wires views, the result launcher and view model observers, and loads the
 * onboarding state. The first global layout sizes the bench and pitch from the screen and only
 * then loads the squad from the backend. Squad results fill both the pitch and the bench adapter,
 * and pitch callbacks send drags back to the bench to scroll, hide overlays or return players.
 * Leaving returns result 123 when a profile reported a squad update, otherwise RESULT_OK.
 */
package com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.formationPickerItems
import app.util.launchWithTransition
import app.util.setOnClickAction
import app.util.showToast
import app.util.makeVisible
import app.util.makeInvisible
import app.util.makeGone
import app.util.resolveDrawable
import app.util.getDimenPixelSize
import app.util.pxToDp
import app.util.screenWidth
import app.util.screenHeight
import app.util.pickerItemWidth
import app.util.itemSize
import app.util.verticalGap
import app.util.vibrate
import app.util.animatePlayersCount
import app.util.animatorListener
import app.util.pulseScale
import app.chart.CenterSmoothScroller
import app.enums.FeatureFlag2
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.LineupPlayer
import app.model.PlayerData
import app.ui.binding.MyTeamDetailsActivityBinding
import app.ui.binding.PossibleFormationsBinding
import app.ui.formation.FormationAdapter
import api.response.EmptyResponse
import api.response.MyPlayersResponse
import api.response.UrlDataResponse
import api.response.UserV4
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity
import app.events.PlayerStatusEvent
import lineup.BenchPlayerAdapter
import lineup.MyTeamDetailsViewModel
import lineup.PositionLabelDecoration
import lineup.createDragListener
import onboarding.OnboardingTourBottomSheet
import onboarding.TourPageType
import versioncheck.UpsellingBottomSheet
import java.util.Locale

/**
 * Acts as its own global layout listener so that sizing work waits until the root layout has been
 * measured. onGlobalLayout removes the listener on its first call, so that setup runs once per
 * layout tree.
 */
class MyTeamDetailsActivity : AppCompatActivity(), ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Assigned in onCreate before any other member reads it; the lazy members below that reach
     * binding must not be touched earlier.
     */
    lateinit var binding: MyTeamDetailsActivityBinding

    /**
     * Built through the application's shared factory and scoped to this activity by
     * ViewModelProvider, so its LiveData values outlive a configuration change.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            App.instance.viewModelFactory
        )[MyTeamDetailsViewModel::class.java]
    }

    /**
     * Lazy because its callbacks reach binding and the pitch layout, which exist only after
     * onCreate has inflated the layout.
     */
    private val dragAndDropAdapter by lazy { createDragAndDropAdapter(this) }

    /**
     * Takes viewModel.playerNames.value at its first access. That happens in the playerNames
     * observer once the list is non-empty, so the sheet gets the loaded names. The trailing lambda
     * is empty.
     */
    private val lineupSheet by lazy {
        OnboardingTourBottomSheet(
            this,
            TourPageType.LINEUP.type,
            viewModel.playerNames.value
        ) { }
    }

    /**
     * Holds formation picker entries for the bottom sheet grid, not bench players.
     */
    private var substituteAdapter = FormationAdapter()
    /**
     * Set in registerResultLauncher during onCreate; registerForActivityResult has to run before
     * the activity is started.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private val bottomSheetDialog by lazy {
        BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog)
    }
    /**
     * Inflating the sheet content also attaches it to the dialog on first access; showBottomSheet
     * sets the same root again before showing.
     */
    private val bottomSheetBinding by lazy {
        val bottomSheetBinding = PossibleFormationsBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetBinding
    }

    /**
     * Used when a player dragged from the pitch is dropped on the bench. It clears the player's
     * lineup order in the bench adapter, removes the player from the pitch and sends the pitch's
     * new lineup to the view model, in that order.
     */
    private fun resetDraggedPlayer(draggedPlayer: LineupPlayer) {
        dragAndDropAdapter.updateLineupOrder(draggedPlayer, false)
        binding.pitchLayout.removePlayer(draggedPlayer)
        viewModel.onLineUpChanged(binding.pitchLayout.getLineUpData())
    }

    /**
     * Null errors are ignored. A non-null error is reported and shown as a toast with the mapped
     * message.
     */
    private fun showError(error: Throwable?) {
        error?.let {
            CrashReporter.e(it)
            showToast(ErrorMapper.toMessage(this, ErrorMapper.toErrorData(it)))
        }
    }

    private fun openUrl(url: String) {
        val title = getString(R.string.ligainsider)
        val liveTickerIntent = WebActivity.createIntent(this, title, url)
        ActivityTransitions.startWithTransition(
            this,
            liveTickerIntent,
            ActivityTransitions.EnterTransition.NATURAL
        )
    }

    /**
     * Analysis data is requested only when the onboarding user has loaded and holds the
     * LIGA_INSIDER_ANALYSIS flag. A missing user shows the upsell sheet, the same as a user
     * without the flag.
     */
    private fun onLigaInsiderClicked() {
        val user: UserV4? = viewModel.onboardingTourData.value
        if (user != null) {
            if (user.hasPermission(FeatureFlag2.LIGA_INSIDER_ANALYSIS))
                viewModel.onLigaInsiderIconClicked()
            else showLigaInsiderSheet()
        } else showLigaInsiderSheet()
    }

    /**
     * A success without a URL does nothing; the result then comes back through ligaInsiderData and
     * opens in the web activity.
     */
    private fun handleLigaInsiderResult(result: LoadResult<UrlDataResponse>) =
        when (result) {
            is Success -> result.data.url?.let { openUrl(it) }
            is ErrorResult -> showError(result.error)
        }

    /**
     * An empty list shows the empty state, but the count is still updated, to 0 in that case.
     * Otherwise the pitch listeners are re-registered on each call. The pitch gets the list as
     * given, while the bench gets it sorted by position and then by name.
     */
    private fun showMyPlayers(myPlayers: List<LineupPlayer>) {
        if (myPlayers.isEmpty()) showEmptyState()
        else {
            binding.pitchLayout.apply {
                setCurrentActivity(this@MyTeamDetailsActivity)
                setMyPlayers(myPlayers)
                setOnLineUpChangedListener { lineUp -> viewModel.onLineUpChanged(lineUp) }
                setOnDragPlayerFromPitchListener { player -> scrollToPlayer(player) }
                setOnStopDraggingPlayer { player -> startDragging(player) }
            }
            val sortedMyPlayers = myPlayers.sortedWith(
                compareBy(
                    { it.position },
                    { it.name }
                )
            )
            dragAndDropAdapter.setPlayers(sortedMyPlayers)
        }
        updateLineupCount(myPlayers)
    }

    private fun handleSquadResult(result: LoadResult<MyPlayersResponse>) {
        when (result) {
            is Success -> showMyPlayers(result.data.myPlayers)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun handleDragEvent(event: PlayerStatusEvent) {
        binding.pitchLayout.onPlayerEvent(event)
    }

    private fun startDragging(draggedPlayer: LineupPlayer?) {
        dragAndDropAdapter.hideOverlay(draggedPlayer)
    }

    /**
     * Stores the count in viewModel.filledSlots before showing it, because the animated path later
     * uses filledSlots as its starting value. Example: 3 of 12 players with a lineupOrder gives 3.
     */
    private fun updateLineupCount(myPlayers: List<LineupPlayer>) {
        val numberOfLinedUpPlayers = myPlayers.count { it.lineupOrder != null }
        viewModel.filledSlots = numberOfLinedUpPlayers
        updatePlayerCount(numberOfLinedUpPlayers, false)
    }

    /**
     * Success only triggers updateFilledCount; the new count comes back through filledCount and is
     * shown with animation.
     */
    private fun handleLineupResult(result: LoadResult<EmptyResponse>) {
        when (result) {
            is Success -> viewModel.updateFilledCount()
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * A tap on a bench player sets the selected id, which the selectedPlayerId observer turns into
     * a profile launch. A drag from the bench starts on the pitch, and its drop callback passes a
     * null target, so dropPlayerOnto only lines up the player.
     */
    private fun createDragAndDropAdapter(activity: MyTeamDetailsActivity) = BenchPlayerAdapter(
        onClickPlayer = { viewModel.setSelectedPlayerId(it) },
        onStartDragFromBench = { droppedPlayer: LineupPlayer ->
            binding.pitchLayout.beginDrag(
                droppedPlayer
            ) { draggedPlayer ->
                activity.dropPlayerOnto(
                    draggedPlayer,
                    null
                )
            }
        }
    )

    /**
     * Called from onGlobalLayout. Nested scrolling is off so the horizontal bench does not take
     * part in nested scrolling with a parent.
     */
    private fun setupSubstitutesList() {
        binding.substitutedPlayersList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = dragAndDropAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(PositionLabelDecoration())
        }
    }

    /**
     * The bench height is set to the picker item width, and the pitch bottom margin comes from
     * verticalGap for the screen height. The circle view shows only when the screen height
     * converts to more than 600 dp, so 640 dp shows it and 533 dp hides it.
     */
    private fun setupPitchLayout() {
        val screenWidth = screenWidth()
        val screenHeight = screenHeight()
        val pickerItemWidth = pickerItemWidth(screenWidth)
        val playerIconSize = itemSize(screenWidth)
        dragAndDropAdapter.setScreenSize(screenWidth, screenHeight, playerIconSize, pickerItemWidth)
        binding.substitutedPlayersList.layoutParams.height = pickerItemWidth
        binding.pitchLayout.apply {
            setScreenSize(screenWidth, screenHeight)
            background = resolveDrawable(this@MyTeamDetailsActivity, R.drawable.bg_pitch_lines)

            val params = layoutParams as? ViewGroup.MarginLayoutParams
            val margin = context.getDimenPixelSize(R.dimen.app_margin)
            params?.setMargins(
                margin,
                margin,
                margin,
                this@MyTeamDetailsActivity.verticalGap(
                    screenHeight
                )
            )

            val shouldShow = this@MyTeamDetailsActivity.pxToDp(screenHeight) > 600
            if (shouldShow) findViewById<View>(R.id.circle)?.makeVisible()
            else findViewById<View>(R.id.circle)?.makeGone()
            makeVisible()
        }
        binding.substitutedPlayersList.makeVisible()
    }

    /**
     * Touching bottomSheetBinding here inflates the formation sheet during onCreate. The
     * formations appear in a two-column grid.
     */
    private fun setupSquadList() {
        bottomSheetBinding.possibleFormationsList.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = substituteAdapter
        }
        val formations = formationPickerItems()
        substituteAdapter.setFormations(formations)
    }

    /**
     * Skips the load when the view model already holds a value, as after a configuration change.
     * The shouldShowOnboarding observer then decides whether to load the tour data.
     */
    private fun loadSquadIfEmpty() {
        if (viewModel.shouldShowOnboarding.value == null) {
            viewModel.loadShouldShowOnboarding()
        }
    }

    /**
     * Handles the result from the player profile screen. Only RESULT_OK with
     * should_update_my_squad set acts: lineupSaved becomes true, so finishWithResult later returns
     * 123. The returned player id is removed from the bench and selected on the pitch, and a null
     * or blank id skips both steps.
     */
    private fun registerResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val shouldUpdateMySquad: Boolean = data?.getBooleanExtra(
                    "should_update_my_squad", false
                ) ?: false
                if (shouldUpdateMySquad) {
                    viewModel.lineupSaved.value = true
                    val ids = data?.let { this.getPlayerIdFromResult(it) }
                    if (!ids.isNullOrBlank()) {
                        dragAndDropAdapter.removePlayer(ids)
                        binding.pitchLayout.selectPlayerById(ids)
                    }
                }
            }
        }
    }

    /**
     * Uses the typed getter on API 33 and above and the deprecated one below that. A missing extra
     * leaves viewModel.leagueData and the button visibility untouched.
     */
    private fun readLeagueData() {
        val leagueData: LeagueData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra("ld", LeagueData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra("ld")
            }
        leagueData?.let { data ->
            viewModel.leagueData = data
            binding.ligaInsiderButton.visibility = if (viewModel.isMainCompetition(data.competitionId)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * A null count is ignored. The bottom-sheet path animates over 400 ms from
     * viewModel.filledSlots to the new count, with a 1.3 pulse, and does not update filledSlots
     * itself. The other path writes the formatted text and shows the view. Both paths then set the
     * background, so a count of 10 gets the alert shape and 11 the high-contrast one.
     */
    private fun updatePlayerCount(numberOfFilledSlots: Int?, isBottomSheet: Boolean) {
        numberOfFilledSlots?.let { count ->
            if (isBottomSheet) {
                binding.myTeamDetailsPlayersCountTextView.animatePlayersCount(
                    playersCountAfter = count,
                    duration = 400L,
                    playersCountBefore = viewModel.filledSlots,
                    listener = animatorListener(
                        onStart = {
                            binding.myTeamDetailsPlayersCountTextView.pulseScale(
                                duration = 400L,
                                value = 1.3f
                            )
                        },
                        onEnd = {}
                    )
                )
            } else {
                binding.myTeamDetailsPlayersCountTextView.apply {
                    text = String.format(
                        Locale.getDefault(),
                        getString(R.string.number_of_lined_up_players_format),
                        count
                    )
                    makeVisible()
                }
            }
            // A lineup is complete with eleven players
            binding.myTeamDetailsPlayersCountTextView.background = resolveDrawable(
                this@MyTeamDetailsActivity,
                when (count) {
                    11 -> R.drawable.bg_rounded_high_contrast_extra_small_corner
                    else -> R.drawable.bg_rounded_alert
                }
            )
        }
    }

    private fun showEmptyState() {
        binding.emptyTextView.makeVisible()
        // Invisible rather than gone, so the bench keeps its measured space.
        binding.substitutedPlayersList.makeInvisible()
    }

    private fun showLigaInsiderSheet() {
        val sheet = UpsellingBottomSheet(UpsellingBottomSheet.UpsellingType.LIGA_INSIDER)
        sheet.showIn(supportFragmentManager)
    }

    private fun showBottomSheet() {
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * Returns null when the player_data extra is missing, when its id is null, or, below API 33,
     * when the value is not a PlayerData.
     */
    private fun getPlayerIdFromResult(data: Intent): String? {
        val playerData: PlayerData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getSerializableExtra<PlayerData>(
                "player_data",
                PlayerData::class.java
            )
        } else {
            @Suppress("DEPRECATION") data.getSerializableExtra(
                "player_data"
            ) as? PlayerData
        }
        return playerData?.id
    }

    /**
     * Chooses the duration passed to CenterSmoothScroller from the next bench item. Example: a
     * player at index 3 followed by one with a different position gives 15. The same position, or
     * no item after index 3, gives 10.
     */
    private fun getScrollDuration(
        currentPlayer: LineupPlayer?,
        currentPlayerPosition: Int
    ): Int {
        val nextPlayer: LineupPlayer? =
            if (dragAndDropAdapter.itemCount > currentPlayerPosition + 1) {
                dragAndDropAdapter.getPlayer(currentPlayerPosition + 1)
            } else null
        val duration =
            if (nextPlayer != null && currentPlayer?.position != nextPlayer.position) {
                15
            } else 10
        return duration
    }

    /**
     * A null lineupSaved counts as false. Both results carry an empty Intent, so the caller can
     * only tell them apart by the code.
     */
    private fun finishWithResult() {
        val lineupSaved = viewModel.lineupSaved.value ?: false
        val data = Intent()
        // 123 tells the caller that the lineup was saved
        if (lineupSaved) setResult(123, data)
        else setResult(RESULT_OK, data)
        ActivityTransitions.closeWithTransition(
            this,
            ActivityTransitions.ExitTransition.NATURAL
        )
    }

    /**
     * Runs when a drag starts on the pitch. It enables the drop targets, scrolls the bench to the
     * player's index and installs a bench drag listener. A drop there vibrates and moves the
     * player back to the bench. The listener removes itself when dragging stops, so each drag
     * installs its own.
     */
    private fun scrollToPlayer(draggedPlayer: LineupPlayer) {
        binding.pitchLayout.enableDropTargets(draggedPlayer)
        val currentPlayerPosition = dragAndDropAdapter.indexOfPlayer(draggedPlayer)
        val scrollDuration = getScrollDuration(draggedPlayer, currentPlayerPosition)
        val smoothScroller = CenterSmoothScroller(
            binding.substitutedPlayersList.context,
            scrollDuration
        )
        smoothScroller.targetPosition = currentPlayerPosition
        binding.substitutedPlayersList.layoutManager?.startSmoothScroll(smoothScroller)

        binding.substitutedPlayersList.setOnDragListener(
            binding.substitutedPlayersList.createDragListener(
                onDrop = fun(_: DragEvent, _: LineupPlayer?) {
                    vibrate().also { resetDraggedPlayer(draggedPlayer) }
                },
                onStopDragging = { binding.substitutedPlayersList.setOnDragListener(null) },
                player = draggedPlayer,
                onDropZoneEntered = { _ -> },
                onDropZoneExited = { }
            )
        )
    }

    fun dropPlayerOnto(droppedPlayer: LineupPlayer, currentPlayer: LineupPlayer?) {
        vibrate()
        // A target with an id means an occupied slot, so the two players are swapped. The
        // displaced player returns to the bench and the list scrolls to it. A null target, as sent
        // by onStartDragFromBench, just lines up the dropped player.
        if (currentPlayer?.id != null) {
            dragAndDropAdapter.updateLineupOrder(droppedPlayer, true)
            dragAndDropAdapter.resetLineupOrder(currentPlayer)
            // The index is read after resetLineupOrder, so the scroll aims at the displaced
            // player's place in the adapter once it is back on the bench.
            val currentPlayerPosition = dragAndDropAdapter.indexOfPlayer(currentPlayer)
            val scrollDuration = getScrollDuration(currentPlayer, currentPlayerPosition)
            val smoothScroller = CenterSmoothScroller(
                binding.substitutedPlayersList.context,
                scrollDuration
            )
            smoothScroller.targetPosition = currentPlayerPosition
            binding.substitutedPlayersList.layoutManager?.startSmoothScroll(smoothScroller)
            // The pitch is updated last, after the bench adapter has both lineup changes.
            binding.pitchLayout.replacePlayer(droppedPlayer, currentPlayer)
        } else dragAndDropAdapter.updateLineupOrder(droppedPlayer, true)
    }

    /**
     * Launched through activityResultLauncher, so the handler in registerResultLauncher receives
     * the profile's outcome. It reads viewModel.leagueData, which readLeagueData set from the
     * launching intent.
     */
    fun openPlayerProfile(playerId: String?) {
        val screenData = ScreenData(
            competitionId = viewModel.leagueData.competitionId,
            leagueId = viewModel.leagueData.leagueId,
            playerId = playerId,
            section = NavigationSection.MANAGER.section
        )
        val intent = PlayerProfileDetailsActivity.createIntent(this, screenData)
        activityResultLauncher.launchWithTransition(this, intent)
    }

    /**
     * Order matters here. The binding is set before any view access, and the launcher is
     * registered before the activity starts. Observers are attached before the loads so their
     * results are handled. The backend squad load waits for onGlobalLayout so the pitch already
     * has its screen size when players arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyTeamDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        trackEvent(TrackingScreen.LINEUP.eventName)
        registerResultLauncher()
        readLeagueData()
        setupListeners()
        setupSquadList()
        observeViewModel()
        viewModel.loadDataFromDatastore()
        loadSquadIfEmpty()
    }

    /**
     * The back button and system back both go through finishWithResult, so the caller receives a
     * result either way.
     */
    private fun setupListeners() {
        binding.rootLayout.viewTreeObserver?.addOnGlobalLayoutListener(this)
        binding.backButton.setOnClickAction { finishWithResult() }
        onBackPressedDispatcher.addCallback(this) { finishWithResult() }
        binding.ligaInsiderButton.setOnClickAction { onLigaInsiderClicked() }
        binding.helpPossibleFormationsIcon.setOnClickAction { showBottomSheet() }
    }

    /**
     * Onboarding runs as a chain: shouldShowOnboarding other than true loads the tour data, and
     * that data sets the user on the bench adapter. A non-empty playerNames shows the lineup tour
     * sheet after a delay. filledCount drives the animated count, while eventData is forwarded to
     * the pitch.
     */
    private fun observeViewModel() {
        viewModel.onboardingTourData.observe(this) { data ->
            data?.let {
                dragAndDropAdapter.setUser(it)
            }
        }
        viewModel.selectedPlayerId.observe(this) { id -> openPlayerProfile(id) }
        viewModel.filledCount.observe(this) { count ->
            updatePlayerCount(count, true)
        }
        viewModel.eventData.observe(this) { event ->
            handleDragEvent(event)
        }
        viewModel.ligaInsiderData.observe(this) { result -> handleLigaInsiderResult(result) }
        viewModel.lineupData.observe(this) { result -> handleSquadResult(result) }
        viewModel.squadFormationData.observe(this) { result ->
            handleLineupResult(result)
        }
        viewModel.shouldShowOnboarding.observe(this) { shown ->
            if (shown != true) viewModel.loadOnboardingTourData()
        }
        viewModel.playerNames.observe(this) { names ->
            if (names.isNotEmpty()) lineupSheet.showWithDelay(supportFragmentManager)
        }
    }

    /**
     * Removes itself first so later layouts do not repeat the setup. It then sizes the bench and
     * pitch and starts the backend load.
     */
    override fun onGlobalLayout() {
        binding.rootLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        setupSubstitutesList()
        setupPitchLayout()
        viewModel.loadDataFromBackend()
    }

    override fun onPause() {
        super.onPause()
        // The check keeps the lazy sheet from being created just to cancel it; it exists only once
        // non-empty names have scheduled it.
        if (!viewModel.playerNames.value.isNullOrEmpty()) lineupSheet.cancelScheduledShow()
    }

    companion object {
        /**
         * Stores the league data under "ld", the key readLeagueData reads. The Parcelable cast
         * selects that putExtra overload.
         */
        fun newInstance(from: Context, leagueData: LeagueData): Intent {
            val intent = Intent(from, MyTeamDetailsActivity::class.java)
            intent.putExtra("ld", leagueData as android.os.Parcelable)
            return intent
        }
    }
}
