/*
 * Shows one competition: a header with its name and image, a ViewPager2 of tab fragments titled
 * through a TabLayout with a row of indicator views under it, and a bottom sheet for switching
 * competitions. On view creation the competition id from the arguments is handed to the shared
 * CompetitionSectionViewModel, the pager is built for that id, and the view model's LiveData is
 * observed. A new competition picked in the sheet goes to the view model and to the activity, and
 * adds or removes the table page in place. The header observer then passes the id to every tab
 * that implements CompetitionAware. Page changes go to HomeActivity and to the indicators, and the
 * screen is kept on while the fragment is resumed.
 */
package app.competition.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.Success
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.showToast
import app.competition.chooser.CompetitionAdapter
import app.competition.table.ZalneRiaFragment
import app.enums.CompetitionType
import app.enums.NavigationSection
import app.mivivel.CompetitionPlayersFragment
import app.league.CompetitionTabFragment as CompetitionAware
import app.league.FragmentTabAdapter
import app.ui.binding.CompetitionSectionBinding
import app.ui.binding.FormationSelectionBinding
import api.response.AllCompetitionsResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.competitionSection.fixtures.CompetitionFixturesFragment as FixturesFragment
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.search.SearchPlayersActivity
import zenneria.TitledFragment as ScreenSection

class CompetitionFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws because of the non-null assertion.
     */
    private var _binding: CompetitionSectionBinding? = null
    private val binding get() = _binding!!

    /**
     * Created on first use and scoped to this fragment, so it lives across view recreation and
     * keeps the selected id.
     */
    private val viewModel: CompetitionSectionViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[CompetitionSectionViewModel::class.java]
    }

    private val competitionSwitchAdapter: CompetitionAdapter by lazy {
        // Taps on the competition that is already selected do nothing.
        CompetitionAdapter { competition ->
            if (competition.id != viewModel.selectedCompetitionId) {
                // Clearing the arguments first means later type lookups and a later
                // applyCurrentCompetition no longer see the starting id, name or type.
                arguments?.clear()
                homeActivity?.setCurrentCompetition(competition)
                competitionSwitchAdapter.selectCompetition(competition.id)
                // The type is stamped on the competition before the view model gets it: Domestic
                // unless the id resolves to a knockout competition.
                competition.type = if (competition.id.isDomesticCompetition()) {
                    CompetitionType.Domestic.type
                } else {
                    CompetitionType.Knockout.type
                }
                viewModel.setCompetition(competition)
                // Adds or removes the table page in the existing pager rather than rebuilding it.
                updateTabs(hasRanking = competition.id.orEmpty().isDomesticCompetition(), competitionId = competition.id)
                bottomSheet.dismiss()
            }
        }
    }
    /**
     * Lazy so that the same instance is registered in setupListeners and unregistered in
     * onDestroyView.
     */
    private val pageChangeListener: CompetitionFragment.CompetitionPageChangeListener by lazy {
        CompetitionPageChangeListener(this)
    }
    /**
     * First access needs a live binding, because the sheet takes its context from the root view.
     */
    private val bottomSheet: BottomSheetDialog by lazy { BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog) }
    /**
     * Inflated once; the first access also creates the sheet and installs this layout as its
     * content.
     */
    private val sheetBinding by lazy {
        FormationSelectionBinding.inflate(layoutInflater)
            .also { bottomSheet.setContentView(it.root) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CompetitionSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super and before the binding is cleared, since both calls reach the pager
        // through the binding.
        binding.competitionPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.competitionPager.adapter = null
        bottomSheet.dismiss()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Together with onResume, the keep-screen-on flag is set only while this fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * The order matters: the selected id must be set before setupViewPager picks tabs for it, and
     * the pager adapter must exist before the observers cast it in notifyCompetitionChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyCurrentCompetition()
        setupViewPager()
        observeViewModel()
        setupListeners()
    }

    /**
     * Jumps the motion layout straight back to its expanded state, with no transition.
     */
    fun resetCollapse() {
        binding.motionLayout.apply {
            progress = 0f
            setState(R.id.expanded, 0, 0)
        }
    }

    /**
     * With no id in the arguments the view model is asked for one; a different id is stored and
     * the list is fetched; an id equal to the stored one changes nothing.
     */
    private fun applyCurrentCompetition() {
        val currentCompetitionId = arguments?.getString(ARGS_CURRENT_COMPETITION)
        if (currentCompetitionId == null) {
            viewModel.getCompetitionId()
        } else if (currentCompetitionId != viewModel.selectedCompetitionId) {
            viewModel.selectedCompetitionId = currentCompetitionId
            viewModel.getCompetitions()
        }
    }

    /**
     * Builds three pages for a domestic competition and two otherwise, with one indicator view per
     * page.
     */
    private fun setupViewPager() {
        val competitionId = viewModel.selectedCompetitionId.orEmpty()
        val sections = buildSectionTabs(competitionId)
        val newAdapter = FragmentTabAdapter(this).apply {
            sections.forEach { section ->
                addFragment(section.fragment)
            }
        }

        val indicatorViews = List(newAdapter.itemCount) { createIndicator(binding.indicatorsLayout.context) }
        binding.indicatorsLayout.apply {
            removeAllViews()
            indicatorViews.forEach { indicator ->
                if (indicator.parent == null) {
                    addView(indicator)
                }
            }
        }

        // The page comes from HomeActivity, which records it in onIndicatorPageSelected, falling
        // back to 0; the pager's own state saving is turned off.
        val selectedPage = homeActivity?.getCurrentPage() ?: 0
        binding.competitionPager.apply {
            // With at most three pages, a limit of 3 keeps every page alive next to the current
            // one.
            offscreenPageLimit = 3
            isSaveEnabled = false
            adapter = newAdapter
            setCurrentItem(selectedPage, false)
            TabLayoutMediator(binding.competitionTabsLayout, this) { tab, position ->
                tab.bindTabTitle(sections, position)
            }.attach()
            isUserInputEnabled = true
        }
    }

    /**
     * The sections list is the one captured when the pager was built, so once updateTabs changes
     * the page count, positions can run past it; those tabs are left for updateTabs to title.
     */
    private fun TabLayout.Tab.bindTabTitle(sections: List<ScreenSection>, position: Int) {
        if (position < sections.size) {
            text = sections[position].title
        }
    }

    private fun setupListeners() {
        binding.apply {
            competitionPager.registerOnPageChangeCallback(pageChangeListener)
            competitionSearchImageView.setOnClickAction {
                openSearch()
            }
            backgroundView.setOnClickAction {
                showCompetitionSwitcher()
            }
        }
    }

    private fun openSearch() {
        // With no competition loaded yet, the search starts with a null name and id.
        val competition = viewModel.competitionLiveData.value
        activity?.let { currentActivity ->
            val searchIntent = SearchPlayersActivity.create(
                currentActivity,
                competitionName = competition?.name,
                competitionId = competition?.id,
                leagueId = null,
                fromSection = NavigationSection.COMPETITION.section
            )
            ActivityTransitions.startWithTransition(currentActivity, searchIntent, ActivityTransitions.EnterTransition.NONE)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            competitionLiveData.observe(viewLifecycleOwner) { competition ->
                competition?.let {
                    // A blank name is filled from the name passed in the arguments, which are
                    // empty after a switch.
                    if (competition.name.isNullOrBlank()) {
                        competition.name = arguments?.getString(ARGS_CURRENT_COMPETITION_NAME)
                    }
                    binding.competitionNameTextView.text = competition.name
                    ImageLoader.loadWithError(
                        context = binding.competitionImageView.context,
                        photoUrl = ImageUrlUtils.getCompetitionPictureUrl(competition.id.orEmpty()),
                        errorImage = R.drawable.ic_kickbase_profile,
                        into = binding.competitionImageView,
                    )
                    // Every tab is reloaded for the new id each time the competition value
                    // changes.
                    notifyCompetitionChanged(competitionId = competition.id)
                }
            }
            // Success stores the list in the view model, ErrorResult reports and shows a toast,
            // and any other result is ignored.
            competitionsResponseLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Success -> handleResponse(data = result.data)
                    is ErrorResult -> showError(throwable = result.error)
                }
            }
        }
    }

    /**
     * Sizes and spacing come from dimension resources; onIndicatorPageSelected later recolors each
     * view by selection.
     */
    private fun createIndicator(context: Context): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                context.getDimenPixelSize(R.dimen.navigation_section_line_width),
                context.getDimenPixelSize(R.dimen.navigation_section_line_height)
            ).apply {
                marginEnd = context.getDimenPixelSize(R.dimen.app_quarter_margin)
            }
            setBackgroundColor(
                context.resolveColor(R.color.color_section_navigation_selector)
            )
        }
    }

    /**
     * For example, a domestic id gives Fixtures, Table, Players at indexes 0 to 2, while a
     * knockout id gives Fixtures, Players at 0 and 1.
     */
    private fun buildSectionTabs(competitionId: String): List<ScreenSection> {
        return if (competitionId.isDomesticCompetition()) {
            listOf(
                ScreenSection(
                    title = getString(R.string.competition__fixtures),
                    fragment = FixturesFragment.newInstance(competitionId),
                ),
                ScreenSection(
                    title = getString(R.string.competition__table),
                    fragment = ZalneRiaFragment.newInstance(competitionId),
                ),
                ScreenSection(
                    title = getString(R.string.competition__players),
                    fragment = CompetitionPlayersFragment.newInstance(competitionId),
                )
            )
        } else {
            listOf(
                ScreenSection(
                    title = getString(R.string.competition__fixtures),
                    fragment = FixturesFragment.newInstance(competitionId),
                ),
                ScreenSection(
                    title = getString(R.string.competition__players),
                    fragment = CompetitionPlayersFragment.newInstance(competitionId),
                )
            )
        }
    }

    private fun handleResponse(data: AllCompetitionsResponse) {
        viewModel.setAllCompetitions(data)
    }

    /**
     * Called for each page change: with three indicators and selected = 1, index 1 turns primary
     * and indexes 0 and 2 turn secondary.
     */
    fun onIndicatorPageSelected(selected: Int) {
        homeActivity?.setSelectedPage(selected)
        binding.indicatorsLayout.children.forEachIndexed { index, view ->
            view.isSelected = selected == index
            view.setBackgroundColor(
                view.context.resolveColor(if (selected == index) R.color.kb4_primary else R.color.kb4_secondary)
            )
        }
    }

    /**
     * Needs a live view and a pager adapter; the current tab is found by the pager's current index
     * in the adapter's fragment list.
     */
    fun refreshCurrentPage() {
        val adapter = binding.competitionPager.adapter as FragmentTabAdapter
        val currentFragment = adapter.getFragments()[binding.competitionPager.currentItem]
        // Only when this fragment is resumed, and the tab is not detached, does the tab scroll to
        // its top, and a collapsed header is expanded again.
        if (!isDetached && !currentFragment.isDetached && isResumed) {
            when (currentFragment) {
                is FixturesFragment -> currentFragment.scrollToTop()
                is ZalneRiaFragment -> currentFragment.scrollToTop()
                is CompetitionPlayersFragment -> currentFragment.scrollToTop()
            }
            binding.motionLayout.apply {
                if (progress != 0f) {
                    transitionToStart()
                    progress = 0f
                    binding.appBarLayout.setExpanded(true)
                }
            }
        }
    }

    /**
     * A null throwable is ignored; otherwise the error is reported and its mapped message is shown
     * as a toast while an activity is attached.
     */
    private fun showError(throwable: Throwable?) {
        throwable?.let { error ->
            CrashReporter.e(error)
            val errorData = ErrorMapper.toErrorData(error)
            activity?.let { currentActivity ->
                showToast(ErrorMapper.toMessage(currentActivity, errorData))
            }
        }
    }

    fun showCompetitionSwitcher() {
        with(sheetBinding) {
            titleTextView.text = getString(R.string.competition_switch__title)
            // The list is wired only on the first opening; every opening refreshes the
            // competitions and the selection.
            if (formationsList.adapter == null) {
                formationsList.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = competitionSwitchAdapter
                    bottomSheet.dismissWithAnimation = true
                }
            }
            // The mark is cleared before the list is replaced and set again afterwards, so it ends
            // on the view model's current id.
            competitionSwitchAdapter.selectCompetition(null)
            competitionSwitchAdapter.updateCompetitions(viewModel.competitionList)
            competitionSwitchAdapter.selectCompetition(viewModel.selectedCompetitionId)
        }
        bottomSheet.show()
    }

    /**
     * An id with an app configuration uses that configuration's type; otherwise the type from the
     * arguments is used. Only a type equal to CompetitionType.Knockout.type returns false, so a
     * missing type counts as domestic. Bundle.getInt yields 0 for an absent key, and that 0 is
     * compared like any other type.
     */
    private fun String?.isDomesticCompetition(): Boolean {
        val competitionConfiguration = App.instance.competitionConfigurations.firstOrNull { configuration ->
            configuration.competitionId == this
        }
        // Without a known configuration, the type handed over in the arguments decides.
        val competitionType = competitionConfiguration?.competitionType
            ?: arguments?.getInt(ARGS_CURRENT_COMPETITION_TYPE)
        return competitionType != CompetitionType.Knockout.type
    }

    /**
     * Two pages plus a ranked competition: the table fragment is inserted at defaultPage, that tab
     * and the next are retitled, and an indicator is added, giving three pages. Three pages plus
     * an unranked competition: the page and indicator at defaultPage are removed and that tab is
     * retitled Players. Any other pairing leaves the pager unchanged.
     */
    private fun updateTabs(hasRanking: Boolean, competitionId: String?) {
        val adapter = binding.competitionPager.adapter as FragmentTabAdapter
        when {
            adapter.itemCount.intOrZero() < 3 && hasRanking -> {
                val defaultPage = viewModel.defaultPage
                adapter.insertFragment(defaultPage, ZalneRiaFragment.newInstance(competitionId))
                // A failure while retitling is only reported, so the indicator is still added.
                try {
                    binding.competitionTabsLayout.getTabAt(defaultPage)
                        ?.setText(R.string.competition__table)
                    binding.competitionTabsLayout.getTabAt(defaultPage + 1)
                        ?.setText(R.string.competition__players)
                } catch (e: Throwable) {
                    CrashReporter.e(e)
                }
                binding.indicatorsLayout.addView(
                    createIndicator(binding.containerLayout.context)
                )
            }

            adapter.itemCount.intOrZero() == 3 && !hasRanking -> {
                val defaultPage = viewModel.defaultPage
                adapter.removeFragment(defaultPage)
                binding.indicatorsLayout.removeViewAt(defaultPage)
                try {
                    binding.competitionTabsLayout.getTabAt(defaultPage)
                        ?.setText(R.string.competition__players)
                } catch (e: Throwable) {
                    CrashReporter.e(e)
                }
            }
        }
    }

    /**
     * Only fragments implementing CompetitionAware get the id; other tabs are skipped.
     */
    private fun notifyCompetitionChanged(competitionId: String?) {
        val adapter = binding.competitionPager.adapter as FragmentTabAdapter
        adapter.getFragments()
            .filterIsInstance<CompetitionAware>()
            .forEach { competitionAware ->
                competitionAware.loadCompetition(competitionId)
            }
    }

    /**
     * Null when the host is not a HomeActivity; then page memory and competition changes on the
     * activity are skipped.
     */
    private val homeActivity: HomeActivity?
        get() = activity as? HomeActivity

    /**
     * A nested class rather than an inner one, so it reaches the fragment only through the
     * reference it is given.
     */
    private class CompetitionPageChangeListener(private val fragment: CompetitionFragment) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            fragment.onIndicatorPageSelected(position)
        }
    }

    companion object {
        private const val ARGS_CURRENT_COMPETITION = "current_competition"
        private const val ARGS_CURRENT_COMPETITION_NAME = "current_competition_name"
        private const val ARGS_CURRENT_COMPETITION_TYPE = "current_competition_type"

        /**
         * The type is stored only when it is non-null, so isDomesticCompetition then reads 0 from
         * the arguments.
         */
        fun newInstance(
            currentCompetition: String,
            competitionName: String?,
            competitionType: Int?,
        ) = CompetitionFragment().apply {
            arguments = Bundle().apply {
                putString(ARGS_CURRENT_COMPETITION, currentCompetition)
                putString(ARGS_CURRENT_COMPETITION_NAME, competitionName)
                competitionType?.let { type ->
                    putInt(ARGS_CURRENT_COMPETITION_TYPE, type)
                }
            }
        }
    }
}
