/*
 * Hosts a two-tab ranking screen (top ten and favorites) and a bottom-sheet sorting picker whose
 * choice is kept in the shared view model. On view creation it reads the ScreenData argument,
 * initialises the view model, builds the pager and wires the sorting control. Choosing a sort
 * writes `selectedPosition`, refreshes the sorting button and pushes the option to both child
 * fragments. Matchday updates from the view model refresh the button for championship challenges
 * only.
 */
package app.lannolor

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnClickAction
import app.lannolor.LannoLorViewModel.RankingTab
import app.events.trackEvent
import app.enums.RankingCriterion
import app.enums.TrackingScreen
import app.league.FragmentTabAdapter
import app.ui.binding.LannoLorBinding
import app.ui.binding.RankingSortingBottomSheetBinding
import zenneria.TitledFragment
import favorites.LannoLorFavoritesFragment as FavoritesFragment
import challenge.ranking.topten.LannoLorTopTenFragment as TopTenFragment

class LannoLorFragment : Fragment() {

    companion object {
        /**
         * Stores the screen data under the key "sd", which onViewCreated reads back; a null
         * screenData is allowed and then skips view-model initialisation.
         */
        fun newInstance(screenData: ScreenData?): LannoLorFragment {
            val f = LannoLorFragment()
            val args = Bundle()
            args.putParcelable(
                "sd",
                screenData
            )
            f.arguments = args
            return f
        }
    }

    private var _binding: LannoLorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Child fragments are held on the fragment instance, so they survive view recreation and are
     * reused rather than rebuilt.
     */
    private var topTenFragment: TopTenFragment? = null
    private var favoritesFragment: FavoritesFragment? = null
    private val viewModel : LannoLorViewModel by lazy { createViewModel() }
    private val adapter: FragmentTabAdapter by lazy { createAdapter() }
    /**
     * Building the dialog reads `binding.root`, so its first access must happen while the view
     * exists.
     */
    private val sortingDialog: BottomSheetDialog by lazy { createSortingDialog() }
    /**
     * Creating this binding also touches `sortingDialog`, so the first access to it creates both
     * lazies.
     */
    private val sortingBinding: RankingSortingBottomSheetBinding by lazy { createBinding() }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LannoLorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The screen is kept awake only while this fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // API 33 added a typed getParcelable; older levels need the deprecated untyped call.
            val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("sd", ScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("sd")
            }
            // Without screen data the view model is neither given data nor initialised, and the
            // sorting control keeps its layout default.
            screenData?.let { data ->
                viewModel.screenData = data
                viewModel.init()
                updateSortingVisibility(data.challengeType)
            }
        }

        // `?:` reuses existing children after the view is recreated. These must be set before
        // setupPager, because buildTabItems casts them to non-null.
        topTenFragment = topTenFragment ?: TopTenFragment.newInstance(viewModel.screenData)
        favoritesFragment = favoritesFragment ?: FavoritesFragment.newInstance(viewModel.screenData)

        setupPager()
        setupSortingClick()
        observeSortingOption()
    }

    private fun updateSortingVisibility(challengeType: Int?) {
        val isChampionship = challengeType == RankingCriterion.CHAMPIONSHIP.value
        if (isChampionship) {
            updateSortingButton()
            binding.sortingOptionLayout.makeVisible()
        } else {
            binding.sortingOptionLayout.makeGone()
        }
    }

    /**
     * Tab order follows buildTabItems: position 0 is top ten and position 1 is favorites.
     */
    private fun setupPager() {
        // With one offscreen page on each side and only two tabs, both pages stay alive.
        binding.pager.offscreenPageLimit = 1

        binding.pager.adapter = adapter
        val items = buildTabItems()
        // The lazy adapter outlives the view, so fragments are added only on the first setup. This
        // prevents duplicate pages when the view is rebuilt.
        if (adapter.getFragments().isEmpty()) {
            items.forEach { adapter.addFragment(it.fragment) }
        }
        TabLayoutMediator(binding.tabsLayout, binding.pager) { tab, position ->
            configureTab(items, tab, position)
        }.attach()
        binding.pager.setCurrentItem(0, false)
    }
    private fun setupSortingClick() {
        binding.sortingOptionLayout.setOnClickAction { showSortingDialog() }
    }

    private fun showSortingDialog() {
        trackEvent(TrackingScreen.CHALLENGE_RANKING_SORTING.eventName)

        // The content view is set again on every show, although createBinding already sets it on
        // first creation.
        sortingDialog.setContentView(sortingBinding.root)
        val views = listOf(
            sortingBinding.sortingOptionMatchdayLayout,
            sortingBinding.sortingOptionLeaderboardLayout
        )

        // Any position other than MATCH_DAY highlights the leaderboard row.
        val selected = if (viewModel.selectedPosition == RankingTab.MATCH_DAY.position) sortingBinding.sortingOptionMatchdayLayout else sortingBinding.sortingOptionLeaderboardLayout
        // Clears the stale highlight left behind by selectSortingOption, which only ever sets
        // `isSelected` to true.
        views.forEach { it.isSelected = it == selected }

        val currentMatchday = viewModel.currentMatchday
        sortingBinding.matchdayIconTextView.text = currentMatchday.toString()
        sortingBinding.sortingOptionMatchdayLayout.setOnClickListener { onMatchDayClick(it) }
        sortingBinding.sortingOptionLeaderboardLayout.setOnClickListener { onLeaderboardClick(it) }

        sortingDialog.show()
    }

    private fun onMatchDayClick(view: View) = selectSortingOption(view, RankingTab.MATCH_DAY.position)

    private fun onLeaderboardClick(view: View) = selectSortingOption(view, RankingTab.LEADERBOARD.position)

    /**
     * The emitted value is ignored; updateSortingButton reads `currentMatchday` from the view
     * model instead.
     */
    private fun observeSortingOption() {
        viewModel.matchdayLiveData.observe(viewLifecycleOwner) {
            if (viewModel.screenData?.challengeType == RankingCriterion.CHAMPIONSHIP.value) {
                updateSortingButton()
            }
        }
    }

    /**
     * Reselecting the active option does nothing except close the dialog, so children are not
     * re-sorted needlessly.
     */
    private fun selectSortingOption(selectedView: View, sortingOption: Int) {
        if (viewModel.selectedPosition != sortingOption) {
            selectedView.isSelected = true
            viewModel.selectedPosition = sortingOption
            applySortingOption()
        }
        sortingDialog.dismiss()
    }

    private fun createViewModel(): LannoLorViewModel =
        ViewModelProvider(this, App.instance.viewModelFactory)[LannoLorViewModel::class.java]

    private fun createAdapter(): FragmentTabAdapter =
        FragmentTabAdapter(this)

    private fun createSortingDialog(): BottomSheetDialog =
        BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog)

    private fun createBinding(): RankingSortingBottomSheetBinding {
        val b = RankingSortingBottomSheetBinding.inflate(layoutInflater)
        sortingDialog.setContentView(b.root)
        return b
    }

    private fun buildTabItems(): List<TitledFragment> = listOf(
        TitledFragment(getString(R.string.challenge_ranking__top10), topTenFragment as TopTenFragment),
        TitledFragment(getString(R.string.challenge_ranking__favorites), favoritesFragment as FavoritesFragment)
    )


    /**
     * Each tab gets a freshly inflated TextView. It is inflated with no parent, so layout params
     * from the root of the XML are not applied.
     */
    private fun configureTab(items: List<TitledFragment>, tab: TabLayout.Tab, position: Int) {
        val tabView = LayoutInflater.from(binding.tabsLayout.context)
            .inflate(R.layout.layout_challenge_ranking_tab_item, null) as TextView
        tab.customView = tabView
        tabView.text = items[position].title
    }

    private fun applySortingOption() {
        val screenData = viewModel.screenData
        if (screenData?.challengeType == RankingCriterion.CHAMPIONSHIP.value) {
            updateSortingButton()
        }
        // Both children get the option, including the one not currently shown, so switching tabs
        // shows a consistent order.
        topTenFragment?.setSortingOption(viewModel.selectedPosition)
        favoritesFragment?.setSortingOption(viewModel.selectedPosition)
    }

    private fun updateSortingButton() {
        // For example, with MATCH_DAY selected and `currentMatchday` 12, the button shows the
        // match-day icon with the text "12". With LEADERBOARD it shows the leaderboard icon and an
        // empty text.
        val icon = if (viewModel.selectedPosition == RankingTab.LEADERBOARD.position) R.drawable.ic_sorting_leaderboard else R.drawable.ic_sorting_match_day
        binding.sortingOptionText.setBackgroundResource(icon)
        binding.sortingOptionText.text = if (viewModel.selectedPosition == RankingTab.MATCH_DAY.position) viewModel.currentMatchday.toString() else ""
        binding.sortingOptionLayout.makeVisible()
    }

    /**
     * True only when the leaderboard sort is active and the given type is championship; a null
     * type gives false.
     */
    fun isChampionshipSelected(challengeType: Int?): Boolean =
        viewModel.selectedPosition == RankingTab.LEADERBOARD.position && challengeType == RankingCriterion.CHAMPIONSHIP.value

    /**
     * Calls onPause directly on each child instead of going through the fragment lifecycle; other
     * fragment types are skipped.
     */
    fun pauseChildFragments() {
        adapter.getFragments().forEach { f ->
            when (f) {
                is TopTenFragment -> f.onPause()
                is FavoritesFragment -> f.onPause()
                else -> {}
            }
        }
    }

    fun resetCurrentPage() {
        // This local `adapter` shadows the lazy property and is read back from the pager.
        val adapter = binding.pager.adapter as FragmentTabAdapter
        // Indexes the adapter's list by the pager page, so the list must be in the same order as
        // the tabs.
        val currentFragment = adapter.getFragments()[binding.pager.currentItem]

        var isAdded = true
        // Scrolling happens only when this fragment and the current child are both attached and
        // this fragment is resumed.
        if (isDetached || currentFragment.isDetached || !isResumed) {
            isAdded = false
        }

        if (isAdded) {
            when (currentFragment) {
                is TopTenFragment -> {
                    currentFragment.scrollToTop()
                }
                is FavoritesFragment -> {
                    currentFragment.scrollToTop()
                }
            }
        }
        // The motion layout and app bar are reset whether or not the scroll ran; nothing changes
        // when progress is already 0.
        binding.motionLayout.apply {
            if (progress != 0f) {
                transitionToStart()
                progress = 0f
                binding.appBarLayout.setExpanded(true)
            }
        }
    }

}
