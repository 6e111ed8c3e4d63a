/*
 * Shows one league as four tabbed pages (activities, transfers, squad, ranking) under a header
 * with the league name and icon, page indicators, a floating budget view and a match-day bar.
 * onViewCreated reads the arguments into the view model, builds the pager, then observes the view
 * model's league-info and league-name live data and requests data from the backend. Every page
 * change updates the indicators and budget view, pushes the current league into that page's
 * fragment, and reloads backend data. Tab fragments are reached by fixed adapter index, so the
 * order in createSectionTabs and the four getters must stay in step. Switching league goes through
 * the overlay fragment that showPelvoMex shows, and its fragment result reaches onLeagueSelected.
 */
package app.league

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.enableWithFullAlpha
import app.util.getDimenPixelSize
import app.util.launchWithTransition
import app.util.longOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.setVisibleState
import app.util.showToast
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.events.trackEventWithProperties
import app.events.trackEvent as trackScreen
import app.ranking.LeagueRankingFragment
import app.schedule.TransferMarketFragment
import app.squad.MyTeamFragment
import app.ui.binding.IxteLorBinding
import api.response.UserLeagueInfoResponse
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.R
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.data.model.TeamPlayerCounts
import com.jalnetix.bundesliga.data.response.V4MyLeague
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.league.LeagueProfileActivity
import com.jalnetix.bundesliga.ui.search.SearchPlayersActivity
import activities.ActivitiesFragment
import zenneria.TitledFragment
import pelvomex.PelvoMexFragment

class IxteLorFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding throws if used outside that
     * window.
     */
    private var binding: IxteLorBinding? = null
    private lateinit var viewModel: IxteLorViewModel
    /**
     * Created once per fragment instance and filled only by setupPager, which runs once because
     * readArguments clears the arguments afterwards.
     */
    private val adapter by lazy { FragmentTabAdapter(this) }
    private var inputLocked = false
    /**
     * Stays false until setBudget runs; until then the floating budget view is hidden on every
     * page.
     */
    private var budgetSet = false
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private val getBinding get() = binding!!
    /**
     * When false, selecting a page still updates the UI and the page's fragment but skips the
     * backend reload.
     */
    private var pageChangeEnabled: Boolean = true
    /**
     * Runs in a fixed order on every selection: budget visibility, hide the match-day bar,
     * indicators, analytics, push the league into the page, then reload.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateBudgetVisibility(position)
            setMatchDayBarVisible(false)
            updateTabSelection(position)
            trackTabAnalytics(position)
            refreshPageFragment(position)
            if (pageChangeEnabled) {
                viewModel.getDataFromBackend()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the league ids and results survive view recreation but not
        // removal of the fragment.
        viewModel = ViewModelProvider(this)[IxteLorViewModel::class.java]
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // Result codes sent back by the league profile screen
                when (result.resultCode) {
                    // Codes 3 and 5 both just reload the league from the backend.
                    3 -> viewModel.getDataFromBackend()
                    5 -> viewModel.getDataFromBackend()
                    // After leaving the league, HomeActivity gets the left league's name, the
                    // league chooser opens with no current league, and every tab is told to skip
                    // its next refresh.
                    63 -> {
                        (activity as? HomeActivity)?.onLeftLeague(result.data?.getStringExtra("league_name"))
                        showPelvoMex(null)
                        refreshCurrentTab()
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = IxteLorBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // Must come before binding is cleared, since getBinding throws once it is null.
        getBinding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Matches the listener that showPelvoMex registers under the same key.
        parentFragmentManager.clearFragmentResultListener("PelvoMexFragment")
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        activityResultLauncher.unregister()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registered again on each resume so the back handler is bound to this fragment's current
        // lifecycle.
        onFragmentBackPressed(this) {
            onResumeHook()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: readArguments sets leagueId and competitionId on the view model before
        // the observers attach and the first backend request uses them.
        readArguments()
        setupClickListeners()
        observeViewModel()
        viewModel.getDataFromBackend()
    }

    private fun setupClickListeners() {
        getBinding.backgroundView.setOnClickAction {
            showPelvoMex(viewModel.leagueId)
        }
        getBinding.leagueImageView.setOnClickAction {
            openCurrentLeagueProfile()
        }
        getBinding.searchImageView.setOnClickAction {
            openSearchPlayers()
        }
    }

    private fun readArguments() {
        // Blank and missing values both become null, so a blank id never sets up the pager.
        val leagueId = arguments?.getString("league_id").let { if (it.isNullOrBlank()) null else it }
        val competitionId =
            arguments?.getString("competition_id").let { if (it.isNullOrBlank()) null else it }
        leagueId?.let {
            viewModel.leagueId = it
            loadLeagueImage(it)
            // The pager is built only when a league id is present; without one the page has no
            // tabs.
            setupPager(it, competitionId)
        }
        competitionId?.let {
            viewModel.competitionId = it
        }
        // Clearing stops a recreated view from building the pager and adding the tab fragments a
        // second time.
        arguments?.clear()
    }

    private fun setupPager(leagueId: String, competitionId: String?) {
        getBinding.pager.apply {
            // A limit of 3 on each side keeps all four pages alive, so the fixed-index getters
            // find live fragments.
            offscreenPageLimit = 3
            adapter = this@IxteLorFragment.adapter
        }
        // The name live data may not have emitted yet, in which case the tabs start with an empty
        // league name.
        val leagueData = LeagueData(leagueId, competitionId, viewModel.leagueNameLiveData.value ?: "")
        val tabs = createSectionTabs(leagueData)
        tabs.forEach {
            adapter.addFragment(it.fragment)
        }
        // Titles come from the same list as the fragments, so tab text and page content share
        // positions.
        TabLayoutMediator(getBinding.tabsLayout, getBinding.pager) { tab, position ->
            tab.text = tabs[position].title
        }.attach()
        val indicators = createIndicators(tabs.size)
        getBinding.indicatorsLayout.removeAllViews()
        indicators.forEach {
            // Only indicators without a parent are added, which guards against adding a view that
            // is already attached.
            if (it.parent == null) {
                getBinding.indicatorsLayout.addView(it)
            }
        }
        getBinding.pager.registerOnPageChangeCallback(pageChangeCallback)
        (activity as? HomeActivity)?.getPendingPage()?.let {
            getBinding.pager.setCurrentItem(it, false)
        } ?: run {
            getBinding.pager.setCurrentItem(0, false)
        }
    }

    /**
     * Positions 0 to 3 here are what getActivitiesFragment, getTransfersFragment, getSquadFragment
     * and getRankingFragment index into.
     */
    private fun createSectionTabs(leagueData: LeagueData): List<TitledFragment> {
        // Each tab gets its own copy: the tabs change their league in place when the league is
        // switched, and each checks its own copy to see whether the league changed.
        fun copy() = LeagueData(leagueData.leagueId, leagueData.competitionId, leagueData.name)
        return listOf(
            TitledFragment(
                getString(R.string.secondary_navigation_manager__activities),
                ActivitiesFragment.newInstance(copy())
            ),
            TitledFragment(
                getString(R.string.secondary_navigation_manager__transfers),
                TransferMarketFragment.create(copy()),
            ),
            TitledFragment(
                getString(R.string.secondary_navigation_manager__squad),
                MyTeamFragment.newInstance(copy()),
            ),
            TitledFragment(
                getString(R.string.secondary_navigation_manager__ranking),
                LeagueRankingFragment.newInstance(copy())
            )
        )
    }

    private fun loadLeagueImage(leagueId: String) {
        ImageLoader.loadLeagueIcon(
            getBinding.leagueImageView,
            ImageUrlUtils.getLeagueUrl(leagueId),
        )
    }

    private fun setLeagueName(name: String) {
        getBinding.leagueNameTextView.text = name
        // A missing league id is tracked as an empty string so the event is still sent.
        val mapOf: Pair<String, String> = Pair(viewModel.leagueId ?: "", name)
        trackLeagueEntered(mapOf)
    }

    /**
     * Builds one fixed-size indicator per tab, each with an end margin; updateTabSelection later
     * replaces the starting colour with primary or secondary.
     */
    private fun createIndicators(indicatorsCount: Int): ArrayList<View> {
        val indicatorsList = ArrayList<View>()
        val context = getBinding.root.context
        (0..<indicatorsCount).forEach { _ ->
            val indicator = View(context)
            val params = LinearLayout.LayoutParams(
                context.getDimenPixelSize(R.dimen.navigation_section_line_width),
                context.getDimenPixelSize(R.dimen.navigation_section_line_height),
            )
            params.marginEnd = context.getDimenPixelSize(R.dimen.app_quarter_margin)
            indicator.layoutParams = params
            indicator.setBackgroundColor(resolveColor(context, R.color.color_section_navigation_selector))
            indicatorsList.add(indicator)
        }
        return indicatorsList
    }

    /**
     * Each getter reads a fixed index of the adapter list; the safe cast yields null if that slot
     * holds another type.
     */
    private fun getRankingFragment(): LeagueRankingFragment? {
        return (adapter.getFragments()[3] as? LeagueRankingFragment?)
    }

    private fun getTransfersFragment(): TransferMarketFragment? {
        return (adapter.getFragments()[1] as? TransferMarketFragment?)
    }

    fun getSquadFragment(): MyTeamFragment? {
        return (adapter.getFragments()[2] as? MyTeamFragment?)
    }

    private fun getActivitiesFragment(): ActivitiesFragment? {
        return (adapter.getFragments()[0] as? ActivitiesFragment?)
    }

    /**
     * Sends the league id and name as the "ID" and "Name" properties of the "League Entered"
     * event; a null pair sends nothing.
     */
    private fun trackLeagueEntered(leagueData: Pair<String, String>?) {
        leagueData?.let {
            val properties = HashMap<String, Any>()
            properties["ID"] = it.first
            properties["Name"] = it.second
            trackEventWithProperties("League Entered", properties)
        }
    }

    private fun openSearchPlayers() {
        activity?.let {
            // Passes the league name as currently shown in the header, which may still be empty
            // before the name live data emits.
            val intent = SearchPlayersActivity.create(
                it, getBinding.leagueNameTextView.text?.toString(), viewModel.competitionId,
                viewModel.leagueId, NavigationSection.MANAGER.section,
            )
            ActivityTransitions.startWithTransition(
                it, intent, ActivityTransitions.EnterTransition.NONE
            )
        }
    }

    private fun observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and attach again on the next onViewCreated.
        viewModel.leagueInfoLiveData.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.leagueNameLiveData.observe(viewLifecycleOwner) { setLeagueName(it) }
    }

    private fun handleResult(result: LoadResult<UserLeagueInfoResponse>) {
        // Only Success and ErrorResult are handled; any other LoadResult leaves the screen as it
        // is.
        when (result) {
            is Success<UserLeagueInfoResponse> -> handleLeagueResponse(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun showError(error: Throwable?) {
        // A null error is neither reported nor shown.
        error?.let {
            CrashReporter.e(it)
            activity?.let { activity ->
                showToast(ErrorMapper.throwableToMessage(activity, it))
            }
        }
    }

    private fun handleLeagueResponse(response: UserLeagueInfoResponse) {
        // Saved before branching so both the intro screen and the normal path see the response's
        // competition id and league name.
        viewModel.saveLeagueInfo(response.competitionId, response.leagueName)
        // A non-empty new-team player list means the user just got a team; the intro screen is
        // shown instead of updating the tabs.
        val hasNewTeam = !response.newTeam?.players.isNullOrEmpty()
        if (hasNewTeam) {
            viewModel.setNewTeamSeen()
            // Sums player market values through longOrZero; values 1000, 2500 and one that
            // converts to 0 give 3500.
            val mvSum = response.newTeam?.players?.fold(0L) { acc, p -> acc + p.marketValue.longOrZero() } ?: 0L
            val intent = GetTeamIntroActivity.buildIntent(
                getBinding.root.context,
                response.newTeam?.players,
                mvSum,
                response.budget?.toLong() ?: 0L,
                viewModel.leagueId,
                viewModel.competitionId,
            )
            ActivityTransitions.startWithTransition(activity, intent)
        } else {
            // Only the normal path passes the squad limit to the transfers tab; the league info is
            // updated only when per-team player counts came back.
            setMaxPlayers(response.maxNumberOfPlayers)
            response.teamPlayerCounts?.let {
                viewModel.updateLeagueInfo(response)
            }
        }
    }

    private fun openCurrentLeagueProfile() {
        // Does nothing while no league id is set.
        viewModel.leagueId?.let { leagueId ->
            openLeagueProfile(leagueId, viewModel.competitionId)
        }
    }

    private fun openLeagueProfile(leagueId: String, competitionId: String?) {
        activity?.let {
            // Launched through activityResultLauncher so the profile screen's result codes reach
            // the handler registered in onCreate.
            activityResultLauncher.launchWithTransition(
                it, LeagueProfileActivity.createIntent(
                    it, LeagueData(leagueId, competitionId)
                )
            )
        }
    }

    fun showPelvoMex(leagueId: String?) {
        // Registering under the same key replaces any earlier listener; leagueId is captured here,
        // so the filter below compares against the league shown when the overlay opened.
        parentFragmentManager.setFragmentResultListener("PelvoMexFragment", viewLifecycleOwner) { _, bundle ->
            if (!bundle.isEmpty) {
                // Android 13 and later use the typed getParcelable; older versions use the
                // deprecated untyped call.
                val selectedLeague = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("new_selected_league", V4MyLeague::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<V4MyLeague>("new_selected_league")
                }
                // Ignore a selection of the league that is already shown
                selectedLeague?.takeIf { !it.id.equals(leagueId) }?.let {
                    onLeagueSelected(it)
                }
            }
        }
        val localFragmentTransaction = parentFragmentManager.beginTransaction()
        localFragmentTransaction.setCustomAnimations(
            R.anim.scroll_up_in, R.anim.scroll_down_out,
            R.anim.scroll_up_in, R.anim.scroll_down_out,
        )
        // An overlay already added under the tag is shown again and given the current league;
        // otherwise a new one is added into the results container.
        val existingFragment = parentFragmentManager.findFragmentByTag("PelvoMexFragment")
        if (existingFragment != null) {
            localFragmentTransaction.show(existingFragment)
            (existingFragment as? PelvoMexFragment)?.updateLeague(leagueId, viewModel.leagueNameLiveData.value)
        } else {
            localFragmentTransaction.add(
                R.id.fragment_holder_layout_for_results,
                PelvoMexFragment.newInstance(leagueId, viewModel.leagueNameLiveData.value ?: ""),
                "PelvoMexFragment"
            )
        }
        // Allows committing after state is saved instead of throwing, at the cost of losing this
        // transaction if the state is restored.
        localFragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Despite the name, it calls a resume-related hook on all four tabs; a slot holding another
     * type is skipped through the null result.
     */
    private fun refreshCurrentTab() {
        getSquadFragment()?.resetResumeFlag()
        getRankingFragment()?.disableRefreshOnResume()
        getActivitiesFragment()?.suppressNextRefresh()
        getTransfersFragment()?.skipNextResumeRefresh()
    }

    private fun setMaxPlayers(maxNumberOfPlayers: Int?) {
        getTransfersFragment()?.onMaxPlayersChanged(maxNumberOfPlayers)
    }

    fun setMatchDayBarVisible(visibility: Boolean) {
        getBinding.rankingHistorySelectorLayout.root.setVisibleState(visibility)
    }

    /**
     * Rebinds the budget view's click handlers on each call and shows it at once when the
     * transfers page is current.
     */
    fun setBudget(budget: Pair<Long, Int>) {
        getBinding.floatingBudgetView.setBudget(budget)
        budgetSet = true
        bindFloatingBudget()
        updateBudgetVisibility(getBinding.pager.currentItem)
    }

    private fun bindFloatingBudget() {
        // The first action reselects the transfers tab; the second tracks the budget-info event
        // and reloads the transfer players.
        getBinding.floatingBudgetView.setOnSortingAndBudgetClick({
            getTransfersFragment()?.onTabReselected()
        }, {
            trackEvent(TrackingScreen.TRANSFERS_BUDGET_INFO.eventName)
            getTransfersFragment()?.reloadPlayers()
        })
    }

    fun getCompetitionId(): String? {
        return viewModel.competitionId
    }

    /**
     * Returns whatever player counts per team the view model currently holds, or null.
     */
    fun getBudget(): Pair<Int?, ArrayList<TeamPlayerCounts>>? {
        return viewModel.getPlayerCountsByTeam()
    }

    fun setSortingIcon(sortingTransfersIcon: Int) {
        getBinding.floatingBudgetView.setDrawable(
            resolveDrawable(getBinding.root.context, sortingTransfersIcon)
        )
    }

    fun updateBudgetVisibility(position: Int) {
        // Visible only on page 1 (transfers) after setBudget; for example, page 1 before any
        // budget, or page 2 after one, both hide it.
        getBinding.floatingBudgetView.setVisibleState(position == 1 && budgetSet)
    }

    fun trackTabAnalytics(position: Int) {
        // Only the activities page sends a screen event from here.
        if (position == 0) {
            trackScreen(TrackingScreen.ACTIVITIES_FEED.eventName)
        }
    }

    /**
     * Pushes a league into the page's fragment only while both this fragment and the page are
     * attached and this fragment is resumed; newPeek wins over the view model's league.
     */
    fun refreshPageFragment(page: Int, newPeek: V4MyLeague? = null) {
        // The cast throws if the pager's adapter is not a FragmentTabAdapter.
        val fragments = (getBinding.pager.adapter as FragmentTabAdapter).getFragments()
        val fragment = fragments[page]
        if (!isDetached && !fragment.isDetached && isResumed) {
            // A league lacking an id or a competition type id is dropped, and then the page is
            // left unchanged.
            val peek = (newPeek ?: viewModel.league)?.takeIf {
                !it.id.isNullOrBlank() && !it.competitionTypeId.isNullOrBlank()
            }
            if (peek != null) {
                when (fragment) {
                    is ActivitiesFragment ->
                        fragment.setLeague(peek.id.orEmpty(), peek.name.orEmpty(), peek.competitionTypeId.orEmpty())
                    is TransferMarketFragment ->
                        fragment.onLeagueChanged(peek.id.orEmpty(), peek.competitionTypeId.orEmpty())
                    is MyTeamFragment ->
                        fragment.onLeagueChanged(peek.id.orEmpty(), peek.competitionTypeId.orEmpty())
                    is LeagueRankingFragment ->
                        fragment.changeLeague(peek.id.orEmpty(), peek.competitionTypeId.orEmpty())
                }
            }
        }
    }

    fun updateTabSelection(position: Int) {
        val indicatorsLayout = getBinding.indicatorsLayout
        (activity as? HomeActivity)?.setSecondaryPage(position)
        // Indicator views share index with the pager pages, so exactly the one at position gets
        // the primary colour.
        indicatorsLayout.children.forEachIndexed { index, view ->
            val isActive = position == index
            view.isSelected = isActive
            view.setBackgroundColor(
                resolveColor(
                    indicatorsLayout.context, if (isActive) {
                        R.color.kb4_primary
                    } else {
                        R.color.kb4_secondary
                    }
                )
            )
        }
    }

    /**
     * Calls the refresh of each tab in a fixed order: squad, ranking, activities, transfers.
     */
    fun refreshAllFragments() {
        refreshSquad()
        refreshRanking()
        refreshActivities()
        refreshTransfers()
    }

    fun refreshActivities() {
        getActivitiesFragment()?.refresh()
    }

    fun refreshSquad() {
        getSquadFragment()?.refreshSwitchState()
    }

    fun refreshRanking() {
        getRankingFragment()?.refreshLeagueData()
    }

    fun refreshTransfers() {
        getTransfersFragment()?.refreshData()
    }

    fun resetViewModelState() {
        viewModel.refreshLeagueInfo()
    }

    /**
     * Blocks swiping and tab taps, hides the league icon and the bottom navigation; unlockUi
     * reverses all of these.
     */
    fun lockUi() {
        inputLocked = true
        getBinding.pager.isUserInputEnabled = false
        getBinding.leagueImageView.makeGone()
        (activity as? HomeActivity)?.hideBottomNavigation()
        (getBinding.tabsLayout.getChildAt(0) as LinearLayout).apply {
            isEnabled = false
            for (i in 0..<childCount) {
                val child = getChildAt(i)
                child?.isClickable = false
            }
        }
    }

    /**
     * Applies the same lock again without changing anything else.
     */
    fun relockUi() {
        lockUi()
    }

    /**
     * Besides undoing lockUi it resets the tab background, restores full alpha on the tabs and
     * motion layout, and re-enables the coordinator layout.
     */
    fun unlockUi() {
        inputLocked = false
        getBinding.pager.isUserInputEnabled = true
        (getBinding.tabsLayout.getChildAt(0) as LinearLayout).apply {
            isEnabled = true
            for (i in 0..<childCount) {
                getChildAt(i).isClickable = true
            }
        }
        getBinding.tabsLayout.apply {
            setBackgroundColor(resolveColor(context, R.color.kb4_background))
            enableWithFullAlpha()
        }
        getBinding.motionLayout.enableWithFullAlpha()
        getBinding.coordinatorLayout.isEnabled = true
        getBinding.leagueImageView.makeVisible()
        (activity as? HomeActivity)?.showBottomNavigation()
    }

    fun isMatchDayBarVisible(): Boolean {
        // Reads the bar's visibility directly, so it follows setMatchDayBarVisible and any other
        // change to that view.
        return getBinding.rankingHistorySelectorLayout.root.visibility == View.VISIBLE
    }

    fun collapseToolbar() {
        getBinding.motionLayout.transitionToStart()
    }

    fun onResumeHook() {
    }

    fun onLeagueSelected(league: V4MyLeague) {
        // The view model is updated first, so later page selections read the new league from
        // viewModel.league.
        viewModel.selectLeague(league)
        // A league without an id loads the icon for an empty id.
        loadLeagueImage(league.id ?: "")
        // Only the current page is switched right away; the others get the league when they are
        // selected.
        refreshPageFragment(getBinding.pager.currentItem, league)
    }

    /**
     * Wires the match-day bar to the ranking tab: false steps to the previous match day, true to
     * the next, and the text opens a picker.
     */
    fun setupMatchDayNav() {
        getBinding.rankingHistorySelectorLayout.previousMatchDayImage.setOnClickAction {
            getRankingFragment()?.selectAdjacentMatchDay(false)
        }
        getBinding.rankingHistorySelectorLayout.nextMatchdayImage.setOnClickAction {
            getRankingFragment()?.selectAdjacentMatchDay(true)
        }
        getBinding.rankingHistorySelectorLayout.selectedMatchDayText.setOnClickAction {
            getRankingFragment()?.showMatchDayPicker()
        }
    }

    /**
     * Fills the match-day bar's label with text already formatted by the caller.
     */
    fun setMatchDayText(formattedMatchDay: String) {
        getBinding.rankingHistorySelectorLayout.selectedMatchDayText.text = formattedMatchDay
    }

    /**
     * The caller decides when a next match day exists; this only mirrors that on the button.
     */
    fun setNextEnabled(shouldEnable: Boolean) {
        getBinding.rankingHistorySelectorLayout.nextMatchdayImage.isEnabled = shouldEnable
    }

    fun setPreviousEnabled(shouldEnable: Boolean) {
        getBinding.rankingHistorySelectorLayout.previousMatchDayImage.isEnabled = shouldEnable
    }

    /**
     * Scrolls the current page to its top, then fully expands the header if the motion layout has
     * moved from its start state.
     */
    fun scrollToTop() {
        val fragments = (getBinding.pager.adapter as FragmentTabAdapter).getFragments()
        fragments[getBinding.pager.currentItem].let { item ->
            if (!isDetached && !item.isDetached && isResumed) {
                when (item) {
                    is ActivitiesFragment -> item.scrollToTop()
                    is TransferMarketFragment -> item.scrollToTop()
                    is MyTeamFragment -> item.scrollToTop()
                    is LeagueRankingFragment -> item.scrollToTop()
                }
                getBinding.motionLayout.let {
                    if (it.progress != 0f) {
                        it.transitionToStart()
                        // Progress is forced to 0 right after starting the transition so the
                        // header counts as expanded at once.
                        it.progress = 0f
                        // The app bar is expanded with the motion layout reset so both parts of
                        // the header open together.
                        getBinding.appBarLayout.setExpanded(true)
                    }
                }
            }
        }
    }

    companion object {
        fun create(
            leagueId: String,
            competitionId: String?,
        ): IxteLorFragment {
            // The ids are read once by readArguments, which treats a null or blank competition id
            // as absent.
            return IxteLorFragment().apply {
                arguments = Bundle().apply {
                    putString("league_id", leagueId)
                    putString("competition_id", competitionId)
                }
            }
        }
    }
}
