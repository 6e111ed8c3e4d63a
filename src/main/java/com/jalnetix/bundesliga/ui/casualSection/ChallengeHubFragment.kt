/*
 * Runs the challenge hub screen. On view creation it may forward a challenge from its arguments to
 * the view model, then attaches LiveData observers, requests the user's challenges and listens for
 * results from the challenge section. An empty list of joined challenges pushes an onboarding
 * screen. A non-empty list fills a two-column grid sized from the screen width and then asks for
 * all challenges, which fill a horizontal list. One bottom sheet dialog is shared, with its
 * content switched between an options sheet and a swipe-to-leave sheet.
 */
package com.jalnetix.bundesliga.ui.casualSection

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.ui.home.HomeActivity
import app.model.ChallengeOverviewData
import api.response.ChallengesOverviewResponse
import api.response.MyChallengesResponse
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.LoadResult
import app.util.NotificationBanner
import app.util.Success
import app.util.CrashReporter
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.onFragmentBackPressed
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showToast
import app.util.screenWidth
import app.challenge.adapter.ChallengeChoiceAdapter
import app.challenge.adapter.ChallengeHubAdapter
import app.challenge.section.ChallengeSectionFragment
import app.lorrotec.viewmodel.CasualViewModel
import app.lannolor.LannoLorFragment
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.CasualSectionBinding
import app.ui.binding.LeagueHubItemMoreOptionsBinding
import app.ui.binding.LeaveLeagueBottomSheetBinding
import onboarding.ChallengesOnboardingFragment
import kotlin.math.roundToInt

class ChallengeHubFragment : Fragment() {
    /**
     * The view model is created lazily from the app-wide factory and is scoped to this fragment,
     * not to its view, so it outlives view recreation.
     */
    private val viewModel: CasualViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory).get(CasualViewModel::class.java)
    }

    /**
     * Stays null until setupChallengesGrid runs; buildExploreFragment passes -1 for either size
     * that is still null.
     */
    private var itemWidth: Int? = null
    private var itemHeight: Int? = null

    /**
     * One dialog serves both sheets. It reads the view's context, so it must first be touched
     * while the binding exists.
     */
    private val optionsDialog by lazy {
        BottomSheetDialog(requireBinding.root.context, R.style.RoundedTopBottomSheetDialog)
    }
    /**
     * Each lazy binding sets itself as the dialog content on first inflation, and the show methods
     * set it again every time, so the dialog shows the sheet last requested.
     */
    private val leaveBinding by lazy {
        LeaveLeagueBottomSheetBinding.inflate(layoutInflater).also { optionsDialog.setContentView(it.root) }
    }
    private val optionsBinding by lazy {
        LeagueHubItemMoreOptionsBinding.inflate(layoutInflater).also { optionsDialog.setContentView(it.root) }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: CasualSectionBinding? = null
    private val requireBinding get() = binding!!

    /**
     * The size pair, height first and then width, is captured once, when the adapter is first
     * used. A null second or third value from the options callback becomes an empty string.
     */
    private val challengesAdapter by lazy {
        ChallengeHubAdapter(
            Pair(itemHeight.intOrZero(), itemWidth.intOrZero()),
            { showChallengeOptions(it.first, it.second.orEmpty(), it.third.orEmpty()) },
            { viewModel.challengeChosen(it) }
        )
    }

    private val itemsAdapter by lazy {
        ChallengeChoiceAdapter { challengeId ->
            showFragmentInHome(
                ChallengeProfileFragment.newInstance(challengeId),
                "ChallengeProfileFragment"
            )
        }
    }

    /**
     * Height is width divided by 0.777, so items are taller than wide; for example a width of 300
     * gives 386.1, rounded to 386.
     */
    private fun calculateItemHeight(itemWidth: Int): Int {
        val aspectRatio = 0.777F
        return (itemWidth / aspectRatio).roundToInt()
    }

    /**
     * Screen width minus the two outer margins and one gap between the columns, halved for two
     * columns. For example, with a 1080 px screen and 48 px margins: (1080 - 96 - 48) / 2 = 468.
     */
    private fun calculateItemWidth(): Int {
        val appMargin = requireBinding.contentLayout.context.getDimenPixelSize(R.dimen.app_margin)
        val itemsMargin = requireBinding.contentLayout.context.getDimenPixelSize(R.dimen.app_margin)
        return ((screenWidth() - (2 * appMargin) - itemsMargin) / 2f).roundToInt()
    }

    companion object Factory {
        /**
         * The challenge is stored only when its id is not blank, so onViewCreated's containsKey
         * check skips challenges without an id. The hide flag is always stored.
         */
        fun newInstance(myChallenge: MyChallenge, shouldHidePreviousFragment: Boolean): ChallengeHubFragment {
            return ChallengeHubFragment().apply {
                this.arguments = Bundle().apply {
                    if (!myChallenge.challengeId.isNullOrBlank()) {
                        putParcelable("myChallenge", myChallenge)
                    }
                    putBoolean("shouldHidePreviousFragment", shouldHidePreviousFragment)
                }
            }
        }
    }

    private fun buildExploreFragment(userHasJoinedChallenges: Boolean = true): ExploreChallengesFragment =
        ExploreChallengesFragment.newInstance(itemWidth ?: -1, itemHeight ?: -1, userHasJoinedChallenges)

    private fun observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so observers are dropped when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.myChallengesResult.observe(viewLifecycleOwner, { result ->
            handleMyChallengesResult(result)
        })
        viewModel.allChallengesResult.observe(viewLifecycleOwner, { result ->
            handleChallengeItemsResult(result)
        })
        // Removes the challenge whose id is the pair's first value and shows a left-challenge
        // banner named by the second. If the grid becomes empty, onboarding is pushed, just as for
        // an empty first load.
        viewModel.challengeJoinedData.observe(viewLifecycleOwner) { joinData ->
            challengesAdapter.removeChallenge(joinData.first)
            activity?.also {
                NotificationBanner.show(
                    activity = it,
                    parentView = requireBinding.notificationLayout,
                    notificationType = NotificationBanner.NotificationType.LeftChallenge,
                    leagueName = joinData.second
                )
            }
            if (challengesAdapter.itemCount == 0) {
                addFragment(ChallengesOnboardingFragment.newInstance(), "ChallengeOnboardingTourFragment")
            }
        }
        // A chosen challenge opens its section only when its id is not blank.
        viewModel.chosenChallenge.observe(viewLifecycleOwner, { data ->
            data.challengeId.takeIf { !it.isNullOrBlank() }?.let {
                openChallengeSection(data)
            }
        })
        viewModel.shareLink.observe(viewLifecycleOwner) {
            shareLink(it)
        }
    }

    private fun handleChallengeItemsResult(result: LoadResult<ChallengesOverviewResponse>) {
        when(result) {
            is Success -> {
                showChallengeItems(result.data.challengeItems)
            }
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * A null error is ignored. A non-null error is logged, and while an activity is attached it is
     * also mapped to a message and shown as a toast.
     */
    private fun showError(error: Throwable?) {
        if (error != null) {
            CrashReporter.logException(error)
            val errorData = ErrorMapper.toErrorData(error)
            activity?.let { activity ->
                showToast(ErrorMapper.toMessage(activity, errorData))
            }
        }
    }

    /**
     * Does nothing for a null link. Otherwise it tracks the invite event and opens the system
     * chooser with the link as plain text.
     */
    private fun shareLink(link: String?) {
        link?.let {
            trackEvent(TrackingScreen.INVITE_FRIENDS.eventName)
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, link)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.app_name_in_app))
            startActivity(shareIntent)
        }
    }

    private fun showChallengeOptions(
        leagueId: String?,
        challengeId: String,
        challengeName: String
    ) {
        trackEvent(TrackingScreen.CHALLENGE_OPTIONS.eventName)
        // The content must be set again here because the leave sheet may have replaced it on an
        // earlier show.
        optionsDialog.setContentView(optionsBinding.root)

        optionsBinding.apply {
            nameTextView.text = challengeName

            leagueProfileTextView.text = context?.getString(R.string.challenge_options__challenge_profile)

            inviteFriendsLayout.setOnClickAction {
                viewModel.inviteFriendsClicked(challengeId)
            }

            showProfileLayout.setOnClickAction {
                // The sheet is dismissed before navigating so it does not stay over the profile
                // screen.
                optionsDialog.dismiss()
                showFragmentInHome(
                    ChallengeProfileFragment.newInstance(challengeId),
                    "ChallengeProfileFragment"
                )
            }

            leaveLeagueTextView.text = getString(R.string.challenge_options__leave_challenge)

            // The leave action gets leagueId (or an empty string), not challengeId; that value
            // reaches viewModel.leaveChallenge as its first argument. The same dialog switches
            // content instead of opening a second one.
            leaveLeagueLayout.setOnClickAction {
                showLeaveDialog(leagueId.orEmpty(), challengeName)
            }
        }

        optionsDialog.show()
    }

    private fun handleMyChallengesResult(result: LoadResult<MyChallengesResponse>) {
        when(result) {
            is Success -> showMyChallenges(result.data.listOfMyChallenges)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun leaveChallenge(challengeId: String, challengeName: String, managerId: String) {
        viewModel.leaveChallenge(challengeId, challengeName, managerId)
    }

    private fun openChallengeSection(
        challengeData: MyChallenge
    ) {
        // When the fragment was created with shouldHidePreviousFragment, the top entry of the
        // activity back stack is popped before the section is added.
        arguments?.getBoolean("shouldHidePreviousFragment", false)?.also { shouldHideFragment ->
            if (shouldHideFragment) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        // The section always opens on tab 0. Its tag is what scrollToTop looks up.
        addFragment(
            ChallengeSectionFragment.newInstance(
                myChallenge = challengeData,
                tabIndex = 0
            ),
            "ChallengeSectionFragment"
        )
    }

    private fun registerResultListener() {
        // Pushes values reported by the challenge section into the grid. A missing string key
        // gives null, and a missing long or int key gives 0.
        setFragmentResultListener("ChallengeSectionFragment_Data_Changed") { _, bundle ->
            val leagueId = bundle.getString("RESULT_DATA_CHANGED_LEAGUE_ID")
            val competitionId = bundle.getString("RESULT_DATA_CHANGED_COMPETITION_ID")
            val remainingBudget = bundle.getLong("RESULT_DATA_CHANGED_REMAINING_BUDGET")
            val bestLineupsCount = bundle.getInt("RESULT_DATA_CHANGED_LINED_UP_PLAYERS_COUNT")

            challengesAdapter.updateChallenge(
                leagueId,
                competitionId,
                remainingBudget,
                bestLineupsCount
            )
        }
    }

    private fun showChallengeItems(data: List<ChallengeOverviewData>) {
        // The adapter check makes the setup run once per view. A recreated view gets a new
        // RecyclerView, which is attached to the same lazy adapter instance.
        if (requireBinding.exploreChallengesList.adapter == null) {
            setupItemsRecycler()
        }
        itemsAdapter.setChallenges(data)
    }

    private fun setupItemsRecycler() {
        requireBinding.exploreChallengesList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = itemsAdapter
        }
    }

    private fun setupChallengesGrid() {
        // The sizes must be computed before challengesAdapter is first touched, because the
        // adapter captures them when it is created.
        itemWidth = calculateItemWidth()
        itemHeight = calculateItemHeight(itemWidth.intOrZero())

        requireBinding.challengesList.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = challengesAdapter
        }
    }

    private fun showMyChallenges(data: List<MyChallenge>) {
        // For an empty list, only onboarding is shown and all challenges are never requested. For
        // a non-empty list, all challenges are fetched, the grid is set up once, and then the data
        // is set.
        if (data.isEmpty()) {
            addFragment(ChallengesOnboardingFragment.newInstance(), "ChallengeOnboardingTourFragment")
        } else {
            viewModel.getAllChallenges() // only fetch all if the user has joined challenges
            if (requireBinding.challengesList.adapter == null) {
                setupChallengesGrid()
            }
            challengesAdapter.setChallenges(data)
        }
    }

    private fun showLeaveDialog(challengeId: String, challengeName: String) {
        optionsDialog.setContentView(leaveBinding.root)
        leaveBinding.apply {
            // Resets the slider so a swipe left partly done on an earlier show starts from zero.
            swipeToActionLayout.resetProgress()

            descriptionText.text = getString(R.string.leave_challenge_info__message)

            warningText.text = getString(R.string.leave_challenge_info__disclaimer)

            swipeToActionLayout.setAction(getString(R.string.challenge_options__leave_challenge))

            val currentUser = viewModel.currentUser
            // Falls back to an empty manager id when there is no current user; that empty id is
            // then used for both the avatar and the leave request.
            val managerId = currentUser?.userId.orEmpty()
            val managerName = currentUser?.name
            ImageLoader.loadManagerAvatar(managerImage.context, managerId, managerImage, R.drawable.manager_placeholder)

            nameText.text = managerName

            // A completed swipe closes the sheet first and then asks the view model to leave.
            swipeToActionLayout.setOnAction {
                optionsDialog.dismiss()
                leaveChallenge(challengeId, challengeName, managerId)
            }
        }
        optionsDialog.show()
    }

    /**
     * Adds the fragment on top of this fragment's content layout through the parent manager and
     * pushes it to the back stack under the same tag. commitAllowingStateLoss lets the transaction
     * run even after state has been saved, but it may then be lost on restore.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction()
            .setTranslateAnimations()
            .add(requireBinding.contentLayout.id, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /**
     * Acts only when the host is HomeActivity: it hides the bottom navigation and adds the
     * fragment to the home holder. Because no tag is passed to add, findFragmentByTag cannot find
     * these fragments.
     */
    private fun showFragmentInHome(fragment: Fragment, tag: String) {
        (activity as? HomeActivity)?.also { homeActivity ->
            homeActivity.hideBottomNavigation()
            homeActivity.supportFragmentManager.beginTransaction()
                .setTranslateAnimations()
                .add(R.id.fragment_holder_layout, fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CasualSectionBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Before the binding is dropped, every added ChallengeSectionFragment in the parent
        // manager has its added LannoLorFragment children paused.
        parentFragmentManager.fragments.forEach { fragment ->
            if (fragment is ChallengeSectionFragment && fragment.isAdded) {
                fragment.childFragmentManager.fragments.forEach {
                    if (it is LannoLorFragment && it.isAdded) {
                        it.pauseChildFragments()
                    }
                }
            }
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the typed getParcelable on API 33 and later and the older overload below that.
        // challengeChosen runs before observeViewModel, so any resulting chosenChallenge value
        // reaches the observer only when it is attached.
        arguments?.takeIf { it.containsKey("myChallenge") }
            ?.let {
                val myChallengeData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("myChallenge", MyChallenge::class.java)
                } else it.getParcelable<MyChallenge>("myChallenge")

                if (myChallengeData != null) viewModel.challengeChosen(myChallengeData)
            }

        // Observers are attached before getMyChallenges so its result is handled.
        observeViewModel()
        viewModel.getMyChallenges()
        setupClickListeners()
        registerResultListener()
        trackEvent(TrackingScreen.CHALLENGE_HUB.eventName)
    }

    private fun setupClickListeners() {
        onFragmentBackPressed(viewLifecycleOwner) {

        }

        // The bottom navigation is hidden here and again inside showFragmentInHome; nothing
        // happens if the host is not HomeActivity.
        requireBinding.seeArchiveTextView.setOnClickAction {
            (activity as? HomeActivity)?.also { homeActivity ->
                homeActivity.hideBottomNavigation()

                showFragmentInHome(
                    ChallengesArchiveFragment.newInstance(),
                    "ChallengesArchiveFragment"
                )
            }
        }

        requireBinding.seeAllChallengesTextView.setOnClickAction {
            addFragment(buildExploreFragment(), "ChallengesExploreFragment")
        }
    }

    /**
     * If a section fragment tagged "ChallengeSectionFragment" is in the parent manager, it is
     * refreshed instead of scrolled. Otherwise the hub scrolls to the top over 250 ms, and
     * requireBinding throws if the view is gone.
     */
    fun scrollToTop() {
        val fragment = parentFragmentManager.findFragmentByTag("ChallengeSectionFragment")
        val homeFragment = fragment as? ChallengeSectionFragment
        if (homeFragment != null) {
            homeFragment.refreshCurrentSection()
        } else {
            requireBinding.nestedScrollView.smoothScrollTo(0, 0, 250) // scroll to top with animation
        }
    }
}
