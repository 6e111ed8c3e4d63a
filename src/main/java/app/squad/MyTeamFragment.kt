package app.squad

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieDrawable
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.util.currentMillis
import app.util.findCompetition
import app.util.fadeIn
import app.util.fadeOut
import app.util.isVisibleView
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.parseMillisOrZero
import app.util.resolveDrawable
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.CompetitionCountdownTimer
import app.events.trackEvent
import app.model.mapToAppConfigData
import app.ui.binding.MyTeamBinding
import app.league.IxteLorFragment
import ui.pitch.LiveFragment
import versioncheck.UpsellingBottomSheet
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit

class MyTeamFragment : Fragment() {
    private var binding: MyTeamBinding? = null
    private var countDownTimer: CountDownTimer? = null
    private var animationJob: Job? = null
    private var colonAnimationJob: Job? = null

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private val viewModel by lazy { createViewModel() }

    private var keepStateOnResume = true

    private fun createViewModel(): MyTeamViewModel =
        ViewModelProvider(
            this,
            App.instance.viewModelFactory,
        )[MyTeamViewModel::class.java]

    override fun onDestroyView() {
        // The timer's callbacks call requireBinding, so the timer is cancelled before the binding
        // is cleared to avoid a tick hitting a null binding.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        binding = null
    }

    private fun openUpgradeAccount() {
        activity?.let {
            val intent = UpgradeAccountActivity.createIntent(it)
            activityResultLauncher.launchWithTransition(activity, intent = intent)
        }
    }

    private fun openLiveManagerPreview() {
        activity?.let { activity ->
            activity.supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_holder_layout_for_results,
                    LivePitchFragment.newInstance(
                        ScreenData(
                            competitionId = viewModel.leagueData.competitionId,
                            leagueId = viewModel.leagueData.leagueId,
                            navigationSection = NavigationSection.MANAGER.section,
                        )
                    ),
                    "MyTeamLivePreviewFragment"
                )
                .commitAllowingStateLoss()
        }
    }

    private fun replaceFragment(
        fragmentManager: FragmentManager,
        @IdRes containerViewId: Int,
        fragment: Fragment,
        backStackString: String? = null,
        tag: String
    ) {
        // parentFragmentManager throws when the fragment is not added, so the transaction is
        // skipped in that case.
        if (isAdded) {
            fragmentManager.beginTransaction().apply {
                replace(containerViewId, fragment, tag)
                backStackString?.let {
                    addToBackStack(it)
                }
                // Allows committing after state is saved. Such a transaction may be lost if the
                // activity is restored.
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Starts the countdown timer until live data is available.
     *
     * - Displays countdown in `liveMatchDayCountDown.bindData(...)`
     * - If the period is at least one day, updates every minute; otherwise every second
     * - Stops the timer via `stopCountDown()` once it finishes
     * - Immediately begins the colon separator animations
     *
     * @param period Countdown period in milliseconds until live start
     */
    private fun startCountDown(period: Long) {
        requireBinding().liveMatchDayCountDown.makeVisible()
        // toDays truncates, so 86_400_000 ms (one day) ticks every minute, while 86_399_999 ms
        // ticks every second.
        val countDownInterval =
            if (TimeUnit.MILLISECONDS.toDays(period) > 0) DateUtils.MINUTE_IN_MILLIS
            else DateUtils.SECOND_IN_MILLIS
        if (countDownTimer == null) {
            countDownTimer = CompetitionCountdownTimer(period, countDownInterval,
                onTick = { requireBinding().liveMatchDayCountDown.bindData(it) },
                onFinished = { stopCountDown() }).start()
        } else {
            countDownTimer?.start()
        }
        startColonAnimations(requireBinding().liveMatchDayCountDown.viewsForAnimation)
    }

    /**
     * Configures the lineup/live switch view and its click listeners.
     *
     * - Binds live-pitch permission state
     * - Shows lineup fragment when lineup clicked
     * - Shows the main live content when live clicked
     */
    private fun setupSwitchItem() {
        // Needed because this also runs from the delayed post in stopCountDown, possibly after the
        // fragment has left.
        if (!isAdded || isDetached || binding == null) return
        requireBinding().switchItemView.bind(
            { showLineupFragment() },
            { showMainContent() },
            viewModel.isLivePitchEnabled,
        )
    }

    /**
     * Registers activity result handler to refresh ranking and pitch permissions when the upgrade account activity returns.
     *
     * - On result code 52, refreshes ranking fragment and reloads view model data
     */
    private fun registerResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 52) {
                (parentFragment as? IxteLorFragment)?.refreshRanking()
                viewModel.loadDataFromStore()
                requireBinding().switchItemView.setLivePitchPermission(viewModel.isLivePitchEnabled)
            }
        }
    }

    /**
     * Shows the lineup fragment in the lineup holder, if not already shown.
     *
     * - Cancels and hides the lottie animation
     * - Updates header text
     * - Begins bounce animation for player count
     * - Replaces lineup fragment with SquadFragment
     */
    private fun showLineupFragment() {
        // This guard keeps repeated switch clicks or countdown updates from replacing the lineup
        // and resetting its scroll and state.
        if (findLineupFragment() == null) {
            requireBinding().nestedScrollView.scrollTo(0, 0)
            requireBinding().liveAnimationView.apply {
                cancelAnimation()
                makeGone()
            }
            requireBinding().playersCountText.makeVisible()
            requireBinding().lineUpTitleText.text =
                getString(R.string.lineup_section__headline__lineup)
            requireBinding().lineUpTitleText.makeVisible()
            startBounceAnimation()
            replaceFragment(
                fragmentManager = parentFragmentManager,
                containerViewId = requireBinding().fragmentLineupHolder.id,
                fragment = SquadFragment.newInstance(viewModel.leagueData),
                tag = "MyTeamLineupFragment"
            )
        }
    }

    /**
     * Shows the live fragment in the lineup holder, if not already shown.
     *
     * - Makes lottie animation visible and starts it
     * - Cancels any running bounce animation
     * - Hides player count bubble
     * - Updates header text
     * - Replaces live fragment with LiveFragment
     */
    private fun showLiveFragment() {
        if (findLiveFragment() == null) {
            requireBinding().nestedScrollView.scrollTo(0, 0)
            requireBinding().liveAnimationView.apply {
                makeVisible()
                playAnimation()
                repeatCount = LottieDrawable.INFINITE
            }
            // Stops the bounce loop because the player count is hidden in live mode.
            animationJob?.cancel()
            requireBinding().playersCountText.makeGone()
            requireBinding().lineUpTitleText.text =
                getString(R.string.squad__my11__title)
            requireBinding().lineUpTitleText.makeVisible()
            replaceFragment(
                fragmentManager = parentFragmentManager,
                containerViewId = requireBinding().fragmentLineupHolder.id,
                fragment = LiveFragment.newInstance(
                    ScreenData(
                        competitionId = viewModel.leagueData.competitionId,
                        leagueId = viewModel.leagueData.leagueId,
                        navigationSection = NavigationSection.MANAGER.section,
                    )
                ),
                tag = "MyTeamLiveFragment"
            )
        }
    }

    private fun showLivePitchSheet() {
        UpsellingBottomSheet(
            type = UpsellingBottomSheet.UpsellingType.LIVE_PITCH,
            onClickUpgrade = ::openUpgradeAccount,
            onClickClose = ::openLiveManagerPreview
        ).showIn(parentFragmentManager)
    }

    private fun observeLeagueId() {
        viewModel.matchDayStartDateLiveData.observe(viewLifecycleOwner) { startDateString ->
            startDateString?.let {
                // An unparsable date parses to zero and gives a negative remainder, so it stops
                // the countdown. Example: a start 120_000 ms after now counts down 2 minutes,
                // ticking each second.
                val remainingMillis = startDateString.parseMillisOrZero() - currentMillis()
                if (remainingMillis > 0) {
                    startCountDown(remainingMillis)
                    // While the countdown runs, the switch is hidden and the lineup is forced, so
                    // the live view cannot be opened before the match day starts.
                    requireBinding().switchItemView.makeGone()
                    showLineupFragment()
                } else {
                    stopCountDown()
                }
            }
        }
    }

    fun resetResumeFlag() {
        keepStateOnResume = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MyTeamBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * Shows the live fragment if live pitch is enabled, otherwise the upselling sheet.
     */
    private fun showMainContent() {
        if (viewModel.isLivePitchEnabled == true) {
            showLiveFragment()
        } else {
            showLivePitchSheet()
        }
    }

    /** Returns the live fragment if the parent fragment manager holds it, otherwise null. */
    private fun findLiveFragment(): LiveFragment? {
        // These tags must match the ones passed to replaceFragment, or the lookups return null and
        // fragments get replaced again.
        return parentFragmentManager.findFragmentByTag("MyTeamLiveFragment") as? LiveFragment
    }

    /** Returns the lineup fragment if the parent fragment manager holds it, otherwise null. */
    private fun findLineupFragment(): SquadFragment? {
        return parentFragmentManager.findFragmentByTag("MyTeamLineupFragment") as? SquadFragment
    }

    private fun requireBinding(): MyTeamBinding {
        // Throws outside the onCreateView to onDestroyView window. Delayed callbacks must stop
        // before the view is destroyed.
        return binding!!
    }

    private fun loadLeagueData() {
        // The typed getParcelable exists only from API 33, and the untyped one is deprecated
        // there.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ld", LeagueData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<LeagueData>("ld")
        }
        data?.let { leagueData ->
            viewModel.leagueData = leagueData
            val competition = findCompetition(leagueData.competitionId)
            viewModel.appConfigData = competition?.mapToAppConfigData()
        }
        // Clearing the arguments means a recreated view finds no "ld" here, so the view model
        // keeps the league it already holds, such as one set by onLeagueChanged, instead of
        // falling back to the initial league.
        arguments?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again for each new view.
        observeLeagueId()
        registerResultLauncher()
        loadLeagueData()
        viewModel.loadDataFromStore()
    }

    fun onLeagueChanged(leagueId: String, competitionId: String) {
        // A change to the same league id is ignored. Child fragments reload only while resumed.
        if (isAdded && !isDetached && !leagueId.equals(viewModel.leagueData.leagueId)) {
            countDownTimer?.cancel()
            // Nulling the timer makes the next startCountDown build a new timer for the new
            // league's period, rather than restarting the old timer with its old duration.
            countDownTimer = null

            findLiveFragment()?.let {
                if (it.isAdded && it.isResumed)
                    it.setLeagueAndCompetition(leagueId, competitionId)
            }

            findLineupFragment()?.let {
                if (it.isAdded && it.isResumed) {
                    it.loadLeagueData(leagueId, competitionId)
                }
            }
            viewModel.setLeagueAndCompetition(
                leagueId = leagueId,
                competitionId = competitionId,
                mapToAppConfigData = findCompetition(competitionId)?.mapToAppConfigData()
            )
        }
    }

    /**
     * Starts a bounce animation on the player count view every 3 seconds.
     *
     * - Only runs while between 1 and 10 players are lined up; otherwise cancels the running animation
     * - Utilizes coroutines to manage the animation lifecycle and respect lifecycle state
     * - Loads the bounce animation and applies it to `playersCountTextView`
     * - Repeats the animation every 3 seconds while the view is active
     */
    private fun startBounceAnimation() {
        // Counts of 0 and 11 get no bounce. Only a partly filled lineup is highlighted.
        if (viewModel.selectedOption in 1..10) {
            animationJob = viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    while (isActive) {
                        // The delay comes first, so the first bounce appears 3 s after start.
                        // repeatOnLifecycle suspends the loop while the view is stopped and
                        // relaunches it when started.
                        delay(3000)
                        val bounceAnimation =
                            AnimationUtils.loadAnimation(activity, R.anim.bounce)
                        requireBinding().playersCountText.startAnimation(bounceAnimation)
                    }
                }
            }
        } else {
            animationJob?.cancel()
        }
    }

    /**
     * Starts a repeating colon blink animation for the given list.
     *
     * - Loops while the lifecycle is at `RESUMED` state
     * - Fades out all visible colons, waits, and then fades them back in
     * - Uses coroutine with lifecycle safety guards
     *
     * @param list List of ImageView colons to animate
     */
    private fun startColonAnimations(list: ArrayList<ImageView>) {
        colonAnimationJob?.cancel()
        colonAnimationJob = viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    // hide
                    list.forEach { colon ->
                        if (colon.isVisibleView()) {
                            colon.fadeOut(500, 1f, 0f)
                        }
                    }
                    // Waiting 700 ms lets each 500 ms fade finish before the reverse one starts,
                    // giving a 1.4 s blink cycle.
                    delay(700)
                    // show
                    list.forEach { colon ->
                        if (colon.isVisibleView()) {
                            colon.fadeIn(500, 0f, 1f)
                        }
                    }
                    delay(700)
                }
            }
        }
    }

    /**
     * Stops the countdown timer and updates UI to the stopped state.
     *
     * - Sets up the switch item after a slight delay (50ms)
     * - Cancels the current timer and nullifies it
     * - Hides the countdown view and makes the switch item visible
     */
    private fun stopCountDown() {
        // setupSwitchItem runs 50 ms later, so it must guard against the fragment having been
        // removed in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            setupSwitchItem()
        }, 50)
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        requireBinding().liveMatchDayCountDown.makeGone()
        requireBinding().switchItemView.makeVisible()
    }

    /**
     * Updates the player count text and visual style based on the number of lined up players.
     *
     * - Sets `selectedOption`
     * - Formats and applies the count to `playersCountTextView`
     * - Changes background depending on if the count is 11 or not
     * - Restarts the bounce animation to highlight it
     *
     * @param playerCount Number of lined up players
     */
    fun updatePlayerCount(playerCount: Int) {
        val playersCountText = requireBinding().playersCountText
        viewModel.selectedOption = playerCount
        // Formats with the default locale so the count uses the user's digits.
        playersCountText.text = String.format(
            Locale.getDefault(),
            getString(R.string.number_of_lined_up_players_format),
            playerCount
        )
        // Exactly 11 players is the full lineup style. Any other count uses the alert background.
        val backgroundRes = if (playerCount == 11) {
            R.drawable.bg_rounded_high_contrast_extra_small_corner
        } else {
            R.drawable.bg_rounded_alert
        }
        playersCountText.background =
            playersCountText.context.resolveDrawable(backgroundRes)
        playersCountText.makeVisible()
        // Cancelling first keeps at most one bounce loop running when the count changes
        // repeatedly.
        animationJob?.cancel()
        startBounceAnimation()
    }

    /**
     * Smoothly scrolls the lineup content back to the top.
     */
    fun scrollToTop() {
        requireBinding().nestedScrollView.smoothScrollTo(0, 0, 250)
    }

    /**
     * Refreshes the live/lineup switch UI based on current pitch permissions.
     *
     * Loads latest data from store and updates the switch view to reflect
     * whether live pitch is enabled.
     */
    fun refreshSwitchState() {
        viewModel.loadDataFromStore()
        requireBinding().switchItemView.setLivePitchPermission(viewModel.isLivePitchEnabled)
    }

    /**
     * Lets the screen turn off again while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        trackEvent(TrackingScreen.SQUAD.eventName)

        // Fills in the config on resume if loading from arguments found no matching competition
        // earlier.
        if (viewModel.appConfigData == null) {
            findCompetition(viewModel.leagueData.competitionId)?.let { competition ->
                viewModel.appConfigData = competition.mapToAppConfigData()
            }
        }

        if (!keepStateOnResume) {
            // After resetResumeFlag, this one resume tells the child fragments not to refresh. The
            // flag is then set back, so later resumes refresh normally.
            findLiveFragment()?.setRefreshOnResume(false)
            findLineupFragment()?.setRefreshOnResume(false)
        }

        keepStateOnResume = true

        // The screen stays on only while this fragment is resumed. onPause clears the flag again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        fun newInstance(leagueData: LeagueData): MyTeamFragment {
            val args = Bundle().apply {
                putParcelable("ld", leagueData)
            }

            return MyTeamFragment().apply {
                arguments = args
            }
        }
    }
}
