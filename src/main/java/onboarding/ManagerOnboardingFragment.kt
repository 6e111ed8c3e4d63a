/*
 * Shows the manager onboarding tour: a tabbed image pager, three bullet lists, text links and a
 * horizontal list of recommended leagues loaded through a view model. Setup runs once per created
 * view in onViewCreated, filling static content from resource lists, then observing the view
 * model's LiveData before asking it to load. Each load result flows through dispatchResult into
 * handleLeaguesResult, which fills a fresh adapter, shows an error toast or hides the leagues
 * section. Links and league taps either add another fragment over this one with a back stack
 * entry, or start the create-league activity. The binding exists only between onCreateView and
 * onDestroyView, and helpers that touch views reach it through getBinding.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.RecommendedLeaguesResponse
import app.util.ActivityTransitions
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.makeGone
import app.util.resolveColor
import app.util.setCompoundStartIcon
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showErrorToast
import app.enums.TrackingScreen
import app.events.trackEvent
import app.fentero.FenteRoFragment
import app.ui.binding.ManagerOnboardingTourBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.game.createLeague.CreateNewLeagueActivity
import league.selection.PelvoMexFragment
import ui.onboarding.ManagerOnboardingViewModel

class ManagerOnboardingFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it there stops the fragment
     * from holding a destroyed view hierarchy.
     */
    private var binding: ManagerOnboardingTourBinding? = null

    /**
     * Deferred with lazy so the provider is queried only once the fragment is in use, and the same
     * instance is reused afterwards.
     */
    private val viewModel = lazy(::createViewModel)

    private val leagueAdapter = lazy(::createLeagueAdapter)

    private fun getSlideImages(): List<Int> = listOf(
        R.drawable.img_manager_onboarding_slide_one,
        R.drawable.img_manager_onboarding_slide_two,
        R.drawable.img_manager_onboarding_slide_three,
        R.drawable.img_manager_onboarding_slide_four,
        R.drawable.img_manager_onboarding_slide_five,
    )

    /**
     * Tab titles are looked up by pager position, so this list keeps the same order and count as
     * the slide images above.
     */
    private fun getNavigationTitles(): List<Int> = listOf(
        R.string.manager_landingpage_navigation_lineup,
        R.string.manager_landingpage_navigation_team_building,
        R.string.manager_landingpage_navigation_transfers,
        R.string.manager_landingpage_navigation_livematchday,
        R.string.manager_landingpage_navigation_ranking
    )

    private fun getSection1Bullets(): List<ManagerOnboardingTourTitlesData> = listOf(
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_onboarding_plus,
            title = R.string.manager_landingpage_stage_bullet_1
        ),
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_onboarding_plus,
            title = R.string.manager_landingpage_stage_bullet_2
        ),
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_onboarding_plus,
            title = R.string.manager_landingpage_stage_bullet_3
        ),
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_onboarding_plus,
            title = R.string.manager_landingpage_stage_bullet_4
        ),
    )

    /**
     * The fourth bullet here is the only one across all three sections that sets a text color
     * override.
     */
    private fun getSection2Bullets(): List<ManagerOnboardingTourTitlesData> = listOf(
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_accept_secondary,
            title = R.string.manager_landingpage_section_2_bullet_1
        ),
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_accept_secondary,
            title = R.string.manager_landingpage_section_2_bullet_2
        ),
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_accept_secondary,
            title = R.string.manager_landingpage_section_2_bullet_3
        ),
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_accept_secondary,
            title = R.string.manager_landingpage_section_2_bullet_4,
            textColor = R.color.kb4_alert
        ),
    )

    private fun getSection3Bullets(): List<ManagerOnboardingTourTitlesData> = listOf(
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_onboarding_plus,
            title = R.string.manager_landingpage_section_3_bullet_1
        ),
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_onboarding_plus,
            title = R.string.manager_landingpage_section_3_bullet_2
        ),
        ManagerOnboardingTourTitlesData(
            drawable = R.drawable.ic_onboarding_plus,
            title = R.string.manager_landingpage_section_3_bullet_3
        ),
    )

    /**
     * Matches the observer callback signature and forwards each emitted result unchanged.
     */
    private fun dispatchResult(result: LoadResult<RecommendedLeaguesResponse>) {
        handleLeaguesResult(result)
    }

    private fun getViewModel(): ManagerOnboardingViewModel = viewModel.value

    private fun getLeagueAdapter(): LeagueAdapter = leagueAdapter.value

    /**
     * Throws IllegalStateException when called outside the view's lifetime, for example from a
     * callback that outlives the view.
     */
    private fun getBinding(): ManagerOnboardingTourBinding = checkNotNull(binding)

    private fun setImages() {
        getBinding().apply {
            stageImageView.setImageResource(R.drawable.img_manager_onboarding_stage)
            contentImageView.setImageResource(R.drawable.img_manager_onboarding_content)
        }
    }

    private fun setupTextLinks() {
        getBinding().apply {
            findLeagueTextView.setOnClickAction {
                openGameManager()
            }

            createTeamTextView.setOnClickAction {
                openGameManagerForTeam()
            }

            createLeagueTextView.setOnClickAction {
                openCreateLeague()
            }

            recommendedLeaguesExploreTitleTextView.setOnClickAction {
                openGameManagerForExplore()
            }
        }
    }

    /**
     * The observer is registered before the load is requested, so the result reaches
     * dispatchResult; bullets are appended into a freshly inflated binding each time, so a
     * recreated view gets no duplicates.
     */
    private fun setupViews() {
        setImages()
        populateBullets()
        setupTextLinks()
        setupViewPager()
        observeLeagues()
        getViewModel().loadRecommendedLeagues()
    }

    private fun setupViewPager() {
        getBinding().apply {
            // With five slides, keeping up to five pages on each side alive means every slide
            // stays created while swiping.
            pager.offscreenPageLimit = 5
            pager.adapter = TourImageAdapter(getSlideImages())
            // The mediator calls applyTabTitle for each page to label its tab; attach() is what
            // links the tabs to the pager.
            TabLayoutMediator(tabsLayout, pager) { tab, position ->
                applyTabTitle(tab, position)
            }.attach()
        }
    }

    private fun applyTabTitle(tab: TabLayout.Tab, position: Int) {
        // There are five titles, so a position of five or more would throw
        // IndexOutOfBoundsException.
        tab.setText(getString(getNavigationTitles()[position]))
    }

    /**
     * Uses add, not replace, into this fragment's container, so this view stays underneath. The tag names the
     * back stack entry.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        fragmentTransaction.add(id, fragment, tag)
        fragmentTransaction.setTranslateAnimations()
        // A back press pops this entry, removing the added fragment and revealing this view again.
        fragmentTransaction.addToBackStack(tag)
        // Permits committing after state is saved; in that case the transaction can be lost if the
        // activity is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun openGameManager() {
        // The team and explore links push this same fragment with identical arguments and tag.
        showFragment(PelvoMexFragment.newInstance(false, fromOnboarding = true), "GameManagerFragment")
    }

    private fun openCreateLeague() {
        // Does nothing when the fragment has no activity, such as after detaching.
        activity?.let {
            ActivityTransitions.startWithTransition(
                it,
                CreateNewLeagueActivity.createIntent(it),
                ActivityTransitions.EnterTransition.NATURAL
            )
        }
    }

    private fun openGameManagerForTeam() {
        showFragment(PelvoMexFragment.newInstance(false, fromOnboarding = true), "GameManagerFragment")
    }

    private fun openGameManagerForExplore() {
        showFragment(PelvoMexFragment.newInstance(false, fromOnboarding = true), "GameManagerFragment")
    }

    private fun observeLeagues() {
        // Bound to the view lifecycle, so results arrive only while the view is started and the
        // observer is dropped when the view is destroyed; a recreated view re-registers and
        // receives the latest value again.
        viewModel.value.recommendedLeagues.observe(viewLifecycleOwner, this::dispatchResult)
    }

    private fun showLeagues(data: RecommendedLeaguesResponse) {
        getBinding().recommendedLeaguesList.run {
            // A new layout manager and adapter are set for every result, so a later result
            // replaces the previous adapter instead of adding to it.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val freshAdapter = createLeagueAdapter()
            adapter = freshAdapter
            // Null or empty leagues hide the section; e.g. leagues = [] leaves the fresh adapter
            // empty and the title, explore link and list gone.
            if (data.leagues.isNullOrEmpty()) {
                hideRecommendedLeagues()
            } else {
                freshAdapter.addItems(data.leagues)
            }
        }
    }

    private fun handleLeaguesResult(result: LoadResult<RecommendedLeaguesResponse>) {
        when (result) {
            is Success -> {
                showLeagues(result.data)
            }
            is ErrorResult -> {
                // An error keeps the section as it is and only shows a toast, using the scroll
                // root's context.
                getBinding().scrollRoot.context.showErrorToast(result.error)
            }
            else -> {
                // Any LoadResult that is neither Success nor ErrorResult hides the section.
                hideRecommendedLeagues()
            }
        }
    }

    private fun openFenteRo(leagueId: String) {
        val fenteRo = FenteRoFragment.newInstance(leagueId)
        showFragment(fenteRo, "FenteRoFragment")
    }

    /**
     * Each league tap passes its ID to onLeagueClicked, which adds that league's FenteRoFragment
     * on top of this one.
     */
    private fun createLeagueAdapter(): LeagueAdapter = LeagueAdapter(::onLeagueClicked)

    private fun onLeagueClicked(leagueId: String) = openFenteRo(leagueId)

    private fun createViewModel(): ManagerOnboardingViewModel =
        ViewModelProvider(this, App.instance.viewModelFactory)[ManagerOnboardingViewModel::class.java]

    private fun createBulletView(item: ManagerOnboardingTourTitlesData): TextView {
        val context = getBinding().root.context
        // Inflated without a parent, so the item root's layout params are dropped and the
        // container's defaults apply; the layout root must be a TextView or the cast throws.
        val textView = LayoutInflater.from(context).inflate(
            R.layout.layout_onboarding_title_item,
            null, false
        ) as TextView
        textView.text = context.getString(item.title)
        textView.setCompoundStartIcon(item.drawable)
        // Only items with a color override change the text color; the others keep the layout's
        // color.
        item.textColor?.let {
            textView.setTextColor(context.resolveColor(it))
        }
        return textView
    }

    /**
     * Pairs each bullet list with its container and appends items in list order, so the on-screen
     * order follows the lists above.
     */
    private fun populateBullets() = (listOf(
        getSection1Bullets() to getBinding().onboardingFirstTitles,
        getSection2Bullets() to getBinding().onboardingSecondTitles,
        getSection3Bullets() to getBinding().onboardingThirdTitles
    )).forEach { (section, containerView) ->
        section.forEach { item ->
            containerView.addView(createBulletView(item))
        }
    }

    /**
     * Hides the title, explore link and list together, as one section.
     */
    private fun hideRecommendedLeagues() = getBinding().run {
        recommendedLeaguesTitleTextView.makeGone()
        recommendedLeaguesExploreTitleTextView.makeGone()
        recommendedLeaguesList.makeGone()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager attaches the returned root
        // itself.
        binding = ManagerOnboardingTourBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Logged each time the view is created, so a recreated view reports the screen again.
        trackEvent(TrackingScreen.ONBOARDING_MANAGER.eventName)
    }

    companion object {
        /**
         * Plain constructor call; no arguments bundle is set.
         */
        fun create(): ManagerOnboardingFragment = ManagerOnboardingFragment()
    }
}
