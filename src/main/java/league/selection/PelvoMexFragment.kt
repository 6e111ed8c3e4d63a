/*
 * Shows a list of leagues to join, choosing between a flat adapter and a sectioned adapter from
 * the current user and a fragment argument. In onViewCreated the fragment gets the view model and
 * starts observing three streams. A user change picks the adapter and requests leagues. Each
 * leagues update is rendered by the matching show method. Scrolling near the end asks for more
 * rows, and the search view and competition radio buttons write queries back to the view model. A
 * shared loading flag decides whether an update appends a page or replaces the list.
 */
package league.selection

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ActivityTransitions
import app.util.ImageUrlUtils
import app.util.getDimenPixelSize
import app.util.hideKeyboard
import app.util.isEmpty
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.setCompoundStartDrawable
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.setVisibleState
import app.events.trackEvent
import app.enums.TrackingScreen
import app.injection.GameLeaguesViewModel
import app.fentero.FenteRoFragment
import app.leagues.GameLeaguesList
import app.model.CompetitionData
import app.model.GameLeagueData
import app.model.InvitedLeagueData
import app.ui.binding.GameManagerBinding
import api.response.UserV4
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.custom.KBSearchView
import com.jalnetix.bundesliga.ui.game.createLeague.CreateNewLeagueActivity
import zenneria.ZenneRiaAdapter
import zenneria.SectionedLeagueAdapter

/**
 * Removes itself from the parent manager when the user goes back, when a preview result arrives,
 * or when the create-league screen returns code 12.
 */
class PelvoMexFragment : Fragment() {

    private lateinit var binding: GameManagerBinding
    private lateinit var viewModel: GameLeaguesViewModel

    /**
     * Read from the ARG_AVOID_NO_BACK_BUTTON argument; when true, the back icon is hidden once the
     * user state arrives.
     */
    private var avoidBackButton = false
    /**
     * True from a page request in onListScrolled until the next leagues update. While set, updates
     * append instead of replace and further page requests are blocked; search and filter changes
     * clear it.
     */
    private var loading = false
    /**
     * Assigned in onViewCreated; calling openCreateLeague before that would throw because the
     * property is uninitialized.
     */
    private lateinit var createLeagueLauncher: ActivityResultLauncher<Intent>

    // Single list of all leagues
    private val flatAdapter by lazy { createFlatAdapter() }

    // Leagues grouped into recommended and all leagues sections
    private val groupedAdapter by lazy { createGroupedAdapter() }
    /**
     * One instance is reused, so the search view always gets the same listener.
     */
    private val searchListener by lazy { LeagueSearchListener() }

    /**
     * Starts empty; the two lambdas send row search and create actions to this fragment.
     */
    private fun createFlatAdapter(): ZenneRiaAdapter {
        return ZenneRiaAdapter(mutableListOf(),
                false,
                { onSearchQuery(it) },
                { onCreateLeagueClicked() })
    }

    private fun createGroupedAdapter(): SectionedLeagueAdapter {
        // The two section titles passed here are the same strings that showGroupedLeagues uses as
        // map keys.
        val emptyData = mutableMapOf<String, MutableList<GameLeagueData>>()
        return SectionedLeagueAdapter(emptyData,
                resources.getString(R.string.find_your_play__manager__all_leagues),
                resources.getString(R.string.find_your_play__manager__recommended_leagues),
                false,
                { onGroupedSearch(it) },
                { onGroupedCreateClicked() })
    }

    private fun onSearchQuery(query: String) {
        showFenteRo(query)
    }

    private fun onGroupedSearch(query: String) {
        showFenteRo(query)
    }

    private fun onCreateLeagueClicked() {
        openCreateLeague()
    }

    private fun onGroupedCreateClicked() {
        openCreateLeague()
    }

    /**
     * commitAllowingStateLoss lets the removal run even after state has been saved, for example
     * from a result callback, at the cost of the removal being lost on restore.
     */
    private fun dismissSelf() {
        parentFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
    }

    /**
     * A null list returns early and leaves the adapter unchanged. The second argument to
     * setLeagues is true only when no filter text is set.
     */
    private fun showFlatLeagues(leagues: GameLeaguesList) {
        val leaguesList = leagues.allLeaguesList ?: return
        if (loading) {
            flatAdapter.appendLeagues(leaguesList)
        } else {
            flatAdapter.setLeagues(leaguesList, viewModel.filterQuery.isEmpty())
        }
        // Evaluated after the adapter changes, so the empty text reflects the new contents.
        binding.emptyTextView.setVisibleState(flatAdapter.isEmpty)
    }

    /**
     * A null or empty list shows the empty text and hides the list, except while paging.
     */
    private fun showGroupedLeagues(leagues: GameLeaguesList) {
        val allLeagues = leagues.allLeaguesList
        if (allLeagues?.isNotEmpty() == true) {
            binding.emptyTextView.makeGone()
            binding.leaguesList.makeVisible()

            if (loading) {
                // Paging appends both lists as they arrive, without checking for search mode.
                groupedAdapter.addLeagues(leagues.allLeaguesList, leagues.recommendedLeaguesList)
            } else {
                // Either query being non-empty counts as search mode. For example, filterQuery
                // "ber" drops the sections and shows only the all-leagues list as search results.
                val isSearchMode = viewModel.searchQuery.isNotEmpty() || viewModel.filterQuery.isNotEmpty()
                val data = mutableMapOf<String, List<GameLeagueData>>()
                if (!isSearchMode) {
                    // mutableMapOf keeps insertion order, so the recommended section, when
                    // present, comes before all leagues.
                    leagues.recommendedLeaguesList?.let { recommended ->
                        data[resources.getString(R.string.find_your_play__manager__recommended_leagues)] = recommended
                    }
                    data[resources.getString(R.string.find_your_play__manager__all_leagues)] = leagues.allLeaguesList

                    groupedAdapter.setSections(data)
                } else {
                    groupedAdapter.setSearchResults(leagues.allLeaguesList, true)
                }
            }
        } else if (!loading) {
            binding.emptyTextView.makeVisible()
            binding.leaguesList.makeGone()
        }
    }

    /**
     * Title mode shows back, title and search icons; search mode shows only the search view.
     */
    private fun setHeaderVisibility(isTitleMode: Boolean) {
        binding.backIconImageView.setVisibleState(isTitleMode)
        binding.titleTextView.setVisibleState(isTitleMode)
        binding.searchIconImageView.setVisibleState(isTitleMode)
        binding.searchView.setVisibleState(!isTitleMode)
    }

    private fun showFenteRo(leagueId: String) {
        // Registers under the key "FenteRoFragment", replacing any earlier listener for that key.
        // Tying it to viewLifecycleOwner removes it when the view is destroyed.
        parentFragmentManager.setFragmentResultListener("FenteRoFragment", viewLifecycleOwner) { code, bundle ->
            onPreviewResult(code, bundle)
        }
        // The preview is added on top of this fragment using the root view's id as its container.
        childFragmentManager.beginTransaction()
                .setTranslateAnimations()
                .add(binding.root.id, FenteRoFragment.newInstance(leagueId), "FenteRoFragment")
                    .commitAllowingStateLoss()
    }

    private fun onPreviewResult(code: String, bundle: Bundle) {
        // Any result under this key closes this fragment; the bundle is not read.
        if (code == "FenteRoFragment") { dismissSelf() }
    }

    private fun bindClickListeners() {
        // Giving the root a click action makes it consume taps, so they do not fall through to
        // views beneath this overlay.
        binding.root.setOnClickAction { doNothing() }
        binding.backIconImageView.setOnClickAction { onBackClicked() }
        binding.searchIconImageView.setOnClickAction { onSearchIconClicked() }
    }

    private fun doNothing() {
        // Do nothing
    }

    private fun onBackClicked() {
        dismissSelf()
    }

    private fun onSearchIconClicked() {
        setHeaderVisibility(false)
        // The listener is attached only on the first open. Later opens only switch the header.
        if (!binding.searchView.hasListener()) {
            binding.searchView.setSearchListener(searchListener) { onSearchClosed() }
        }
    }

    private fun onSearchClosed() {
        setHeaderVisibility(true)
        // Returns to title mode and hides the keyboard that the search view may have opened.
        hideKeyboard(binding.searchIconImageView)
    }

    /**
     * Glide target that puts the loaded bitmap at the start of the radio button with
     * quarter-margin padding. onLoadCleared does nothing, so the drawable stays when the request
     * is cleared.
     */
    class CompetitionLogoTarget(private val context: Context, private val radioButton: RadioButton)
        : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val customDrawable = BitmapDrawable(context.resources, resource)
            radioButton.compoundDrawablePadding = context.getDimenPixelSize(R.dimen.app_quarter_margin)
            radioButton.setCompoundStartDrawable(customDrawable)
        }
    }

    /**
     * A null competitionId loads a null model, so onResourceReady is not called and the button
     * keeps no logo. The image is requested at a square size from the competition image dimension.
     */
    private fun loadCompetitionLogo(context: Context, radioButton: RadioButton, competitionId: String?) {
        val iconSize = context.getDimenPixelSize(R.dimen.game_league_competition_image_size)
        Glide.with(context)
                .asBitmap()
                .load(competitionId?.let { ImageUrlUtils.getCompetitionHeaderUrl(it) })
                .apply(RequestOptions().override(iconSize, iconSize))
                .into(CompetitionLogoTarget(context, radioButton))
    }
    private fun openCreateLeague() {
        // Does nothing when detached. The enter transition is applied right after the launch.
        val activity = this.activity ?: return
        val intent = CreateNewLeagueActivity.createIntent(activity)
        createLeagueLauncher.launchWithTransition(activity, intent)
        ActivityTransitions.applyEnterTransition(activity, ActivityTransitions.EnterTransition.NATURAL)
    }

    private fun registerActivityLauncher() {
        createLeagueLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCreateLeagueResult(result)
        }
    }

    private fun onCreateLeagueResult(result: ActivityResult) {
        // Only result code 12 closes this fragment; any other code, including cancel, leaves it
        // open.
        if (result.resultCode == 12) {
            dismissSelf()
        }
    }

    private fun setupFlatList() {
        // Sets the flat adapter on the shared RecyclerView and routes scrolls to onListScrolled.
        // setupGroupedList does the same with the other adapter.
        binding.leaguesList.apply {
            adapter = flatAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    onListScrolled(dy)
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    private fun setupGroupedList() {
        binding.leaguesList.apply {
            adapter = groupedAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    onListScrolled(dy)
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    private fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    private fun populateFilterButtons(competitions: List<CompetitionData>) {

        // Keeps only competitions whose id is in the view model's domestic list. For example, A, B
        // and C with domestic A and C give the buttons All, A and C.
        val usableIds = viewModel.domesticCompetitions.map { it.competitionId }.toSet()
        val usableCompetitions = competitions.filter {
            usableIds.contains(it.id)
        }
        val filtersContainer = binding.leagueFiltersRadioGroup
        // Rebuilds the group on every emission. The "All competitions" button comes first, checked
        // and with a null tag.
        filtersContainer.removeAllViews()

        addFilterButton(filtersContainer, resources.getString(R.string.find_your_play__filter__all_competitions), null, true)

        usableCompetitions.forEach {
            addFilterButton(filtersContainer, it.name.orEmpty(), it.id)
        }
    }

    private fun addFilterButton(parentView: RadioGroup,
                                name: String,
                                competitionId: String?,
                                isButtonChecked: Boolean = false) {
        val inflater = LayoutInflater.from(parentView.context)
        // Inflated without a parent, so the XML layout params are replaced below: wrap content,
        // with an end gap of app_half_margin.
        val view = inflater.inflate(R.layout.filter_radio_button, null, false)
        val radioButton = view.findViewById<RadioButton>(R.id.radio_button)
        radioButton.text = name
        radioButton.tag = competitionId
        radioButton.isChecked = isButtonChecked

        val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(layoutParams.leftMargin,
                layoutParams.topMargin,
                radioButton.resources.getDimension(R.dimen.app_half_margin).toInt(),
                layoutParams.bottomMargin)
        radioButton.layoutParams = layoutParams
        loadCompetitionLogo(radioButton.context, radioButton, competitionId)

        parentView.addView(view)
        // Attached after isChecked is set, so pre-checking the All button does not trigger a
        // selection.
        radioButton.setOnCheckedChangeListener { button, isChecked ->
            onFilterChecked(button, isChecked)
        }
    }

    private fun onFilterChecked(button: CompoundButton, isChecked: Boolean)  {
        if (isChecked) {
            // Unchecked events are ignored. The All button's null tag becomes an empty string.
            val competitionId = button.tag as String?
            selectCompetition(competitionId ?: "")
        }
    }

    private fun selectCompetition(competitionId: String) {
        // Clears paging so the next update replaces the list. A non-empty id here also puts the
        // grouped list into search mode.
        setLoading(false)
        viewModel.searchQuery = competitionId
    }

    private fun observeViewModel() {
        // All three observers follow the view lifecycle and stop when the view is destroyed.
        viewModel.currentUser.observe(viewLifecycleOwner) { onUserStateChanged(it) }

        viewModel.leagues.observe(viewLifecycleOwner) { onLeaguesUpdated(it) }

        viewModel.competitions.observe(viewLifecycleOwner) { if (it != null) populateFilterButtons(it) }
    }

    private fun onUserStateChanged(user: UserV4?) {
        val shouldShowRecommendedLeagues = arguments?.getBoolean("SHOLD_SHOW_RECOMMENDED_LEAGUES") ?: false
        // isNewUser != false is true for null or true. A user with isNewUser null therefore gets
        // the grouped list, and so does a missing user.
        if (user == null || user.isNewUser != false) {
            // New or unknown users get the grouped list
            setupGroupedList()
        } else {
            // Existing users get the grouped list only when it is explicitly requested
            if (shouldShowRecommendedLeagues) {
                setupGroupedList()
            } else {
                setupFlatList()
            }
        }

        // Runs after the adapter is chosen, so the first leagues load is shown by the right
        // adapter.
        binding.backIconImageView.setVisibleState(!avoidBackButton)
        viewModel.loadLeagues()

    }

    private fun onLeaguesUpdated(leagues: GameLeaguesList?) {
        // A null update is skipped without clearing loading.
        if (leagues == null) return

        val shouldShowRecommendedLeagues = arguments?.getBoolean("SHOLD_SHOW_RECOMMENDED_LEAGUES") ?: false
        val user = viewModel.currentUser.value
        // Repeats the decision in onUserStateChanged so the data goes to the adapter that is
        // currently attached.
        if (user == null || user.isNewUser != false) {
            // New or unknown users get the grouped list
            showGroupedLeagues(leagues)
        } else {
            // Existing users get the grouped list only when it is explicitly requested
            if (shouldShowRecommendedLeagues) {
                showGroupedLeagues(leagues)
            } else {
                showFlatLeagues(leagues)
            }
        }
        // Cleared after every non-null update, which unblocks the next page request.
        setLoading(false)
    }

    /**
     * Pages only downward and only once at least 25 rows exist. With 25 rows, a last fully visible
     * position above 21 (22, 23 or 24) asks for more, passing the current count as the offset. The
     * count comes from the adapter the list is currently showing.
     */
    fun onListScrolled(dy: Int) {
        // With no adapter the count is 0, so no paging happens.
        val itemCount = binding.leaguesList.adapter?.itemCount ?: 0
        if (dy > 0 && itemCount >= 25) {
            // The cast throws if the list uses any other layout manager.
            val layoutManager = binding.leaguesList.layoutManager as LinearLayoutManager
            // Once one of the last few items is fully visible, load the next page.
            if (layoutManager.findLastCompletelyVisibleItemPosition() > itemCount - 4 && !loading) {
                setLoading(true)
                viewModel.loadMoreLeagues(itemCount)
            }
        }
    }

    /**
     * Both callbacks clear paging and write the filter text, which the view model then applies.
     */
    inner class LeagueSearchListener: KBSearchView.SearchListener {
        override fun onQueryChanged(queryText: String) {
            setLoading(false)
            viewModel.filterQuery = queryText
        }

        override fun onQueryCleared() {
            setLoading(false)
            viewModel.filterQuery = ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GameManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and bound to viewLifecycleOwner, so back presses close this
        // fragment.
        onFragmentBackPressed(viewLifecycleOwner) { dismissSelf() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        avoidBackButton = arguments?.getBoolean("ARG_AVOID_NO_BACK_BUTTON") ?: false

        // Scoped to this fragment, so the view model lives only as long as this fragment instance.
        viewModel = ViewModelProvider(this)[GameLeaguesViewModel::class.java]
        setHeaderVisibility(true)
        observeViewModel()
        bindClickListeners()
        // Registered here, before any create click can reach openCreateLeague.
        registerActivityLauncher()
        trackEvent(TrackingScreen.ADD_GAME.eventName)
    }

    // region Factory
    companion object {
        /**
         * A null shouldAvoidBackButton is stored as false. fromOnboarding is stored under
         * SHOLD_SHOW_RECOMMENDED_LEAGUES, which gives existing users the grouped list.
         */
        fun newInstance(shouldAvoidBackButton: Boolean? = false, branchInvitationCode: String? = null,
                        branchChallengeId: String? = null, invitedLeagueData: InvitedLeagueData? = null,
                        fromOnboarding: Boolean = false): PelvoMexFragment {
            val args = Bundle()
            args.putBoolean("ARG_AVOID_NO_BACK_BUTTON", shouldAvoidBackButton ?: false)
            args.putString("branchInvitationCode", branchInvitationCode)
            args.putString("branchChallengeId", branchChallengeId)
            args.putSerializable("leagueData", invitedLeagueData)
            args.putBoolean("SHOLD_SHOW_RECOMMENDED_LEAGUES", fromOnboarding)

            return PelvoMexFragment().apply {
                arguments = args
            }
        }

    }

}
