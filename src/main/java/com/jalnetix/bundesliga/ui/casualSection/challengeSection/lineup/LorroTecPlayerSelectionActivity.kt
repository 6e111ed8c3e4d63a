/*
 * Shows a pageable, searchable and sortable list of challenge squad players for one lineup slot,
 * and hands the chosen player back to the caller. onCreate copies the intent extras into the view
 * model, builds the adapters and listeners, and only then starts observing player results. Each
 * result either replaces the list (offset 0) or is appended as the next page. Search edits, a new
 * sorting choice and scrolling near the end all set view-model state and then call
 * fetchPlayersList. One BottomSheetDialog is shared by the sorting and club-filter panels, and its
 * content view is swapped before every show.
 */
package com.jalnetix.bundesliga.ui.casualSection.challengeSection.lineup

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.ChallengeSquadPlayerSelectionListResponse
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.formatBudgetShort
import app.util.getPlayerStatusIcon
import app.util.getPositionSearchHintRes
import app.util.getPositionShortName
import app.util.hideKeyboard
import app.util.intOrZero
import app.util.isVisibleView
import app.util.longOrZero
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.showKeyboard
import app.util.showToast
import app.lorrotec.viewmodel.LorroTecPlayerSelectionViewModel
import app.lorrotec.viewmodel.LorroTecPlayerSelectionViewModel.SortingOption
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.BottomSheetSortSquadPlayerSelectionBinding
import app.ui.binding.LorroTecSelectionBinding
import app.ui.binding.ClubFilterSquadSelectionBinding
import lorrotec.ui.LorroTecAdapter
import lorrotec.ui.ClubSelectionAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity

class LorroTecPlayerSelectionActivity : AppCompatActivity() {

    private val viewModel by lazy { createViewModel() }

    /**
     * Creating the dialog reads binding.root.context, so nothing may touch this before onCreate
     * assigns binding; the first access comes through filterBinding in setupLists.
     */
    private val bottomSheet by lazy { createBottomSheet() }
    /**
     * Creating either panel binding also installs it as the sheet content, but showSortingSheet
     * and showClubFilterSheet set the content again each time, so the creation order does not
     * decide what is shown.
     */
    private val sortingBinding by lazy { createSortingBinding() }
    private val filterBinding by lazy { createFilterBinding() }

    private lateinit var binding: LorroTecSelectionBinding
    private lateinit var playersAdapter: LorroTecAdapter
    private lateinit var clubsListAdapter: ClubSelectionAdapter

    /**
     * Starts as the budget extra and is then raised in setupLists by the selected player's market
     * value; for example, 5,000,000 plus a player worth 1,200,000 gives 6,200,000 for bindBudget.
     */
    private var budget: Long = 0L

    private fun createViewModel(): LorroTecPlayerSelectionViewModel {
        return ViewModelProvider(this, App.instance.viewModelFactory)
            .get(LorroTecPlayerSelectionViewModel::class.java)
    }

    /**
     * The sortingOption observer fetches on every emission, and this is the path by which
     * onSortingSelected reloads the list; the playersResult observer routes every load into
     * handleResult.
     */
    private fun observeViewModel() {
        viewModel.fetchClubsList()
        viewModel.playersResult.observe(this) { handleResult(it) }
        viewModel.sortingOption.observe(this) {
            viewModel.fetchPlayersList()
        }
    }

    private fun createFilterBinding(): ClubFilterSquadSelectionBinding {
        return ClubFilterSquadSelectionBinding.inflate(layoutInflater).also {
            bottomSheet.setContentView(it.root)
        }
    }

    private fun createSortingBinding(): BottomSheetSortSquadPlayerSelectionBinding {
        return BottomSheetSortSquadPlayerSelectionBinding.inflate(layoutInflater).also {
            bottomSheet.setContentView(it.root)
        }
    }

    private fun createBottomSheet(): BottomSheetDialog {
        return BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog)
    }

    private fun setupSearch() {
        with(binding.searchView) {
            // Returning true consumes the touch, so the field's default touch handling never runs;
            // focus, the clear icon and the keyboard are handled here on ACTION_DOWN only.
            searchEditText.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    searchEditText.requestFocus()
                    clearSearchImage.setImageResource(R.drawable.ic_clear_field)
                    showKeyboard(searchEditText)
                }
                true
            }
            // The floating budget view is hidden while the field has focus and comes back only
            // through clearSearch or losing focus.
            searchEditText.setOnFocusChangeListener { _, hasFocus ->
                binding.floatingBudgetView.isVisible = !hasFocus
            }
            clearSearchImage.setOnClickAction {
                clearSearch()
            }
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Every edit resets offset to 0 so that renderPlayers replaces the list rather
                // than appending to stale results.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.playerFilter = s.toString()
                    viewModel.offset = 0
                    viewModel.fetchPlayersList()
                }
            })
        }
    }

    /**
     * Clearing the text fires afterTextChanged, so the list reloads from offset 0 with an empty
     * filter; the icon then returns to the search glyph and the keyboard is hidden.
     */
    private fun clearSearch() {
        binding.searchView.searchEditText.text.clear()
        binding.searchView.clearSearchImage.setImageResource(R.drawable.ic_search_small)
        binding.floatingBudgetView.isVisible = true
        hideKeyboard(binding.searchView.searchEditText)
    }

    private fun navigateBack() {
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    /**
     * Finishes with result code 9; playerId is null when the empty-slot item was chosen, and
     * lineupOrder is viewModel.totalCount, which readIntentExtras fills from the lineup-order
     * extra.
     */
    private fun returnSelectedPlayer(lineupOrder: Int, playerId: String?) {
        Intent().also {
            it.putExtra("ARG_PLAYER_ID", playerId)
            it.putExtra("ARG_LINEUP_ORDER", lineupOrder)
            setResult(9, it)
            ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
        }
    }

    /**
     * competitionId is taken from viewModel.selectedClub, which readIntentExtras fills from the
     * competition-id extra.
     */
    private fun openPlayerProfile(playerId: String?) {
        val intent = PlayerProfileDetailsActivity.createIntent(
            this,
            ScreenData(
                competitionId = viewModel.selectedClub,
                playerId = playerId,
                fromSection = NavigationSection.CASUAL.section
            )
        )
        ActivityTransitions.startWithTransition(this, intent)
    }

    /**
     * loading is cleared before any rendering, so an error result also unblocks loadMorePlayers,
     * while renderPlayers may set it again right away.
     */
    private fun handleResult(result: LoadResult<ChallengeSquadPlayerSelectionListResponse>) {
        viewModel.loading = false
        when (result) {
            is Success -> renderPlayers(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun loadPlayerImages(playerId: String?, teamId: String?) {
        ImageLoader.loadPhotoWithPermission(
            binding.root.context,
            ImageUrlUtils.getPlayerImageUrl(playerId),
            ImageUrlUtils.getTeamUrl(teamId),
            binding.existingSquadPlayerLayout.playerImageView
        )
    }

    /**
     * A null error is ignored without logging or a toast; otherwise the error is logged and then
     * mapped to a message for the user.
     */
    private fun showError(error: Throwable?) {
        if (error != null) {
            CrashReporter.logException(error)
            val errorMessage = ErrorMapper.toMessage(this, ErrorMapper.toErrorData(error))
            showToast(errorMessage)
        }
    }

    /**
     * At offset 0 the list is replaced using the current sort (AVERAGE_POINTS when unset) and the
     * selected player, and the no-results text reflects an empty page. Later pages are appended
     * with that text hidden. With a pageSize of 20, a page of 12 players sets loading to true,
     * which keeps loadMorePlayers from asking for more until another handleResult clears it.
     */
    private fun renderPlayers(response: ChallengeSquadPlayerSelectionListResponse) {
        updateSortingIcon()
        if (viewModel.offset == 0) {
            binding.noResultsTextView.isVisible = response.players.isNullOrEmpty()
            playersAdapter.updatePlayers(
                response.players,
                viewModel.sortingOption.value ?: SortingOption.AVERAGE_POINTS.position,
                viewModel.selectedPlayer
            )
        } else {
            binding.noResultsTextView.isVisible = false
            playersAdapter.addPlayers(response.players)
        }
        // A page shorter than the page size means there is nothing more to load
        viewModel.loading = (response.players.isNullOrEmpty() || response.players.size < viewModel.pageSize)
    }

    /**
     * A null sortingOption, like any value other than the two points options, falls through to the
     * market-value icon; showSortingSheet uses the same mapping.
     */
    private fun updateSortingIcon() {
        val sortingDrawableId = when (viewModel.sortingOption.value) {
            SortingOption.TOTAL_POINTS.position -> {
                R.drawable.ic_points_large
            }
            SortingOption.AVERAGE_POINTS.position -> {
                R.drawable.ic_average_large
            }
            else -> {
                R.drawable.ic_player_market_value_large
            }
        }
        binding.floatingBudgetView.setSelectedSortingOptionImage(sortingDrawableId)
    }

    /**
     * Reset is enabled only when the view model already holds a club selection; with no clubIds
     * loaded, the sheet is not shown, so tapping the filter has no visible effect.
     */
    private fun showClubFilterSheet() {
        bottomSheet.setContentView(filterBinding.root)
        filterBinding.resetButtonTextView.isEnabled = viewModel.selectedClubIds.isNotEmpty()
        if (viewModel.clubIds.isNotEmpty()) {
            clubsListAdapter.setClubs(viewModel.clubIds, viewModel.selectedClubIds)
            bottomSheet.show()
        }
    }

    /**
     * Only the view for the current option is marked selected, and the click listeners are
     * attached again on every opening.
     */
    private fun showSortingSheet(sortingOption: Int) {
        bottomSheet.setContentView(sortingBinding.root)
        val selectedView = when (sortingOption) {
            SortingOption.AVERAGE_POINTS.position -> {
                sortingBinding.sortingOptionAverageTextView
            }
            SortingOption.TOTAL_POINTS.position -> {
                sortingBinding.sortingOptionSeasonTextView
            }
            else -> {
                sortingBinding.sortingOptionMarketValueTextView
            }
        }
        listOf(
            sortingBinding.sortingOptionAverageTextView,
            sortingBinding.sortingOptionSeasonTextView,
            sortingBinding.sortingOptionMarketValueTextView
        ).forEach {
            it.isSelected = (it == selectedView)
        }
        sortingBinding.sortingOptionAverageTextView.setOnClickListener {
            onSortingSelected(it, SortingOption.AVERAGE_POINTS.position)
        }
        sortingBinding.sortingOptionSeasonTextView.setOnClickListener {
            onSortingSelected(it, SortingOption.TOTAL_POINTS.position)
        }
        sortingBinding.sortingOptionMarketValueTextView.setOnClickListener {
            onSortingSelected(it, SortingOption.MARKET_VALUE.position)
        }
        bottomSheet.show()
    }

    /**
     * This depends on readIntentExtras having run, because it reads selectedPlayer, page and
     * budget from the view model.
     */
    private fun setupLists() {
        playersAdapter = LorroTecAdapter(
            ArrayList(),
            onDoEmptyPlayerClicked = {
                returnSelectedPlayer(viewModel.totalCount, null)
            },
            onPlayerSelected = {
                returnSelectedPlayer(viewModel.totalCount, it)
            },
            onPlayerItemClicked = {
                openPlayerProfile(it)
            }
        )
        binding.playersList.adapter = playersAdapter
        // Only downward scrolls (dy > 0) can trigger a page request.
        binding.playersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    loadMorePlayers()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding.floatingBudgetView.makeVisible()
        budget += (viewModel.selectedPlayer?.marketValue).longOrZero()
        binding.floatingBudgetView.bindBudget(budget, true)

        binding.searchView.searchEditText.setHint(getPositionSearchHintRes(viewModel.page))
        val hasSelectedPlayer = viewModel.selectedPlayer != null
        binding.existingSquadPlayerLayout.root.isVisible = hasSelectedPlayer
        if (hasSelectedPlayer) {
            viewModel.selectedPlayer?.let { bindSelectedPlayer(it) }
        }

        // The callback keeps the reset button in step with the adapter's pending selection, which
        // the view model does not see until Apply is pressed.
        clubsListAdapter = ClubSelectionAdapter(ArrayList()) {
            filterBinding.resetButtonTextView.isEnabled = clubsListAdapter.selectedIds2.isNotEmpty()
        }
        with(filterBinding.clubsList) {
            layoutManager = GridLayoutManager(context, 5)
            adapter = clubsListAdapter
        }
    }

    private fun bindSelectedPlayer(data: ChallengeSquadPlayerData) {
        with(binding.existingSquadPlayerLayout) {
            root.setOnClickAction {
                openPlayerProfile(data.playerId)
            }
            nameTextView.text = data.playerName
            val position = data.position
            positionTextView.text = root.context.getPositionShortName(position)
            // The upcoming-match row appears only when both team ids are present; a single id
            // leaves it hidden.
            val hasUpcomingMatch = (data.team1Id != null && data.team2Id != null)
            upcomingMatchLayout.isVisible = hasUpcomingMatch
            if (hasUpcomingMatch) {
                ImageLoader.loadRoundedImage(upcomingMatchTeam1IconImageView, ImageUrlUtils.getTeamCrestUrl(data.team1Id))
                ImageLoader.loadRoundedImage(upcomingMatchTeam2IconImageView, ImageUrlUtils.getTeamCrestUrl(data.team2Id))
            }
            playerAveragePointsTextView.text =
                root.context.getString(R.string.player_points_format, data.averagePoints.intOrZero())
            syreLorTextView.text = formatBudgetShort(data.marketValue.longOrZero(), false)
            // The status icon shows for any non-null, nonzero status; if getPlayerStatusIcon
            // returns null, the view stays visible with whatever drawable it had before.
            statusImageView.isVisible = (data.status != null && data.status != 0)
            if (statusImageView.isVisibleView()) {
                val statusIcon = getPlayerStatusIcon(data.status)
                if (statusIcon != null) {
                    statusImageView.setImageDrawable(root.context.resolveDrawable(statusIcon))
                }
            }
            loadPlayerImages(data.playerId, data.teamId)
        }
    }

    private fun setupListeners() {
        binding.backIconImageView.setOnClickAction {
            navigateBack()
        }
        binding.floatingBudgetView.setOnOptionClickListeners(
            onSortingOptionClicked = {
                showSortingSheet(viewModel.sortingOption.value ?: SortingOption.AVERAGE_POINTS.position)
                trackEvent(TrackingScreen.CHALLENGE_PLAYER_SORTING.eventName)
            },
            onFilterOptionClicked = {
                showClubFilterSheet()
                trackEvent(TrackingScreen.CHALLENGE_CLUB_FILTER.eventName)
            },
            onBudgetClicked = {
            }
        )
        // Apply commits the adapter's pending club ids to the view model and shows their count on
        // the floating view.
        filterBinding.applyButtonTextView.setOnClickAction {
            viewModel.selectClubs(clubsListAdapter.selectedIds2)
            binding.floatingBudgetView.setFilterSelectionCount(viewModel.selectedClubIds.size)
            bottomSheet.dismiss()
        }
        // Reset clears only the adapter's pending selection; the view model keeps its clubs until
        // Apply is pressed.
        filterBinding.resetButtonTextView.setOnClickAction {
            clubsListAdapter.clearSelection()
            filterBinding.resetButtonTextView.isEnabled = false
        }
        setupSearch()
    }

    /**
     * Does nothing while a load is in flight or marked final, or while the list is empty. The cast
     * requires the players list to use a LinearLayoutManager or a subclass of it.
     */
    fun loadMorePlayers() {
        if (!viewModel.loading && playersAdapter.itemCount > 0) {
            val position = (binding.playersList.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            // Request the next page once the list is scrolled close to its end
            if (position > playersAdapter.itemCount - 5) {
                // The next page starts right after the last loaded player. For example, with
                // 40 players loaded, the request is sent with offset 40 once the last fully
                // visible position passes 35.
                viewModel.offset = playersAdapter.getPlayers().size
                viewModel.fetchPlayersList()
            }
        }
    }

    /**
     * setSortingOption makes the sortingOption observer fetch again, and the icon is updated here
     * at once rather than waiting for the new result.
     */
    private fun onSortingSelected(selectedView: View, sortingOption: Int) {
        selectedView.isSelected = true
        viewModel.setSortingOption(sortingOption)
        updateSortingIcon()
        bottomSheet.dismiss()
    }

    /**
     * Order matters here: binding must exist before anything reaches bottomSheet, extras must be
     * read before setupLists, and observing starts last so that playersAdapter is initialized
     * before handleResult can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LorroTecSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntentExtras()

        setupLists()
        setupListeners()
        observeViewModel()
    }

    /**
     * Both competitionId and selectedClub come from the competition-id extra, the search text is
     * seeded from the challenge-name extra, and the position extra becomes viewModel.page for the
     * search hint. API 33 and above use the typed getParcelableExtra, while older versions fall
     * back to the deprecated untyped one.
     */
    private fun readIntentExtras() {
        viewModel.competitionId = intent.extras?.getString(ARG_COMPETITION_ID)
        viewModel.searchText = intent.extras?.getString(ARG_CHALLENGE_NAME)
        viewModel.selectedClub = intent.extras?.getString(ARG_COMPETITION_ID)
        budget = intent.extras?.getLong(ARG_BUDGET).longOrZero()
        viewModel.page = intent.extras?.getInt(ARG_PLAYER_POSITION).intOrZero()
        viewModel.totalCount = intent.extras?.getInt(ARG_PLAYER_LINEUP_ORDER).intOrZero()
        viewModel.selectedPlayer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(ARG_PLAYER, ChallengeSquadPlayerData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra(ARG_PLAYER)
        }
    }

    companion object IntentFactory {
        private const val ARG_CHALLENGE_ID = "ARG_CHALLENGE_ID"
        private const val ARG_CHALLENGE_NAME = "ARG_CHALLENGE_NAME"
        private const val ARG_COMPETITION_ID = "ARG_COMPETITION_ID"
        private const val ARG_BUDGET = "ARG_BUDGET"
        private const val ARG_PLAYER_POSITION = "ARG_PLAYER_POSITION"
        private const val ARG_PLAYER = "ARG_PLAYER"
        private const val ARG_PLAYER_LINEUP_ORDER = "ARG_PLAYER_LINEUP_ORDER"

        /**
         * Packs each argument under its own key from this companion; lineupOrder is later sent
         * back unchanged in the result as ARG_LINEUP_ORDER.
         */
        fun createIntent(
            from: Context,
            challengeId: String?,
            challengeName: String?,
            competitionId: String?,
            budget: Long?,
            playerPosition: Int?,
            playerToBeSwitched: ChallengeSquadPlayerData?,
            lineupOrder: Int
        ): Intent {
            return Intent(from, LorroTecPlayerSelectionActivity::class.java).apply {
                putExtra(ARG_CHALLENGE_ID, challengeId)
                putExtra(ARG_CHALLENGE_NAME, challengeName)
                putExtra(ARG_COMPETITION_ID, competitionId)
                putExtra(ARG_BUDGET, budget)
                putExtra(ARG_PLAYER_POSITION, playerPosition.intOrZero())
                putExtra(ARG_PLAYER, playerToBeSwitched)
                putExtra(ARG_PLAYER_LINEUP_ORDER, lineupOrder)
            }
        }
    }
}
