/*
 * Lets the user search players by free text with page-by-page loading, and, when opened from the
 * manager section, shows a scout player list with its count and a clear-all action while the query
 * is blank. Screen state arrives through LiveData streams of SearchPlayersViewModel, each split
 * into Success and ErrorResult handlers, while the text watcher and the scroll listener start new
 * queries and further pages. The companion flags track keyboard focus and whether the next search
 * response replaces or extends the list, and fromSection, read from the intent, decides which
 * observers and views are used. Profiles open through an activity-result launcher so the scout
 * list can be refreshed on return.
 */
package com.jalnetix.bundesliga.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import app.ui.binding.SearchPlayersBinding
import app.enums.NavigationSection
import api.response.CompetitionSearchResponse
import api.response.ScoutPlayersListResponse
import app.search.players.ScoutListAdapter
import app.search.players.SearchPlayersViewModel
import app.search.players.SearchResultsAdapter
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.hideKeyboard
import app.util.intOrZero
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.showKeyboard
import app.util.showToast
import app.util.tintDrawable

class SearchPlayersActivity : AppCompatActivity() {
    private lateinit var _binding: SearchPlayersBinding
    private val binding: SearchPlayersBinding
        get() = _binding
    /**
     * Its item count drives both the paging threshold in the scroll listener and the no-results
     * message.
     */
    private val adapter by lazy { SearchResultsAdapter { playerId -> openPlayerProfile(playerId) } }
    /**
     * Feeds scoutPlayersList; it is created on first use and reused for every scout response, and
     * its clear-all callback goes to retryLoad.
     */
    private val pagingHelper by lazy {
        ScoutListAdapter(
            onItemClicked = { openPlayerProfile(it) },
            onScoutListClearAllClicked = { retryLoad() }
        )
    }

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var viewModel: SearchPlayersViewModel

    /**
     * These live in the companion, so they are shared by every instance and outlive a recreated
     * activity.
     */
    companion object {
        private var searchFocused = false
        private var resetResultsPending = false
        private var fromSection: Int = NavigationSection.COMPETITION.section
        private var titleVisible: Boolean = true

        fun create(
            from: Context,
            competitionName: String?,
            competitionId: String?,
            leagueId: String?,
            fromSection: Int
        ): Intent {
            return Intent(from, SearchPlayersActivity::class.java).apply {
                // readIntentExtras reads these keys back: competitionId into viewModel.seasonId,
                // LEAGUE_ID into scoutId.
                putExtra("competitionName", competitionName)
                putExtra("competitionId", competitionId)
                putExtra("LEAGUE_ID", leagueId)
                putExtra("fromSection", fromSection)
            }
        }
    }

    override fun onBackPressed() {
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SearchPlayersViewModel::class.java]
        _binding = SearchPlayersBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // Must run after setContentView, since it touches binding, and before observeViewModel,
        // which reads fromSection to decide whether to observe the scout streams.
        readIntentExtras()
        observeViewModel()
        setupListeners()
        showSearchInput()
        // Registration happens in onCreate, before the activity reaches STARTED, as
        // registerForActivityResult requires.
        registerActivityResult()
    }

    override fun onPause() {
        super.onPause()

        if (searchFocused) {
            hideKeyboard()
        }
    }

    private fun registerActivityResult() {
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // Reload the scout list on result code 9
                if (result.resultCode == 9) {
                    // The scout stream is only observed in the manager section, so a reload
                    // elsewhere would reach no observer.
                    if (fromSection == NavigationSection.MANAGER.section) {
                        reloadScoutData()
                    }
                }
            }
    }

    private fun observeViewModel() {
        viewModel.searchResults.observe(this, ::onSearchStateChanged)

        // Scout list and clear-all results are wired up only for the manager section, and the
        // first scout load starts right after subscribing.
        if (fromSection == NavigationSection.MANAGER.section) {
            viewModel.scoutList.observe(this, ::onScoutStateChanged)
            viewModel.clearAllResult.observe(this, ::onErrorStateChanged)
            reloadScoutData()
        }
    }

    private fun reloadScoutData() {
        viewModel.getScoutPlayersList()
    }

    private fun onScoutResponse(result: ScoutPlayersListResponse) {
        // A missing list counts as zero, which also brings up the empty-state text.
        val pagingHelperAdapterItemCount = result.scoutPlayers?.size.intOrZero()

        binding.scoutPlayersCountTextView.apply {
            text = pagingHelperAdapterItemCount.toString()
        }

        if (pagingHelperAdapterItemCount <= 0) {
            showEmptyState()
        }

        // Clear-all is offered only above three players: four players show it, three do not.
        pagingHelper.updateItems(
            showClearAll = pagingHelperAdapterItemCount > 3,
            results = result.scoutPlayers
        )

        binding.scoutPlayersList.apply {
            // The adapter is set again on every response, but it is the same lazily created
            // instance each time.
            adapter = pagingHelper
        }
    }

    private fun onSearchStateChanged(results: LoadResult<CompetitionSearchResponse>) {
        when (results) {
            is Success -> showSearchResults(results.data)
            is ErrorResult -> showError(results.error)
        }
    }

    private fun onScoutStateChanged(results: LoadResult<ScoutPlayersListResponse>) {
        when (results) {
            is Success -> onScoutResponse(results.data)
            is ErrorResult -> showError(results.error)
        }
    }

    /**
     * Only failures of the clear-all request reach the UI; a success changes nothing here.
     */
    private fun onErrorStateChanged(results: LoadResult<*>) {
        when (results) {
            is Success -> {}
            is ErrorResult -> showError(results.error)
        }
    }

    /**
     * A null error is ignored; otherwise it is reported, mapped to a user message and shown as a
     * toast.
     */
    private fun showError(error: Throwable?) {
        error?.let {
            CrashReporter.e(it)
            val errorData = ErrorMapper.toErrorData(it)
            val message = ErrorMapper.toMessage(this, errorData)
            showToast(message)
        }
    }

    private fun showEmptyState() {
        binding.noResultsTextView.apply {
            text = resources.getString(R.string.scout_list__empty)
            makeVisible()
        }
    }

    private fun showSearchResults(searchResult: CompetitionSearchResponse) {
        // A pending reset means a new query was typed, so old results are dropped before this
        // response is added.
        if (resetResultsPending) {
            adapter.clearResults()
        }

        with(binding.searchList) {
            // Add layout manager if isn't added yet
            this.run {
                // This is the RecyclerView's own adapter, so layout setup and the single scroll
                // listener are installed only on the first response.
                if (adapter == null) {
                    this.layoutManager = LinearLayoutManager(context)
                    this.adapter = this@SearchPlayersActivity.adapter
                    addScrollListener()
                    binding.noResultsTextView.makeGone()
                } else {
                    null
                }
            }
        }
        if (searchResult.results.isNotEmpty()) {
            // Append the results to the list
            viewModel.isLoading = false
            adapter.appendResults(searchResult.results)
            binding.noResultsTextView.makeGone()
        } else if (resetResultsPending || adapter.itemCount == 0) {
            // Reached only for an empty response on a fresh query or an already empty list; an
            // empty page during paging leaves the list as it is.
            adapter.clearResults()
            binding.noResultsTextView.apply {
                text = context.getString(R.string.competition__search__no_results__title)
                makeVisible()
            }
        }
    }

    private fun addScrollListener() {
        with(binding) {
            searchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls hide the keyboard and can trigger paging.
                    if (dy > 0) {
                        if (searchFocused) {
                            hideKeyboard()
                        }

                        // Load the next page when the end of the list is near
                        if (adapter.itemCount > 0 && (searchList.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() > adapter.itemCount - 4) {
                            // The threshold fires within the last three rows: with 20 items, a
                            // last fully visible position of 17 or more passes since it exceeds
                            // 16. isLoading skips the request while set; showSearchResults clears
                            // it when a non-empty page arrives.
                            if (!viewModel.isLoading) {
                                // Clearing the flag makes the next response append to the list
                                // instead of replacing it.
                                resetResultsPending = false
                                viewModel.searchPlayers(playerSearchEditText.text.toString())
                                hideScoutPlayers()
                            }
                        }
                        super.onScrolled(recyclerView, dx, dy)
                    }
                }
            })
        }
    }

    /**
     * The profile receives the season and scout ids taken from the intent extras and the same
     * fromSection.
     */
    private fun openPlayerProfile(playerId: String) {
        // open player profile
        val playerProfileIntent = PlayerProfileDetailsActivity.createIntent(
            this,
            ScreenData(
                competitionId = viewModel.seasonId,
                leagueId = viewModel.scoutId,
                playerId = playerId,
                fromSection = fromSection
            )
        )

        // Launching through activityResultLauncher lets a result code of 9 from the profile reload
        // the scout list.
        activityResultLauncher.launchWithTransition(this, playerProfileIntent)
    }

    /**
     * Runs only when extras exist; otherwise fromSection keeps the companion's previous value,
     * COMPETITION on first use, and title visibility is not set. A missing fromSection key reads
     * as 0 from getInt.
     */
    private fun readIntentExtras() {
        intent.extras?.let { data ->
            fromSection = data.getInt("fromSection")
            viewModel.seasonId = data.getString("competitionId")
            viewModel.scoutId = data.getString("LEAGUE_ID")

            updateTitleVisibility()
        }
    }

    private fun updateTitleVisibility() {
        when (fromSection) {
            NavigationSection.MANAGER.section -> {
                binding.scoutPlayersTitleLayout.makeVisible()
            }
            else -> binding.scoutPlayersTitleLayout.makeGone()
        }
    }

    /**
     * Called by the scout adapter's clear-all action; failures come back through the
     * clearAllResult observer.
     */
    private fun retryLoad() {
        viewModel.clearAllScoutList()
    }

    private fun setupListeners() {
        with(binding) {
            // Hide keyboard when user clicks on the parent layout
            root.setOnClickAction {
                hideKeyboard()
            }
            // Show the search input again when the user touches the EditText
            playerSearchEditText.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    showSearchInput()
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles focus
                // and cursor placement.
                false
            }

            // Define certain behaviour when the user clicks on the magnifier, depending if the
            // EditText field is empty or not
            searchIconImageView.setOnClickAction {
                // With text present the icon clears the field; with no text it only reopens the
                // input when it is not already focused.
                if (playerSearchEditText.text.isNotEmpty()) {
                    clearSearch()
                } else if (!searchFocused) {
                    showSearchInput()
                }
            }

            // Initiate a list of items depending on the query a user gives
            playerSearchEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Every edit, including clear() from clearSearch, resets paging and marks the
                    // next response as a replacement.
                    resetResultsPending = true
                    viewModel.resetOffset()

                    if (!editable.isNullOrBlank()) {
                        tintSearchIcon()
                        viewModel.searchPlayers(editable.toString())
                        hideScoutPlayers()
                    } else {
                        tintSearchIcon()
                    }

                    // A blank query in the manager section swaps the search list back out for the
                    // scout list.
                    if (editable.isNullOrBlank() && fromSection == NavigationSection.MANAGER.section) {
                        adapter.clearResults()
                        showScoutPlayers()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No-op
                }
            })

            // Go back when pressing on 'cancel'
            cancelTextView.setOnClickAction {
                // clearSearch empties the field, which fires the text watcher, and
                // resetSearchField then closes the activity.
                clearSearch()
                resetSearchField()
            }
        }
    }

    private fun clearSearch() {
        with(binding.playerSearchEditText.text) {
            clear()
        }

        adapter.clearResults()
    }

    private fun showSearchList() {
        binding.searchList.makeVisible()
    }

    private fun showScoutPlayers() {
        titleVisible = true
        binding.scoutPlayersTitleLayout.makeVisible()
        binding.scoutPlayersList.makeVisible()

        // With no scout players the empty-state text stays visible; otherwise the no-results text
        // is hidden so it does not sit over the list.
        val pagingHelperAdapterItemCount = pagingHelper.itemCount
        if (pagingHelperAdapterItemCount <= 0) {
            showEmptyState()
        }

        binding.noResultsTextView.visibility = if (pagingHelperAdapterItemCount > 0) View.GONE else View.VISIBLE
        binding.searchList.makeGone()
    }

    /**
     * Called whenever a search request is made, so the search list takes the place of the scout
     * list.
     */
    fun hideScoutPlayers() {
        titleVisible = false
        binding.scoutPlayersTitleLayout.makeGone()
        binding.scoutPlayersList.makeGone()
        showSearchList()
    }

    private fun resetSearchField() {
        with(binding) {
            // Restores the plain search icon only when the field is empty, then closes the screen.
            if (playerSearchEditText.text.isEmpty()) {
                searchIconImageView.setImageDrawable(root.context.resolveDrawable(R.drawable.ic_search_small))
            }

            goBack()
        }
    }

    private fun showSearchInput() {
        binding.playerSearchEditText.apply {
            // While the input is active the icon shows the clear-field drawable, and searchFocused
            // records that the keyboard is up.
            this.requestFocus()
            showKeyboard(this)
            binding.searchIconImageView.setImageDrawable(
                binding.root.context.resolveDrawable(
                    R.drawable.ic_clear_field
                )
            )
            searchFocused = true
        }
    }

    fun hideKeyboard() {
        binding.playerSearchEditText.run {
            searchFocused = false
            // The one-argument call goes to the imported hideKeyboard helper, not back into this
            // method; searchFocused is cleared first.
            hideKeyboard(this)
        }
    }

    private fun goBack() {
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NONE)
    }

    private fun tintSearchIcon() {
        // Tints whichever drawable the icon currently shows, search or clear-field.
        binding.searchIconImageView.drawable.tintDrawable(binding.root.context.resolveColor(R.color.kb4_tertiary))
    }
}
