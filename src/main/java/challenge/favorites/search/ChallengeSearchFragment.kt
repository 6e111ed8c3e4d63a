/*
 * Shows a paged, searchable list of managers for one challenge and lets the user add or remove
 * them as favorites. The challenge id and name arrive as arguments and go to the view model, which
 * loads an unfiltered first page right away. Each text change clears the list, resets paging and
 * starts a new search. Search and favorite results come back through LiveData observers, which
 * swap between the empty and results views and patch the adapter. A scroll listener, re-attached
 * after each non-empty page, fetches the next page near the end of the list.
 */
package challenge.favorites.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.ChallengeSearchManagersResponse
import api.response.EmptyResponse
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.hideKeyboard
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.setVisibleState
import app.util.showKeyboard
import app.util.showToast
import app.challenge.list.ChallengeManagersAdapter
import app.ui.binding.ChallengeSearchManagerBinding
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity

class ChallengeSearchFragment : Fragment() {

    // region VIEW MODEL
    val viewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(ChallengeSearchManagerViewModel::class.java)
    }
    // endregion

    // region FIELDS
    val adapter by lazy {
        ChallengeManagersAdapter(
            isSearchScreen = true,
            onManagerItemClicked = ::onManagerClick,
            onAddFavoriteClicked = ::toggleFavorite,
        )
    }
    /**
     * Tracks whether the user has put the field into edit mode; the back action and downward
     * scrolls check it so they close the keyboard first.
     */
    private var searchFocused = false
    private var paginationListener: RecyclerView.OnScrollListener? = null
    // endregion

    // region BINDING
    private var binding: ChallengeSearchManagerBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val currentBinding: ChallengeSearchManagerBinding
        get() = binding!!
    // endregion

    // region LIFECYCLE
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChallengeSearchManagerBinding.inflate(inflater, container, false)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // sits on the back stack.
        binding = null
    }

    override fun onPause() {
        super.onPause()

        if (searchFocused) {
            clearSearchFocus()
        }
    }

    override fun onResume() {
        super.onResume()

        // Bound to the view lifecycle, so the back callback goes away with the view.
        onFragmentBackPressed(viewLifecycleOwner) {
            navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers must be in place before readArguments, because that call starts the first
        // search whose result they display.
        observeViewModel()
        readArguments()
        setupListeners()
    }
    // endregion

    // region SETUP
    private fun setupListeners() {
        // One icon does two jobs: it clears text when there is some, and otherwise opens the
        // keyboard if it is not already open.
        currentBinding.searchImageView.setOnClickAction {
            if (currentBinding.searchEditText.text.isNotEmpty()) {
                clearSearchField()
            } else if (!searchFocused) {
                focusSearchField()
            }
        }
        currentBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit starts a fresh result set, so old rows and the page offset are
                // dropped before the new query runs.
                adapter.clearManagers()
                viewModel.resetPageIndex()

                // A blank query runs no search and leaves the list empty; clearing the field
                // through clearSearchField ends up here too.
                if (s.isNullOrBlank()) {
                    currentBinding.searchImageView.isEnabled = false
                } else {
                    currentBinding.searchImageView.isEnabled = true
                    viewModel.searchManagers(s.toString())
                }
            }
        })
        currentBinding.searchEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                currentBinding.searchImageView.setImageDrawable(view.context.resolveDrawable(R.drawable.ic_clear_field))
            }
        }
        currentBinding.root.setOnClickAction { clearSearchFocus() }
        currentBinding.backIconImageView.setOnClickAction { navigateBack() }
    }
    // endregion

    // region HELPERS
    private fun addPaginationListener() {
        // The query is captured once here, so later pages keep using the text that loaded the
        // current list.
        val searchQuery = currentBinding.searchEditText.text.toString()

        currentBinding.run {
            // Removes the previous listener first so that only one pagination listener is ever
            // attached.
            paginationListener?.let { lannoLorFavoritesList.removeOnScrollListener(it) }
            lannoLorFavoritesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0) {
                        if (searchFocused) {
                            clearSearchFocus()
                        }

                        if (adapter.itemCount > 0) {
                            val layoutManager = lannoLorFavoritesList.layoutManager as LinearLayoutManager
                            // Loads more when the last fully visible row is within the final
                            // three, e.g. with 25 rows this fires once position 22 is fully
                            // visible.
                            if (layoutManager.findLastCompletelyVisibleItemPosition() > (adapter.itemCount - 4)) {
                                // Skips the call while a request is running, so fast scrolling
                                // does not fire one request per scroll event.
                                if (!viewModel.isLoading) {
                                    viewModel.searchManagers(searchQuery)
                                }
                            }
                        }

                        super.onScrolled(recyclerView, dx, dy)
                    }
                }
            }.also { paginationListener = it })
        }
    }

    private fun showEmptyState() {
        currentBinding.run {
            emptyStateTextView.makeVisible()

            lannoLorFavoritesList.makeGone()
            recommendedUsersTextView.makeGone()
        }
    }

    private fun showResultsState() {
        currentBinding.run {
            emptyStateTextView.makeGone()

            lannoLorFavoritesList.makeVisible()
        }
    }

    fun clearSearchFocus() {
        searchFocused = false

        hideKeyboard(currentBinding.searchEditText)
    }

    private fun focusSearchField() {
        currentBinding.run {
            searchEditText.requestFocus()
            showKeyboard(searchEditText)
            searchImageView.setImageDrawable(root.context.resolveDrawable(R.drawable.ic_clear_field))
        }

        searchFocused = true
    }

    private fun clearSearchField() {
        currentBinding.run {
            searchEditText.text.clear()
            searchImageView.isEnabled = false
            searchImageView.setImageResource(R.drawable.ic_clear_field)
        }
    }

    /**
     * The value is the manager's current favorite state, so true means remove and anything else
     * (false or null) means add.
     */
    private fun toggleFavorite(managerId: String?, value: Boolean?) {
        if (value == true) {
            viewModel.removeManagerFromFavorites(managerId)
        } else {
            viewModel.addPlayerToFavorites(managerId)
        }
    }

    private fun onManagerClick(id: String) {

    }
    // endregion

    // region OBSERVE
    private fun observeViewModel() {
        viewModel.searchResult.observe(viewLifecycleOwner) {
            if (it != null) {
                handleSearchResult(it)
            } else {
                showEmptyState()
            }
        }
        viewModel.favoriteUpdates.observe(viewLifecycleOwner) {
            handleFavoriteUpdate(it)
        }
    }
    // endregion

    // region HANDLE
    private fun handleSearchResult(value: LoadResult<ChallengeSearchManagersResponse>) = when (value) {
        is Success -> showSearchResults(value.data)
        is ErrorResult -> showError(value.error)
    }

    private fun handleFavoriteUpdate(result: Triple<String?, Boolean, LoadResult<EmptyResponse>>?) {
        val response = result?.third

        // The Boolean in the triple is the new favorite state the view model recorded for the
        // request.
        if (result != null && response is Success) {
            onFavoriteUpdateSuccess(result.first, result.second == true, response.data)
        } else if (response is ErrorResult) {
            showError(response.error)
        }
    }

    private fun onFavoriteUpdateSuccess(managerId: String?, userFavorite: Boolean, data: EmptyResponse) {
        // A successful response can still carry an error message; the row is updated only when
        // that message is blank.
        if (data.errorMessage.isBlank()) {
            adapter.setFavorite(managerId.orEmpty(), userFavorite)
        }
    }

    private fun showSearchResults(data: ChallengeSearchManagersResponse) {
        currentBinding.run {
            // Adapter
            lannoLorFavoritesList.run {
                // The adapter is attached on the first result rather than in setup, so the list
                // stays unbound until data arrives.
                if (adapter == null) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@ChallengeSearchFragment.adapter
                }
            }

            var receivedManagersCount = 0

            val managers = data.managers
            if (!managers.isNullOrEmpty()) {
                viewModel.isLoading = false

                showResultsState()

                // The recommended-users label shows only for the unfiltered list, which is what
                // the initial empty-query search returns.
                recommendedUsersTextView.setVisibleState(searchEditText.text.isEmpty())

                // A non-zero page index means this is a follow-up page, so rows are appended; page
                // zero replaces the list.
                if (viewModel.pageIndex != 0) {
                    adapter.appendManagers(managers)
                } else {
                    adapter.replaceManagers(managers)
                }

                receivedManagersCount = managers.size

                addPaginationListener()
            } else if (adapter.itemCount == 0) {
                showEmptyState()
            }

            // The index advances by item count, so it works as an offset: a full page of 25 moves
            // it from 0 to 25, and a short page leaves it unchanged.
            if (receivedManagersCount == viewModel.pageSize) {
                viewModel.pageIndex += receivedManagersCount
            }
        }
    }

    private fun showError(value: Throwable?) {
        if (value != null) {
            CrashReporter.e(value)

            currentBinding.root.context.apply {
                showToast(ErrorMapper.throwableToMessage(this, value))
            }
        }
    }
    // endregion

    // region NAVIGATION
    fun navigateBack() {
        // The first back press only closes the keyboard; the next one leaves the screen.
        if (searchFocused) {
            clearSearchFocus()
        } else {
            // Empty result bundles are sent on two keys, one through this fragment's manager and
            // one through the activity's, so listeners on either side learn that the search
            // closed.
            setFragmentResult("ChallengesSearchManagerFragment", Bundle())

            activity?.supportFragmentManager?.setFragmentResult(
                "LannoLorFavoritesFragment",
                Bundle(),
            )

            (activity as? HomeActivity)?.run {
                showBottomNavigation()
                supportFragmentManager.popBackStack()
            }
        }
    }
    // endregion

    private fun readArguments() {
        arguments?.run {
            // This id is what allows searchManagers to run, and setting it also starts the first
            // search.
            viewModel.updateSearchQuery(getString("challenge_id"))

            currentBinding.emptyStateTextView.text = currentBinding.root.context.getString(
                R.string.challenge_ranking__add_favorites__search__hint,
                this.getString("challenge_name") ?: "",
            )
        }
    }

    companion object {
        fun newInstance(
            challengeId: String?,
            challengeName: String?,
        ): ChallengeSearchFragment {
            // Both values go into the arguments bundle so readArguments can read them when the
            // view is created, including after the fragment is recreated.
            return ChallengeSearchFragment().apply {
                arguments = Bundle().also {
                    it.putString("challenge_id", challengeId)
                    it.putString("challenge_name", challengeName)
                }
            }
        }
    }

}
