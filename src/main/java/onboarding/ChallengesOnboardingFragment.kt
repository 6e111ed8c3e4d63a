/*
 * Builds the challenges onboarding screen: two bullet lists from fixed string and drawable
 * resources, a two-column grid of recommended challenges from a view model, and two links to an
 * explore screen. onCreateView inflates the binding, then onViewCreated runs setupViews, which
 * fills the bullets, wires the links, observes the view model and requests a load. Each load
 * result goes through handleResult. It shows the grid, an error toast, or hides the list. Tapping
 * a challenge or a link adds another fragment over this one's scroll root and pushes it on the
 * back stack. The binding exists only between onCreateView and onDestroyView.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import api.response.RecommendedChallengesResponse
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.makeGone
import app.util.resolveColor
import app.util.setCompoundStartIcon
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showErrorToast
import app.challenge.adapter.ChallengeChoiceAdapter
import app.enums.RankingCriterion
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.ChallengeOverviewData
import app.model.RecommendedChallengeData
import app.ui.binding.ChallengeOnboardingTourBinding
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.casualSection.ChallengeProfileFragment
import com.jalnetix.bundesliga.ui.casualSection.ExploreChallengesFragment
import com.jalnetix.bundesliga.ui.home.HomeActivity
import ui.onboarding.ChallengeOnboardingViewModel

class ChallengesOnboardingFragment : Fragment() {

    /**
     * createViewModel passes this fragment as the ViewModelProvider owner, so the view model is
     * scoped to the fragment, not to the host activity.
     */
    companion object ChallengesOnboardingFactory {
        fun newInstance() = ChallengesOnboardingFragment()

        private fun createViewModel(fragment: ChallengesOnboardingFragment) = ViewModelProvider(fragment, App.instance.viewModelFactory)
                .get(ChallengeOnboardingViewModel::class.java)
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; getBinding throws a NullPointerException if
     * it is read outside that window.
     */
    private var binding: ChallengeOnboardingTourBinding? = null
    private val getBinding get() = binding!!

    /**
     * Lazy, so the view model is first fetched from setupViews, once the view exists.
     */
    private val viewModel: ChallengeOnboardingViewModel by lazy { createViewModel(this) }
    private val getViewModel get() = viewModel

    /**
     * Created once per fragment instance and reused if the view is recreated; its click callback
     * forwards the challenge id to openChallengeProfile.
     */
    private val challengeOpener: ChallengeChoiceAdapter by lazy { createChallengeOpener() }
    private val adapter get() = challengeOpener

    private fun openExploreChallenges() {
        val fragment = ExploreChallengesFragment.newInstance(itemWidth = -1, itemHeight = -1, userHasJoinedChallenges = true)
        showFragment(fragment, "ChallengesExploreFragment")
    }

    /**
     * Adds rather than replaces, so this fragment's view stays underneath the new one inside
     * scrollRoot; the same tag names the back-stack entry so Back pops it. commitAllowingStateLoss
     * commits even after state is saved, at the cost of the transaction not being restored. Bottom
     * navigation is shown only when the host is a HomeActivity; other hosts skip that step.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
        transaction.add(getBinding.scrollRoot.id, fragment, tag)
        transaction.setTranslateAnimations()
        transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
        (activity as? HomeActivity)?.showBottomNavigation()
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and never
        // touches a cleared binding.
        getViewModel.recommendedChallenges.observe(viewLifecycleOwner) { result -> handleResult(result) }
    }

    /**
     * Keeps the response order and maps each item with a null second field and the UNKNOWN ranking
     * value; a null response yields an empty list.
     */
    private fun toListItems(response: ArrayList<RecommendedChallengeData>?): ArrayList<ChallengeOverviewData> {
        val managerChallenges = ArrayList<ChallengeOverviewData>()

        response?.forEach { item ->
            managerChallenges.add(ChallengeOverviewData(item.challengeId, null, item.organizerImageUrl,item.backgroundUrl, item.startDate, RankingCriterion.UNKNOWN.value))
        }

        return managerChallenges
    }

    /**
     * Inflated with a null parent, so the XML root layout params are dropped and addView supplies
     * defaults; the text color is changed only when the item carries one.
     */
    private fun createBulletView(item: ManagerOnboardingTourTitlesData): TextView {
        val context = getBinding.root.context
        val text = LayoutInflater.from(context).inflate(R.layout.layout_onboarding_title_item, null, false) as TextView
        text.setText(context.getString(item.title))
        text.setCompoundStartIcon(item.drawable)
        item.textColor?.let{ colorRes -> text.setTextColor(resolveColor(context, colorRes)) }

        return text
    }

    /**
     * All four stage bullets use the same plus icon and the layout's default text color.
     */
    private fun stageBullets(): List<ManagerOnboardingTourTitlesData> {
        return listOf(
                ManagerOnboardingTourTitlesData(R.drawable.ic_onboarding_plus_purple, R.string.challenges_landingpage_stage_bullet_1),
                ManagerOnboardingTourTitlesData(R.drawable.ic_onboarding_plus_purple, R.string.challenges_landingpage_stage_bullet_2),
                ManagerOnboardingTourTitlesData(R.drawable.ic_onboarding_plus_purple, R.string.challenges_landingpage_stage_bullet_3),
                ManagerOnboardingTourTitlesData(R.drawable.ic_onboarding_plus_purple, R.string.challenges_landingpage_stage_bullet_4)
        )
    }

    /**
     * Only the fourth section bullet passes a color resource, so only it differs in text color.
     */
    private fun sectionBullets(): List<ManagerOnboardingTourTitlesData> {
        return listOf(
                ManagerOnboardingTourTitlesData(R.drawable.ic_accept_secondary, R.string.challenges_landingpage_section_1_bullet_1),
                ManagerOnboardingTourTitlesData(R.drawable.ic_accept_secondary, R.string.challenges_landingpage_section_1_bullet_2),
                ManagerOnboardingTourTitlesData(R.drawable.ic_accept_secondary, R.string.challenges_landingpage_section_1_bullet_3),
                ManagerOnboardingTourTitlesData(
                        R.drawable.ic_accept_secondary,
                        R.string.challenges_landingpage_section_1_bullet_4,
                        R.color.onboarding_purple_color
                )
        )
    }

    /**
     * Pairs each bullet list with its container and only appends views, so it relies on running
     * once per inflated view, which setupViews does.
     */
    private fun populateBullets() {
        val binding = getBinding
        listOf(
                stageBullets() to binding.onboardingFirstTitles,
                sectionBullets() to binding.onboardingSecondTitles
        ).forEach { (bullets, container) ->
            bullets.forEach { bullet ->
                container.addView(createBulletView(bullet))
            }
        }
    }

    /**
     * The layout manager uses two spans per row. A null or empty challenge list hides the list
     * instead of giving the adapter an empty list.
     */
    private fun showChallenges(data: RecommendedChallengesResponse) {
        val list = getBinding.recommendedChallengesList
        list.layoutManager = GridLayoutManager(list.context, 2)
        list.adapter = adapter
        if(data.challenges.isNullOrEmpty()) {
            showEmpty()
        } else {
            adapter.setChallenges(toListItems(data.challenges))
        }
    }

    /**
     * Success fills the grid, ErrorResult shows a toast built from the error, and every other
     * LoadResult subtype hides the list.
     */
    private fun handleResult(result: LoadResult<RecommendedChallengesResponse>) {
        when(result) {
            is Success -> showChallenges(result.data)
            is ErrorResult -> getBinding.scrollRoot.context.showErrorToast(result.error)
            else -> showEmpty()
        }
    }

    private fun showEmpty() {
        getBinding.recommendedChallengesList.makeGone()
    }

    private fun createChallengeOpener(): ChallengeChoiceAdapter {
        return ChallengeChoiceAdapter { challengeId -> openChallengeProfile(challengeId) }
    }

    private fun openChallengeProfile(challengeId: String) {
        showFragment(ChallengeProfileFragment.newInstance(challengeId), "ChallengeProfileFragment")
    }

    /**
     * Both links open the same explore screen.
     */
    private fun setupClickListeners() {
        getBinding.findChallengeTextView.setOnClickAction { openExploreChallenges() }
        getBinding.exploreChallengesTextView.setOnClickAction { openExploreChallenges() }
    }

    /**
     * Observation is registered before the load is requested, and a fresh load is requested each
     * time the view is created.
     */
    private fun setupViews() {
        populateBullets()
        setupClickListeners()
        observeData()
        getViewModel.loadRecommendedChallenges()
    }

    /**
     * attachToParent is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChallengeOnboardingTourBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The screen event is sent on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        trackEvent(TrackingScreen.ONBOARDING_CHALLENGE.eventName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
