/*
 * Shows one challenge as a tabbed pager with a header, an indicator strip and back, invite and
 * profile actions. The MyChallenge in the arguments is copied into the view model first, and the
 * tab list is then built from that state. A pager adapter, a tab mediator and a row of indicator
 * views all follow the same list, so page N, tab N and indicator N match. A companion field holds
 * the page to open, and every page change writes the current page back to it. Invite links and the
 * dismiss signal come back through LiveData observers tied to the view lifecycle.
 */
package app.challenge.section

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.casualSection.ChallengeProfileFragment
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.lineup.LorroTecOverviewFragment
import com.jalnetix.bundesliga.ui.home.HomeActivity

import app.util.ImageLoader
import app.util.getDimenPixelSize
import app.util.onFragmentBackPressed
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.challenge.overview.ChallengeOverviewFragment
import app.lannolor.LannoLorFragment
import app.events.trackEvent
import app.enums.NavigationSection
import app.enums.RankingCriterion
import app.enums.TrackingScreen
import app.league.FragmentTabAdapter
import app.league.ui.TeamComparisonFragment
import app.ui.binding.ChallengeSectionBinding

import zenneria.TitledFragment

class ChallengeSectionFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so any binding!! call outside that span
     * throws.
     */
    private var binding: ChallengeSectionBinding? = null

    /**
     * Lazy, so the first use creates a view model scoped to this fragment through the app-wide
     * factory and later uses reuse it.
     */
    private val viewModel: ChallengeSectionViewModel by lazy { createViewModel() }

    private val adapter: FragmentTabAdapter by lazy { createAdapter() }

    private fun setupClickListeners() {
        binding!!.backImage.setOnClickAction { onBackClicked() }
        binding!!.inviteImage.setOnClickAction(::onInviteClicked)
        binding!!.challengeNameText.setOnClickAction(::onNameClicked)
    }

    private fun onBackClicked() {
        navigateBack()

    }

    private fun onInviteClicked() {
        viewModel.inviteFriendsClicked()
    }

    private fun onNameClicked() {
        openChallengeProfile()
    }

    private fun setupViewPager() {
        // adapter
        binding!!.pager.apply {
            // Keeps up to three pages on each side of the current one alive, so every tab (two or
            // three) stays created while swiping.
            offscreenPageLimit = 3
            adapter = this@ChallengeSectionFragment.adapter
        }

        // Depends on readArguments having run first; with no challenge this list is empty and the
        // pager, tabs and indicators stay blank.
        val list = buildSections()
        list.forEach {
            adapter.addFragment(it.fragment)
        }

        TabLayoutMediator(
            binding!!.tabsLayout,
            binding!!.pager,
        ) { tab, position ->
            configureTab(list, tab, position)
        }.attach()

        binding!!.indicatorsLayout.apply {

            // Always makes new views, so removeAllViews clears the old strip and each new
            // indicator is added.
            val indicators = createIndicators(list.size)

            // remove all before adding new
            removeAllViews()

            indicators.forEach {
                if (it.parent == null) {
                    addView(it)
                }
            }
        }

        binding!!.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Saves the page into the shared companion field, so a later instance with no tab
                // index opens on the last page viewed.
                setSelectedIndex(position)

                updateIndicators(position)
            }
        })
        // false jumps straight to the stored page without a scroll animation.
        binding!!.pager.setCurrentItem(selectedIndex, false)

    }

    private fun configureTab(list: List<TitledFragment>, tab: TabLayout.Tab, position: Int) {
        tab.text = list[position].title
    }

    private fun createViewModel(): ChallengeSectionViewModel {
        return ViewModelProvider(
            this,
            App.instance.viewModelFactory
        )[ChallengeSectionViewModel::class.java]
    }

    private fun observeLiveData() {
        viewModel.inviteLink.observe(viewLifecycleOwner, ::onShareLinkLoaded)
        viewModel.cleared.observe(viewLifecycleOwner, ::onDismissed)
    }

    private fun onShareLinkLoaded(link: String?) {
        shareLink(link)
    }

    private fun onDismissed(dismissed: Boolean) {
        // The value is not read; any emission pops this fragment off the parent back stack.
        parentFragmentManager.popBackStack()
    }

    private fun createIndicators(indicatorsCount: Int): ArrayList<View> {
        val context = binding!!.root.context
        val result = ArrayList<View>()

        for (i in 0 until indicatorsCount) {
            val indicator = View(context)
            // Every indicator gets the same size and end margin. Its color is replaced in
            // updateIndicators once a page is selected.
            val lineWidth = context.getDimenPixelSize(R.dimen.navigation_section_line_width)
            val lineHeight = context.getDimenPixelSize(R.dimen.navigation_section_line_height)
            val params = LinearLayout.LayoutParams(lineWidth, lineHeight).apply {
                marginEnd = context.getDimenPixelSize(R.dimen.app_quarter_margin)
            }
            indicator.layoutParams = params
            indicator.setBackgroundColor(
                context.resolveColor(R.color.color_section_navigation_selector)
            )
            result += indicator
        }

        return result
    }

    private fun buildSections(): List<TitledFragment> {
        // The tab set depends on playerCount: CHAMPIONSHIP gives lineup, ranking and
        // ChallengeOverviewFragment; MATCH_DAY with groupsEnabled gives lineup, ranking and
        // TeamComparisonFragment; any other value gives only lineup and ranking. A null challenge
        // falls through to the empty list. Lineup is first in every case, and setBudget relies on
        // that.
        viewModel.challenge?.let { item ->
            val leagueId = item.leagueId
            val categoryId = item.challengeId
            val challengeType = item.challengeType
            val team = item.name
            val tournamentEventId = item.competitionId

            // One ScreenData object is passed to every page, so all tabs see the same ids and
            // type.
            val screenData = ScreenData(
                tournamentEventId,
                challengeId = categoryId,
                teamIdAsString = team,
                leagueId = leagueId,
                casualSection = NavigationSection.CASUAL.section,
                challengeType = challengeType
            )


            return if (viewModel.playerCount == RankingCriterion.CHAMPIONSHIP.value) {
                listOf(
                    TitledFragment(
                        getString(R.string.secondary_navigation_challenge__lineup),
                        LorroTecOverviewFragment.newInstance(screenData)
                    ),
                    TitledFragment(
                        getString(R.string.secondary_navigation_challenge__ranking),
                        LannoLorFragment.newInstance(screenData)
                    ),
                    TitledFragment(
                        getString(R.string.secondary_navigation_challenge__overview),
                        ChallengeOverviewFragment.newInstance(
                            screenData
                        )
                    ),
                )
            } else {

                if (viewModel.playerCount == RankingCriterion.MATCH_DAY.value && viewModel.challenge?.groupsEnabled == true) {
                    listOf(
                        TitledFragment(
                            getString(R.string.secondary_navigation_challenge__lineup),
                            LorroTecOverviewFragment.newInstance(screenData)
                        ),
                        TitledFragment(
                            getString(R.string.secondary_navigation_challenge__ranking),
                            LannoLorFragment.newInstance(screenData)
                        ),
                        TitledFragment(
                            getString(R.string.secondary_navigation_challenge__overview),
                            TeamComparisonFragment.newInstance(
                                screenData
                            )
                        ),
                    )
                } else {
                    listOf(
                        TitledFragment(
                            getString(R.string.secondary_navigation_challenge__lineup),
                            LorroTecOverviewFragment.newInstance(screenData)
                        ),
                        TitledFragment(
                            getString(R.string.secondary_navigation_challenge__ranking),
                            LannoLorFragment.newInstance(screenData)
                        ),
                    )
                }

            }

        }
        return listOf()
    }

    private fun readArguments() {
        val arguments = arguments
        val key = "my_challenge"
        // With no key or a null parcel, the view model and header stay unchanged and buildSections
        // later returns no tabs.
        if (arguments != null && arguments.containsKey(key)) {
            // API 33 and newer use the typed getParcelable overload, and older versions use the
            // untyped one.
            val myChallenge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(key, MyChallenge::class.java)
            } else {
                arguments.getParcelable<MyChallenge>(key)
            }
            // Sets challenge and playerCount here because buildSections reads them right after
            // this in onViewCreated.
            myChallenge?.let { item ->
                viewModel.challenge = item
                viewModel.leagueId = myChallenge.challengeId
                viewModel.competitionId = item.name
                viewModel.playerCount = item.challengeType

                binding!!.challengeNameText.text = myChallenge.name
                // The header name and image come straight from the parcel.
                ImageLoader.loadImage(myChallenge.iconFileUrl, binding!!.challengeImage, null)

            }
        }
    }


    private fun openChallengeProfile() {
        (activity as? HomeActivity)?.let {
            it.hideBottomNavigation()
            it.supportFragmentManager
                .beginTransaction()
                .setTranslateAnimations()
                .add(
                    R.id.fragment_holder_layout, ChallengeProfileFragment.newInstance(
                        viewModel.leagueId
                    )
                )
                .addToBackStack("ChallengeProfileFragment")
                .commitAllowingStateLoss()
        }

    }

    private fun shareLink(link: String?) {
        // A null link is ignored, so nothing is tracked and no chooser opens.
        if (link != null) {
            trackEvent(TrackingScreen.INVITE_FRIENDS.eventName)
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, link)
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name_in_app)))
        }
    }

    private fun navigateBack() {
        // Only clears data and shows the bottom bar again; the pop happens in onDismissed when the
        // view model's cleared data emits.
        viewModel.clearChallengeData()
        (activity as? HomeActivity)?.showBottomNavigation()
    }

    private fun handleBackPress() {
        navigateBack()
    }

    private fun createAdapter(): FragmentTabAdapter {
        return FragmentTabAdapter(this)
    }
    
    /**
     * Forwards the budget only if page 0 is a LorroTecOverviewFragment; otherwise the safe cast
     * makes this do nothing.
     */
    fun setBudget(formattedBudget: String, negative: Boolean) {
        (adapter.fragments[0] as? LorroTecOverviewFragment)?.updateBudget(formattedBudget, negative)
    }
    
    // ---------- Android Lifecycle ----------

    companion object ChallengeFragmentFactory {
        // Page shown when the pager is set up; shared by all instances
        private var selectedIndex: Int = 0

        fun newInstance(
            myChallenge: MyChallenge,
            tabIndex: Int?
        ): ChallengeSectionFragment {
            // A non-null tabIndex overwrites the shared page before the view exists. A null one
            // keeps whatever page was saved last.
            return ChallengeSectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "my_challenge",
                        myChallenge
                    )
                }
                tabIndex?.let {
                    setSelectedIndex(it)
                }

            }
        }

        @JvmStatic
        fun setSelectedIndex(index: Int) {
            selectedIndex = index
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChallengeSectionBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, so back presses while this fragment is active go
        // through navigateBack.
        onFragmentBackPressed(this) {
            handleBackPress()
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: arguments fill the view model, the pager reads it, and only then are
        // click handlers and observers attached.
        readArguments()
        setupViewPager()
        setupClickListeners()
        observeLiveData()
    }

    // ---------- Functions ----------

    fun updateIndicators(position: Int) {
        // Recolors every indicator: with position 1 of three, child 1 gets kb4_primary and
        // children 0 and 2 get kb4_secondary. This is skipped when the fragment has no activity.
        activity?.let { activity ->
            binding!!.indicatorsLayout.children.forEachIndexed { index, view ->
                val isSelected = position == index
                view.isSelected = isSelected

                val resId = if (isSelected) R.color.kb4_primary else R.color.kb4_secondary
                view.setBackgroundColor(activity.resolveColor(resId))
            }
        }
    }

    fun refreshCurrentSection() {

        // Reads the fragment behind the visible page through the pager's own adapter.
        val adapter = binding!!.pager.adapter as FragmentTabAdapter
        val getFragment = adapter.fragments[binding!!.pager.currentItem]

        // Stops if either this fragment or the page is detached, or if this fragment is not
        // resumed.
        val shouldScrollToTop = (isDetached || getFragment.isDetached)

        if (shouldScrollToTop) {
            return
        }

        if (!isResumed) {
            return
        }

        // Each known page type resets in its own way: lineup and comparison scroll to the top, and
        // ranking resets its current page. Any other page gets no reset.
        if (getFragment is LorroTecOverviewFragment) {
            getFragment.scrollToTop()
        } else if (getFragment is LannoLorFragment) {
            getFragment.resetCurrentPage()
        } else if (getFragment is TeamComparisonFragment) {
            getFragment.scrollToTop()
        }

        binding!!.motionLayout.apply {
            // When the header motion is not at its start, it goes back to the start and the app
            // bar is expanded again.
            if (progress != 0f) {
                transitionToStart()
                progress = 0f
                binding!!.appBarLayout.setExpanded(true)
            }
        }

    }
}
