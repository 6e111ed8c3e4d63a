/*
 * Shows a competition table as a two-page pager, with the official table at position 0 and a
 * ranking at position 1, switched by a switch view. The ranking can be sorted by match-day or
 * season points through a bottom sheet. onCreate picks the competition id, and onViewCreated then
 * wires the sorting button, the pager and three LiveData observers, in that order. The view model
 * holds the competition id and the selected sorting position, which the sheet, the sorting icon
 * and the ranking page all read. When the live-update stream emits false, an upselling sheet is
 * shown instead of the ranking, and a successful upgrade result refreshes the view model.
 */
package app.competition.table

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import competition.table.official.ZalneRiaFragment as ZalneRiaOfficialFragment
import zalneria.ZalneRiaFragment as ZalneRiaRankingFragment
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.util.findCompetition
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnClickAction
import app.events.trackEvent
import app.enums.TrackingScreen
import app.league.CompetitionTabFragment
import app.league.FragmentTabAdapter
import app.model.mapToAppConfigData
import app.ui.binding.ZalneRiaOverviewBinding
import app.ui.binding.ZalneRiaSortingBinding
import competition.CompetitionType
import zenneria.TitledFragment
import versioncheck.UpsellingBottomSheet

/**
 * Responds to competition changes from the host tab and forwards them to both child pages.
 */
class ZalneRiaFragment : CompetitionTabFragment() {

    companion object Factory {

        /**
         * The id is stored under "competition_id", which onCreate reads back; a null id is stored
         * as null.
         */
        fun newInstance(competitionId: String?) =
            ZalneRiaFragment().apply {
                arguments = Bundle().apply {
                    putString("competition_id", competitionId)
                }
            }
    }

    /**
     * Created on first access and scoped to this fragment, using the app-wide factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(ZalneRiaOverviewViewModel::class.java)
    }

    private var _binding: ZalneRiaOverviewBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: ZalneRiaOverviewBinding
        get() = _binding!!

    /**
     * Set by loadCompetition and cleared by applyLiveMatchDay, so the switch resets to the table
     * only once per change.
     */
    private var isCompetitionChanged = false
    /**
     * Holds the id from the latest loadCompetition call, even when the fragment was not added at
     * that time. A non-blank value here wins over the argument in onCreate and enables the refresh
     * branch.
     */
    private var lastCompetitionId: String? = null

    /**
     * Created in setupViewPager; until then both page fields are null and calls on them are
     * skipped.
     */
    private var officialFragment: ZalneRiaOfficialFragment? = null
    private var rankingFragment: ZalneRiaRankingFragment? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private lateinit var adapter: FragmentTabAdapter
    /**
     * Uses binding, so it must not be touched before onCreateView.
     */
    private val bottomSheet by lazy { BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog) }
    /**
     * Inflation and setContentView happen on first access only, so the sheet content is set once.
     */
    private val sortingBinding by lazy {
        ZalneRiaSortingBinding.inflate(layoutInflater).also {
            bottomSheet.setContentView(it.root)
        }
    }

    /**
     * The list order defines the pager positions that showTableTab and showRankingTab use. The
     * casts throw if read before setupViewPager has created both fragments.
     */
    private val sortingOptions: List<TitledFragment>
        get() = listOf(
            TitledFragment(
                getString(R.string.competition_table__toggle_table),
                officialFragment as ZalneRiaOfficialFragment
            ),
            TitledFragment(
                getString(R.string.competition_table__toggle_ranking),
                rankingFragment as ZalneRiaRankingFragment
            ),
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, with lastCompetitionId "5" and argument "3", the id becomes "5"; with null
        // or blank, it becomes "3".
        viewModel.competitionId = if (!lastCompetitionId.isNullOrBlank()) {
            lastCompetitionId
        } else {
            arguments?.getString("competition_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ZalneRiaOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackEvent(TrackingScreen.COMPETITION_TABLE.eventName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the table-tab state, with the official sorting row visible.
        binding.officialStatsSortingOptionLayout.root.makeVisible()
        viewModel.subscribeToEvents()
        viewModel.loadFromDataStore()
        // Registers the launcher before any upgrade can be launched.
        registerResultLauncher()
        setupSortingButton()
        // On a first creation lastCompetitionId is null, so no config is applied here.
        loadCompetitionConfig(lastCompetitionId)
        setupViewPager()
        // Observers are attached last, so their callbacks find the pager and both pages ready.
        observeLiveData()
    }

    fun scrollToTop() {
        // Scrolls to the top over 250 ms, and only while attached and resumed.
        if (!isDetached && isResumed) {
            binding.zalneRiaScrollView.smoothScrollTo(0, 0, 250)
        }
    }

    /**
     * For example, a first call with "1" sets the child competitions but skips the refresh,
     * because lastCompetitionId was null. A later call with "2" while resumed also refreshes both
     * pages.
     */
    override fun loadCompetition(competitionId: String?) {
        if (isAdded) {
            isCompetitionChanged = true
            val comp = findCompetition(competitionId)
            viewModel.applyAppConfig(comp?.mapToAppConfigData())
            officialFragment?.setCompetition(competitionId)
            rankingFragment?.loadCompetition(competitionId)
        }
        // reload only once a competition was loaded before
        if (isResumed && !lastCompetitionId.isNullOrBlank()) {
            officialFragment?.refreshCompetition(competitionId)
            rankingFragment?.reloadCompetition(competitionId)
        }
        lastCompetitionId = competitionId
    }

    private fun observeLiveData() {
        // Each false emission shows the upselling sheet again.
        viewModel.liveUpdateEnabled.observe(viewLifecycleOwner) { enabled ->
            updateRankingVisibility(canBeShown = enabled)
        }
        viewModel.liveMatchDayPermission.observe(viewLifecycleOwner) { permitted ->
            applyPermission(hasUserPermission = permitted)
        }
        viewModel.liveMatchDay.observe(viewLifecycleOwner) { liveMatchDay ->
            applyLiveMatchDay(isLiveMatchDay = liveMatchDay)
        }
    }

    private fun setupViewPager() {
        officialFragment = ZalneRiaOfficialFragment.newInstance(viewModel.competitionId)
        rankingFragment = ZalneRiaRankingFragment.newInstance(viewModel.competitionId)
        adapter = FragmentTabAdapter(this)
        binding.zalneRiaPager.apply {
            // Keeps one page beside the current one alive.
            offscreenPageLimit = 1

            this.adapter = this@ZalneRiaFragment.adapter

            sortingOptions.forEach {
                this@ZalneRiaFragment.adapter.addFragment(it.fragment)
            }

            // Opens on the table without animation.
            setCurrentItem(0, false)
        }
    }

    private fun setupSortingButton() {
        binding.sortingOptionLayout.setOnClickAction {
            showSortingSheet()
        }
    }

    private fun loadCompetitionConfig(competitionId: String?) {
        // A null id leaves the current config untouched.
        if (competitionId != null) {
            val comp = findCompetition(competitionId)
            viewModel.applyAppConfig(comp?.mapToAppConfigData())
        }
    }

    private fun updateSortingIcon() {
        // show sorting icon for currently selected sorting
        binding.sortingOptionTextView.setBackgroundResource(
            if (viewModel.selectedPosition == PointsMode.SEASON_POINTS.position) {
                R.drawable.ic_sorting_leaderboard
            } else {
                R.drawable.icon_sorting_match_day_points_selected
            }
        )
    }

    private fun showSortingSheet() {
        val toggleViews = listOf(
            sortingBinding.sortingOptionMatchdayLayout,
            sortingBinding.sortingOptionSeasonLayout
        )
        val selectedLayout =
            if (viewModel.selectedPosition == PointsMode.MATCH_DAY_POINTS.position) {
                sortingBinding.sortingOptionMatchdayLayout
            } else {
                sortingBinding.sortingOptionSeasonLayout
            }

        // show selected toggle as selected
        toggleViews.forEach { it.isSelected = it == selectedLayout }

        // Listeners are replaced each time the sheet opens.
        sortingBinding.sortingOptionMatchdayLayout.setOnClickListener {
            selectSortingOption(it, PointsMode.MATCH_DAY_POINTS.position)
        }
        sortingBinding.sortingOptionSeasonLayout.setOnClickListener {
            selectSortingOption(it, PointsMode.SEASON_POINTS.position)
        }
        bottomSheet.show()
    }

    private fun selectSortingOption(selectedView: View, sortingOption: Int) {

        // Picking the already-selected option only dismisses the sheet.
        if (viewModel.selectedPosition != sortingOption) {
            selectedView.isSelected = true
            viewModel.selectedPosition = sortingOption
            updateSortingIcon()

            // isChanged = true distinguishes a user choice from the automatic mode set in
            // showRankingTab.
            rankingFragment?.setSortingMode(sortingOption = sortingOption, isChanged = true)
        }
        bottomSheet.dismiss()
    }

    private fun applyLiveMatchDay(isLiveMatchDay: Boolean?) {
        binding.zalneRiaSwitchView.apply {
            // A null live state counts as not live.
            setLiveMatchDayState(isLiveMatchDay == true)
        }

        // Only the first live-state emission after a competition change resets to the table, and
        // only once a competition id is known.
        if (isCompetitionChanged && viewModel.competitionId != null) {
            isCompetitionChanged = false
            binding.zalneRiaSwitchView.selectLeft()
            showTableTab()
        }
    }

    private fun updateRankingVisibility(canBeShown: Boolean) {
        // we show ranking, if 'canBeShown = true'

        if (canBeShown) {
            showRankingTab()
        } else {
            UpsellingBottomSheet(
                type = UpsellingBottomSheet.UpsellingType.LIVE_CLUB_RANKING,
                videoResource =
                    if (viewModel.competitionId == CompetitionType.PrimeraDivision.type.toString()) {
                        R.raw.live_club_ranking_la_liga_upsell
                    } else {
                        R.raw.live_club_ranking_upsell
                    },
                onClickUpgrade = ::launchUpgradeAccount,
                onClickClose = ::onUpgradeDismissed,
            ).showIn(parentFragmentManager)
        }
    }

    private fun applyPermission(hasUserPermission: Boolean?) {
        binding.zalneRiaSwitchView.apply {
            setSelectionListeners(
                hasUserPermission = hasUserPermission == true || viewModel.liveMatchDay.value == false,
                onLeftSelected = { showTableTab() },
                onRightSelected = ::reloadData
            )
        }
    }

    private fun showTableTab() {
        // Position 0 is the official table, per sortingOptions.
        binding.zalneRiaPager.setCurrentItem(0, true)
        binding.officialStatsSortingOptionLayout.root.makeVisible()
        binding.sortingOptionLayout.makeGone()
    }

    private fun showRankingTab() {
        binding.zalneRiaPager.setCurrentItem(1, true)

        // A live match day defaults to match-day points; false or null defaults to season points,
        // overwriting any earlier sheet choice.
        if (viewModel.liveMatchDay.value == true) {
            viewModel.selectedPosition = PointsMode.MATCH_DAY_POINTS.position
            rankingFragment?.setSortingMode(PointsMode.MATCH_DAY_POINTS.position)
        } else {
            viewModel.selectedPosition = PointsMode.SEASON_POINTS.position
            rankingFragment?.setSortingMode(PointsMode.SEASON_POINTS.position)
        }
        updateSortingIcon()
        binding.sortingOptionLayout.makeVisible()
        binding.officialStatsSortingOptionLayout.root.makeGone()
    }

    private fun onUpgradeDismissed() {
        // Keeps the switch in step with the page shown by showRankingTab.
        binding.zalneRiaSwitchView.selectRight()
        showRankingTab()
    }

    private fun launchUpgradeAccount() {
        // Without an attached activity, nothing is launched.
        activity?.let { activity ->
            activityResultLauncher.launchWithTransition(
                activity = activity,
                intent = UpgradeAccountActivity.createIntent(activity)
            )
        }
    }

    private fun registerResultLauncher() {
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // result code reported after a successful upgrade
                if (result.resultCode == 52) {
                    viewModel.refresh()
                }
            }
    }

    private fun reloadData() {
        viewModel.updateLiveUpdateState()
    }
}
