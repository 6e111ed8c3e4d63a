/*
 * Hosts the home screen: a bottom navigation with four sections whose main fragment is swapped
 * into fragment_holder_layout, plus overlays (member trial, challenge profile, league join screen)
 * added above it in fragment_holder_layout_for_results with a back stack. Tab taps and intent
 * extras mostly go to GeneralInfoViewModel or LeagueInviteViewModel, and the LiveData observers
 * registered in observeLiveData route the results back into the show* and select* methods that
 * swap fragments. Startup runs from onCreate through consent, an optional 3 s splash wait and
 * showNextDialog, which picks the member trial or a pending invitation and then the daily bonus.
 * The flags startupBlocked, dialogPending, bonusShown, firstStart and splashPending gate that
 * sequence. Live match-day handling starts on the first general-info emission, and its countdown
 * timers are kept in a list so they can be cancelled one by one or all in onDestroy.
 */
package com.jalnetix.bundesliga.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.taltator.addapptr.AATKit
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ConfigUrls
import com.jalnetix.bundesliga.data.model.DailyBonusData
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.ui.baseSection.BaseSectionFragment
import com.jalnetix.bundesliga.ui.casualSection.ChallengeHubFragment
import com.jalnetix.bundesliga.ui.casualSection.ChallengeProfileFragment
import com.jalnetix.bundesliga.ui.managerSection.dailyBonus.DailyBonusActivity
import com.jalnetix.bundesliga.ui.tour.OnboardingActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity
import ads.AdCacheManager
import challenge.Challenge
import app.ui.challenge.ChallengeInviteBottomSheet
import app.competition.ui.CompetitionFragment
import app.ui.binding.ActivityHomeBinding
import app.enums.AnalyticsEvent
import app.enums.FeatureFlag2
import app.enums.TrackingScreen
import app.events.CompetitionCountdownTimer
import app.events.LiveEventsViewModel
import app.events.trackEvent
import app.competition.HomeSection
import app.competition.GeneralInfoViewModel
import com.clevertap.android.sdk.InAppNotificationListener
import app.league.IxteLorFragment
import ui.leagueinvite.LeagueInviteBottomSheet
import ui.leagueinvite.LeagueInviteViewModel
import app.fentero.FenteRoFragment
import app.model.CompetitionConfiguration
import app.model.CompetitionData
import app.model.InvitedLeagueData
import app.model.MatchCountdown
import onboarding.ManagerOnboardingFragment
import api.response.ChallengeProfileResponse
import api.response.DailyBonusCollectionResponse
import api.response.GeneralInfoResponse
import api.response.LiveEventTypesResponse
import api.response.MyLeaguesResponse
import api.response.ValidateInvitationCodeResponse
import app.home.trial.MemberTrialFragment
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.DeepLinkParser
import app.util.ErrorResult
import app.util.FCMUtils
import app.util.LoadResult
import app.util.NotificationBanner
import app.util.Success
import app.util.intOrZero
import app.util.isHttpUrl
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.nowInBerlinIso
import app.util.getPackageInfo2
import app.util.parseTimeRange
import app.util.setTranslateAnimations
import app.util.showToast
import app.util.throwableToMessage
import app.util.vibrate
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Also listens to CleverTap in-app notifications; initPushSdk registers this activity as that
 * listener.
 */
class HomeActivity : AppCompatActivity(), InAppNotificationListener {

    /**
     * Both view models are created lazily on first use, which happens in readIntentExtras during
     * onCreate. They come from the app's shared factory and are scoped to this activity, so they
     * survive configuration changes.
     */
    private val mainViewModel by lazy { createMainViewModel() }
    private val notificationViewModel by lazy { createNotificationViewModel() }
    private lateinit var binding: ActivityHomeBinding
    /**
     * Null until the first general-info emission; observeLiveViewModel uses that null check to
     * bind it and its observers only once.
     */
    private var liveViewModel: LiveEventsViewModel? = null
    /**
     * Each timer is started and added here, removed by cancelCompetitionTimer, and all are
     * cancelled in onDestroy.
     */
    private val countdownTimers = arrayListOf<CompetitionCountdownTimer>()
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Stores the last general-info feedback flag; it stays null until that data first arrives.
     */
    private var feedbackVisible: Boolean? = null

    /**
     * A built but not yet shown bottom sheet; showPendingInvitation displays it when the activity
     * is resumed and then sets this back to null.
     */
    private var leagueInvitation: LeagueInviteBottomSheet? = null
    private var challengeInvitation: ChallengeInviteBottomSheet? = null

    /**
     * Set while the member trial overlay is up; showNextDialog does nothing until
     * onOnboardingFinished or onUserSignedIn clears it.
     */
    private var startupBlocked = false
    /**
     * Cleared by resumeStartupFlow; while true, showNextDialog returns early.
     */
    private var dialogPending = false
    /**
     * Set once the daily bonus screen is launched, so it opens at most once per activity instance.
     */
    private var bonusShown = false
    /**
     * Lets showMemberTrial run only on the first pass through showNextDialog.
     */
    private var firstStart = true
    /**
     * While true, continueStartupFlow waits 3000 ms before showNextDialog; consent callbacks and
     * resumeStartupFlow clear it.
     */
    private var splashPending = true

    /**
     * Holds the invitation code for FenteRoFragment after mainViewModel.leagueId has been cleared.
     */
    private var pendingInvitationId: String? = null
    /**
     * Set only when a daily bonus collection returns at least one league; onDailyBonusDismissed
     * opens the bonus screen only if this is non-null.
     */
    private var dailyBonus: DailyBonusData? = null

    /**
     * Builds the intents that open this activity; the extra keys here must match the ones
     * readIntentExtras, onSectionChanged, showNextDialog and showMemberTrial read back.
     */
    companion object Launcher {

        /**
         * A call with only a context gives an intent with nulls, false and a trial_duration of
         * -42; showNextDialog treats -42 as "no member trial to show".
         */
        fun buildIntent(
            from: Context,
            isNewUser: Boolean = false,
            branchInvitationCode: String? = null,
            branchChallengeId: String? = null,
            deepLink: String? = null,
            refParams: String? = null,
            invitedLeagueData: InvitedLeagueData? = null,
            shouldLandOnSquad: Boolean? = false,
            leagueId: String? = null,
            hasTrialExpired: Boolean? = null,
            trialDuration: Int? = -42,
            trialImageUrl: String? = null,
            competitionId: String? = null,
            challengeFromDeeplink: MyChallenge? = null
        ): Intent {
            val intent = Intent(from, HomeActivity::class.java)
            intent.putExtra("isNewUser", isNewUser)
            intent.putExtra("branchInvitationCode", branchInvitationCode)
            intent.putExtra("branchChallengeId", branchChallengeId)
            // The deeplink extra is left out when it is null or blank, so readIntentExtras calls
            // handleDeepLink only for real links.
            if (deepLink != null && !deepLink.isBlank()) {
                intent.putExtra("deeplink", deepLink)
            }
            intent.putExtra("refParams", refParams)
            intent.putExtra("invitedLeagueData", invitedLeagueData)
            intent.putExtra("shouldLandOnSquad", shouldLandOnSquad)
            intent.putExtra("competition_id", competitionId)
            intent.putExtra("leagueId", leagueId)
            intent.putExtra("trial_is_expired", hasTrialExpired)
            intent.putExtra("trial_duration", trialDuration)
            intent.putExtra("trial_background_url", trialImageUrl)
            intent.putExtra("cfd", challengeFromDeeplink)
            return intent
        }

        // The older screens' names: home, opening a league, or with an invitation or a challenge from a link.
        fun createIntent(context: Context, leagueId: String? = null): Intent = buildIntent(context, leagueId = leagueId)

        /**
         * Fills only the invitation code or the challenge id; readIntentExtras prefers the
         * invitation code when both are set.
         */
        fun newIntent(context: Context, inviteCode: String? = null, challengeId: String? = null): Intent =
            buildIntent(context, branchInvitationCode = inviteCode, branchChallengeId = challengeId)
    }

    /**
     * registerActivityResultLauncher has to run here during onCreate, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private fun setupViews() {
        initPushSdk()
        registerActivityResultLauncher()
        setupBottomNavigation()
        // findViewById can return null if the menu has no view with that id yet, so the long-click
        // hook is attached only when the view exists.
        binding.bottomNavigationView.findViewById<View>(R.id.manager_section_tab)
            ?.setOnLongClickListener(::onManagerTabLongClick)
        binding.bottomNavigationView.findViewById<View>(R.id.competition_section_tab)
            ?.setOnLongClickListener(::onCompetitionTabLongClick)
    }

    /**
     * The Triple holds the arguments that CompetitionFragment.newInstance takes, in the same
     * order.
     */
    private fun showCompetitionSection(
        competitionTriple: Triple<String, String?, Int?>,
        withCloseAnimation: Boolean
    ) {
        binding.bottomNavigationView.menu.findItem(R.id.competition_section_tab).isChecked = true
        // An existing fragment is reused by tag, so its state is kept. Only the reuse case is
        // pushed on the back stack, under its tag; a new fragment replaces the container without a
        // back stack entry.
        val existingFragment = supportFragmentManager.findFragmentByTag("CompetitionSectionFragment")
        val fragment = existingFragment
            ?: CompetitionFragment.newInstance(
                competitionTriple.first,
                competitionTriple.second,
                competitionTriple.third
            )
        val backstackName = if (existingFragment != null) "CompetitionSectionFragment" else null
        replaceFragment(
            supportFragmentManager,
            R.id.fragment_holder_layout,
            fragment,
            backstackName,
            false,
            withCloseAnimation,
            "CompetitionSectionFragment"
        )
    }

    /**
     * A long press acts only when the manager tab is already selected; it vibrates and asks a
     * resumed IxteLorFragment to showPelvoMex for the current league. It returns true either way,
     * so the long press is always consumed.
     */
    private fun onManagerTabLongClick(view: View): Boolean {
        val selectedItem = binding.bottomNavigationView.menu.findItem(view.id)
        if (selectedItem != null && selectedItem.isChecked) {
            vibrate()
            val fragment = supportFragmentManager.findFragmentByTag("IxteLorFragment")
            if (fragment is IxteLorFragment && fragment.isResumed) {
                fragment.showPelvoMex(mainViewModel.currentLeagueId)
            }
        }
        return true
    }

    /**
     * Same pattern for the competition tab, opening the competition switcher in a resumed
     * CompetitionFragment.
     */
    private fun onCompetitionTabLongClick(view: View): Boolean {
        val selectedItem = binding.bottomNavigationView.menu.findItem(view.id)
        if (selectedItem != null && selectedItem.isChecked) {
            vibrate()
            val fragment = supportFragmentManager.findFragmentByTag("CompetitionSectionFragment")
            if (fragment is CompetitionFragment && fragment.isResumed) {
                fragment.showCompetitionSwitcher()
            }
        }
        return true
    }

    /**
     * A competition with no live match-day start date, or one parseTimeRange cannot parse, gets no
     * timer.
     */
    private fun startLiveMatchDayTimers(competitionsLiveMatchDayNotStarted: ArrayList<CompetitionConfiguration>) {
        for (competition in competitionsLiveMatchDayNotStarted) {
            if (competition.liveMatchDayStartDate != null) {
                val parsedTime = parseTimeRange(competition.liveMatchDayStartDate)
                if (parsedTime != null) {
                    val startTime = parsedTime.second
                    val endTime = parsedTime.first
                    val competitionId = competition.competitionId
                    // When the countdown finishes, onLiveMatchDayStarted is called with this
                    // competition; the competition id lets cancelCompetitionTimer find the timer
                    // later.
                    val timer = CompetitionCountdownTimer(
                        startTime,
                        endTime,
                        { countdownUpdate -> onTimerTick(countdownUpdate) },
                        { onLiveMatchDayStarted(competition) },
                        competitionId
                    )
                    timer.start()
                    countdownTimers.add(timer)
                }
            }
        }
    }

    private fun onTimerTick(it: MatchCountdown) { }

    /**
     * On a system locale change, live events info is fetched again only if the new language
     * differs from the one cached in LiveEventTypesResponse.instance.
     */
    private fun registerLocaleReceiver() {
        val filter = IntentFilter("android.intent.action.LOCALE_CHANGED")
        val receiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (Locale.getDefault().language != LiveEventTypesResponse.instance.currentLanguage
                    ) {
                        mainViewModel.getLiveEventsInfoFromBackend()
                    }
                }
            }
        registerReceiver(receiver, filter)
    }

    private fun onLiveMatchDayStarted(competition: CompetitionConfiguration) {
        liveViewModel?.liveMatchDayStarted(competition)
    }

    /**
     * This runs on every general info emission. The first one binds liveViewModel and registers
     * the live observers; later ones return at once, so each live update is handled once.
     */
    private fun observeLiveViewModel() {
        if (liveViewModel != null) return
        liveViewModel = ViewModelProvider(this).get(LiveEventsViewModel::class.java)
        mainViewModel.getMyLeagueNames.observe(this, Observer(::onLeaguesUpdated))
        mainViewModel.getLiveMatchDays.observe(this, Observer(::onLiveMatchDaysUpdated))
        mainViewModel.getLiveEvents.observe(this, Observer(::onCompetitionsUpdated))
        liveViewModel?.competitionIdLive?.observe(this, Observer(::onCompetitionIdCleared))
    }

    /**
     * Runs on every general-info emission; observeLiveViewModel returns at once after the first
     * call.
     */
    private fun applyFeedbackState(result: GeneralInfoResponse) {
        feedbackVisible = result.isFeedbackVisible
        observeLiveViewModel()
    }

    private fun onLeaguesUpdated(list: ArrayList<String>) {
        liveViewModel?.subscribeIfNotEmpty(list)
    }

    private fun onLiveMatchDaysUpdated(list: ArrayList<CompetitionConfiguration>) {
        startLiveMatchDayTimers(list)
    }

    /**
     * The collection date is saved on every successful response, even when the response holds no
     * leagues. In that case dailyBonus keeps its previous value, so no bonus screen is queued.
     */
    private fun handleDailyBonusData(data: DailyBonusCollectionResponse) {
        mainViewModel.saveDailyBonusCollectedDate()
        if (data.leagues.isNotEmpty()) {
            dailyBonus = DailyBonusData(
                data.leagues,
                data.sponsorLogoUrl,
                data.sponsorBackgroundUrl,
                data.sponsorRedirectUrl
            )
        }
    }

    private fun onCompetitionsUpdated(list: ArrayList<CompetitionConfiguration>) {
        subscribeRealtimeChannels(list)
    }

    /**
     * A failed daily bonus load is ignored on purpose: no toast is shown and nothing is logged.
     */
    private fun handleDailyBonusResult(result: LoadResult<DailyBonusCollectionResponse>) {
        when (result) {
            is Success -> handleDailyBonusData(result.data)
            is ErrorResult -> {}
        }
    }

    /**
     * The emitted value is compared with each timer's competition, so the timer for that
     * competition is cancelled and dropped.
     */
    private fun onCompetitionIdCleared(leagueId: String?) {
        cancelCompetitionTimer(leagueId)
    }

    private fun handleDeepLink(
        deepLink: String,
        challengeFromDeeplink: MyChallenge?
    ) {
        // A link DeepLinkParser parses opens a challenge profile or a league's activities; any
        // other http(s) link opens in WebActivity.
        if (deepLink.isBlank()) return
        // A link the parser rejects becomes ("", ""), so neither keyword matches and only the http
        // check is left. For example, ("profile", "123") with no parcelled challenge opens the
        // profile overlay for "123" and moves to the casual tab.
        val deepLinkPair = DeepLinkParser.parseDeepLink(deepLink) ?: Pair("", "")
        when {
            deepLinkPair.first.equals("profile", ignoreCase = true) -> {
                mainViewModel.leagueLoading = true
                if (challengeFromDeeplink != null) {
                    applyChallengeFromDeeplink(challengeFromDeeplink)
                } else {
                    showChallengeProfile(deepLinkPair.second, true)
                }
            }
            deepLinkPair.first.equals("activities", ignoreCase = true) -> {
                mainViewModel.leagueLoading = true
                mainViewModel.currentLeagueId = deepLinkPair.second
                mainViewModel.managerSectionTabSelected()
            }
            deepLink.isHttpUrl() -> {
                mainViewModel.leagueLoading = true
                startActivity(WebActivity.createIntent(this, null, deepLink))
            }
        }
    }

    /**
     * Each result from a launched activity, such as the onboarding screen, goes through
     * onActivityResultReceived.
     */
    private fun registerActivityResultLauncher() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }
    }

    private fun showError(error: Throwable?) {
        if (error != null) {
            CrashReporter.logError(error)
            showToast(throwableToMessage(error))
        }
    }

    /**
     * Result code 6 resumes the startup sequence; codes 3, 5 and 4 show a notification banner, and
     * 3 also returns to the base section with the manager name from the result (empty if it is
     * missing). Any other code is ignored.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        when (result.resultCode) {
            6 -> continueStartupFlow()
            3 -> {
                showBaseSection()
                val managerName = result.data?.getStringExtra("extra_key_manager_name") ?: ""
                NotificationBanner.show(
                    this,
                    binding.notificationLayout,
                    NotificationBanner.NotificationType.ManagerRemoved,
                    managerName
                )
            }

            5 -> {
                NotificationBanner.show(
                    this,
                    binding.notificationLayout,
                    NotificationBanner.NotificationType.AdminSettingsSaved
                )
            }

            4 -> {
                NotificationBanner.show(
                    this,
                    binding.notificationLayout,
                    NotificationBanner.NotificationType.AdminSettingsDiscarded
                )
            }
        }
    }

    /**
     * The deep link is handled first, then the extras are copied into the view models. A non-blank
     * leagueId extra opens the manager tab for that league.
     */
    private fun readIntentExtras(intent: Intent) {
        val challengeFromDeeplink = when {
            // API 33 and later use the typed getParcelable; older versions use the deprecated
            // untyped form.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                intent.extras?.getParcelable("cfd", MyChallenge::class.java)
            else ->
                @Suppress("DEPRECATION")
                intent.extras?.getParcelable<MyChallenge>("cfd")
        }
        intent.getStringExtra("deeplink")?.let { handleDeepLink(it, challengeFromDeeplink) }
        mainViewModel.ratingModuleShown = intent.getBooleanExtra("isNewUser", false)
        mainViewModel.leagueId = intent.getStringExtra("branchInvitationCode")
        mainViewModel.lastShownTrialPeriod = intent.getStringExtra("branchChallengeId")
        mainViewModel.pendingDeepLink = intent.getStringExtra("refParams")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mainViewModel.tabSelection =
                intent.getSerializableExtra("invitedLeagueData", InvitedLeagueData::class.java)
        } else {
            @Suppress("DEPRECATION")
            mainViewModel.tabSelection = intent.getSerializableExtra("invitedLeagueData") as? InvitedLeagueData
        }
        intent.getStringExtra("competition_id")?.takeIf { !it.isBlank() }?.let {
            mainViewModel.currentLeagueCompetitionId = it
        }
        intent.getStringExtra("leagueId")?.takeIf { !it.isBlank() }?.let {
            mainViewModel.currentLeagueId = it
            mainViewModel.managerSectionTabSelected()
        }
        // A non-empty invitation code wins: it is validated, and the method returns before any
        // challenge id is loaded. The results arrive through observers registered later in
        // onCreate; LiveData still gives the latest value to a newly active observer.
        val leagueId = mainViewModel.leagueId
        if (!leagueId.isNullOrEmpty()) {
            notificationViewModel.validateInvitationCode(leagueId)
            return
        }
        val challengeId = mainViewModel.lastShownTrialPeriod
        if (!challengeId.isNullOrEmpty()) {
            notificationViewModel.loadChallengeData(challengeId)
        }
    }

    /**
     * This only builds and stores the sheet. It is shown later by showPendingInvitation, once the
     * startup sequence reaches it.
     */
    private fun showChallengeInvitation(data: ChallengeProfileResponse) {
        trackEvent(TrackingScreen.CHALLENGE_INVITATION.eventName)
        challengeInvitation = ChallengeInviteBottomSheet(
            mainViewModel.lastShownTrialPeriod,
            data
        ) { challengeId ->
            onChallengeInvitationAccepted(challengeId)
        }
    }

    /**
     * The view model's code and id are cleared as soon as a sheet exists, even if it cannot be
     * shown yet. The callback gets true once for each sheet shown, and false only when no sheet is
     * stored. If a sheet exists but the activity is not resumed, the callback is never called, so
     * no daily bonus follows on that pass.
     */
    private fun showPendingInvitation(onInvitationShown: (Boolean) -> Unit) {
        if (leagueInvitation != null || challengeInvitation != null) {
            leagueInvitation?.let {
                mainViewModel.leagueId = null
                if (!it.isVisible && isScreenResumed()) {
                    it.displayIn(supportFragmentManager)
                    leagueInvitation = null
                    onInvitationShown(true)
                }
            }
            challengeInvitation?.let {
                mainViewModel.lastShownTrialPeriod = null
                if (!it.isVisible && isScreenResumed()) {
                    it.showInvite(supportFragmentManager)
                    challengeInvitation = null
                    onInvitationShown(true)
                }
            }
        } else onInvitationShown(false)
    }

    private fun handleChallengeInvitationResult(result: LoadResult<ChallengeProfileResponse>) {
        when (result) {
            is Success -> showChallengeInvitation(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun onChallengeInvitationAccepted(challengeId: String?) {
        showChallengeProfile(challengeId, false)
    }

    private fun handleLiveEventTypesResult(result: LoadResult<LiveEventTypesResponse>) {
        when (result) {
            is Success -> storeLiveEventTypes(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * Opens the challenge on the main looper about 100 ms later rather than inside the observer
     * call.
     */
    private fun handleChallengeRequestReceived(challenge: Challenge) {
        Handler(Looper.getMainLooper()).postDelayed({ openChallengeDelayed(challenge) }, 100)
    }

    /**
     * A missing or non-numeric challenge type becomes 0 through intOrZero.
     */
    private fun openChallengeDelayed(challenge: Challenge) {
        showCasualChallenge(
            MyChallenge(
                challenge.challengeId,
                challenge.leagueId,
                challenge.challengeType.intOrZero(),
                challenge.challengeName,
                challenge.competitionId,
                groupsEnabled = challenge.groupsEnabled
            )
        )
    }

    private fun onChallengeChanged(challenge: MyChallenge) {
        Handler(Looper.getMainLooper()).postDelayed({ showCasualChallenge(challenge) }, 100)
    }

    /**
     * true launches the onboarding activity through the result launcher, and its result code 6
     * later calls continueStartupFlow; false continues the startup sequence at once.
     */
    private fun onOnboardingRequested(value: Boolean) {
        if (value) {
            activityResultLauncher.launchWithTransition(this, OnboardingActivity.createIntent(this))
        } else {
            continueStartupFlow()
        }
    }

    private fun applyChallengeFromDeeplink(challenge: MyChallenge) {
        mainViewModel.casualSectionTabSelected(challenge)
    }

    private fun onLeagueInvitationResult(result: LoadResult<ValidateInvitationCodeResponse>) {
        handleLeagueInvitationResult(result)
    }

    private fun onChallengeInvitationResult(result: LoadResult<ChallengeProfileResponse>) {
        handleChallengeInvitationResult(result)
    }

    private fun onMyLeaguesResult(result: LoadResult<MyLeaguesResponse>) {
        handleMyLeaguesResult(result)
    }

    private fun onLeagueDataSelected(leagueData: Pair<String, String>) {
        openLeague(leagueData)
    }

    /**
     * A new IxteLorFragment is created on every call, with no back stack entry. The selection is
     * saved only for a non-blank league id.
     */
    private fun showLeagueSection(
        leagueId: String,
        competitionId: String,
        animate: Boolean
    ) {
        binding.bottomNavigationView.menu.findItem(R.id.manager_section_tab).isChecked = true
        if (!leagueId.isBlank()) {
            mainViewModel.saveLeagueSelected(leagueId, competitionId)
        }
        val fragment = IxteLorFragment.create(leagueId, competitionId)
        replaceFragment(
            supportFragmentManager,
            R.id.fragment_holder_layout,
            fragment,
            null,
            animate,
            false,
            "IxteLorFragment"
        )
    }

    /**
     * With a null or blank league id, the manager onboarding tour is shown instead of a league. A
     * null competition id is passed on as "".
     */
    private fun selectLeague(leagueId: String?, competitionId: String?) {
        if (!leagueId.isNullOrBlank()) {
            showLeagueSection(leagueId, competitionId ?: "", true)
        } else {
            showManagerOnboardingTour()
        }
    }

    /**
     * Every BaseSectionFragment is removed with commitAllowingStateLoss, which does not throw if
     * the state has already been saved. An IxteLorFragment is kept, and only its view model state
     * is reset.
     */
    private fun clearSectionFragments() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BaseSectionFragment) {
                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            } else if (fragment is IxteLorFragment) {
                fragment.resetViewModelState()
            }
        }
    }

    fun openLeague(leagueData: Pair<String, String>) {
        selectLeague(leagueData.first, leagueData.second)
    }

    /**
     * Animation choice: both flags use setTranslateAnimations; open only sets translate_left_in as
     * enter and pop-enter with no exit; close only sets translate_right_out as exit and pop-exit
     * with no enter; neither flag sets no animation. A null backStackString means no back stack
     * entry.
     */
    private fun replaceFragment(
        fragmentManager: FragmentManager,
        containerViewId: Int,
        fragment: Fragment,
        backStackString: String?,
        withOpenAnimation: Boolean,
        withCloseAnimation: Boolean,
        tag: String?
    ) {
        val transaction = fragmentManager.beginTransaction()
        when {
            withOpenAnimation && withCloseAnimation -> transaction.setTranslateAnimations()
            withOpenAnimation -> {
                val anim = R.anim.translate_left_in
                transaction.setCustomAnimations(anim, 0, anim, 0)
            }
            withCloseAnimation -> {
                val anim = R.anim.translate_right_out
                transaction.setCustomAnimations(0, anim, 0, anim)
            }
        }
        transaction.replace(containerViewId, fragment, tag)
        if (backStackString != null) transaction.addToBackStack(backStackString)
        transaction.commit()
    }

    private fun exitActivity() {
        finish()
    }

    /**
     * New config URLs reach the base section only when that fragment is currently added and not
     * detached; otherwise they are used the next time showBaseSection creates one.
     */
    private fun onConfigUrlsChanged(urls: ConfigUrls) {
        val baseFragment = supportFragmentManager.findFragmentByTag("BaseSectionFragment")
        if (baseFragment is BaseSectionFragment && !baseFragment.isDetached && baseFragment.isAdded) {
            baseFragment.bindConfig(
                urls,
                mainViewModel.getGeneralInfoLiveData.value?.isFeedbackVisible == true
            )
        }
    }

    /**
     * Passes the installed version name to the view model, which may then set showKb4Welcome and
     * so trigger onOnboardingRequested.
     */
    private fun loadAppVersion() {
        val currentVersion = getPackageInfo2().versionName!!
        mainViewModel.checkIfShouldShowKB4WelcomePresentation(currentVersion)
    }

    private fun storeLiveEventTypes(info: LiveEventTypesResponse) {
        LiveEventTypesResponse.instance.setLiveEventTypes(info)
    }

    /**
     * Called by the back callback registered in onCreate, so a back press that reaches this
     * activity's callback finishes the activity.
     */
    fun onBackPressedHandled() {
        exitActivity()
    }

    private fun createMainViewModel(): GeneralInfoViewModel {
        return ViewModelProvider(this, App.instance.viewModelFactory)
            .get(GeneralInfoViewModel::class.java)
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigationView.setOnItemSelectedListener(::onBottomNavItemSelected)
    }

    /**
     * Tapping an unselected tab selects it. The base tab shows its fragment directly; the other
     * tabs go through the view model, and its LiveData drives the fragment change. Tapping the
     * selected tab again scrolls the resumed section to the top, or for competitions refreshes the
     * current page. Returning true keeps the item selected.
     */
    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (!item.isChecked) {
            item.isChecked = true
            when (itemId) {
                R.id.base_section_tab -> {
                    mainViewModel.selectBaseSection()
                    showBaseSection()
                }
                R.id.manager_section_tab -> mainViewModel.managerSectionTabSelected()
                R.id.casual_section_tab -> mainViewModel.casualSectionTabSelected()
                R.id.competition_section_tab -> mainViewModel.competitionSectionTabSelected()
            }
        } else when (itemId) {
            R.id.base_section_tab -> {
                val fragment = supportFragmentManager.findFragmentByTag("BaseSectionFragment")
                if (fragment is BaseSectionFragment && fragment.isResumed) fragment.scrollToTop()
            }
            R.id.manager_section_tab -> {
                val fragment = supportFragmentManager.findFragmentByTag("IxteLorFragment")
                if (fragment is IxteLorFragment && fragment.isResumed) fragment.scrollToTop()
            }
            R.id.casual_section_tab -> {
                val fragment = supportFragmentManager.findFragmentByTag("CasualSectionFragment")
                if (fragment is ChallengeHubFragment && fragment.isResumed) fragment.scrollToTop()
            }
            R.id.competition_section_tab -> {
                val fragment = supportFragmentManager.findFragmentByTag("CompetitionSectionFragment")
                if (fragment is CompetitionFragment && fragment.isResumed) fragment.refreshCurrentPage()
            }
        }
        return true
    }

    private fun createNotificationViewModel(): LeagueInviteViewModel {
        return ViewModelProvider(this, App.instance.viewModelFactory)
            .get(LeagueInviteViewModel::class.java)
    }

    /**
     * getDefaultInstance may give null, and then no in-app listener is set.
     */
    private fun initPushSdk() {
        CleverTapAPI.getDefaultInstance(this)?.setInAppNotificationListener(this)
    }

    /**
     * These setters and the getters at the end let section fragments keep paging and competition
     * state in the view model, so it survives configuration changes.
     */
    fun setSelectedPage(page: Int) {
        mainViewModel.lastPosition = page
    }

    fun setCurrentCompetition(currentCompetition: CompetitionData?) {
        mainViewModel.selectedCompetition = currentCompetition
    }

    fun setSecondaryPage(page: Int) {
        mainViewModel.pendingPosition = page
    }

    /**
     * All observers use this activity as lifecycle owner, so they are delivered only while it is
     * started and are removed when it is destroyed.
     */
    private fun observeLiveData() {
        mainViewModel.getGeneralInfoLiveData.observe(this, Observer(::onFeedbackStateChanged))
        mainViewModel.selectedTab.observe(this, Observer(::onSectionChanged))
        mainViewModel.liveConfigData.observe(this, Observer(::onLiveEventTypesChanged))
        mainViewModel.dailyBonusData.observe(this, Observer(::onDailyBonusChanged))
        mainViewModel.getDailyBonusAvailable.observe(this, Observer(::onRefreshRequested))
        mainViewModel.competitionSelection.observe(this, Observer(::onDailyBonusReceived))
        mainViewModel.challengeResult.observe(this, Observer(::handleChallengeRequestReceived))
        mainViewModel.challengeData.observe(this, Observer(::onChallengeChanged))
        mainViewModel.showKb4Welcome.observe(this, Observer(::onOnboardingRequested))
        notificationViewModel.validationResult.observe(this, Observer(::onLeagueInvitationResult))
        notificationViewModel.challengeData.observe(this, Observer(::onChallengeInvitationResult))
        mainViewModel.matchOverviews.observe(this, Observer(::onMyLeaguesResult))
        mainViewModel.leagueTabSelection.observe(this, Observer(::onLeagueDataSelected))
        mainViewModel.configUrlsData.observe(this, Observer(::onConfigUrlsChanged))
    }

    private fun onFeedbackStateChanged(result: GeneralInfoResponse) {
        applyFeedbackState(result)
    }

    /**
     * With shouldLandOnSquad set, any emission first forces the manager tab until it is checked.
     * For example, an emission of the challenge position while the manager tab is unchecked calls
     * managerSectionTabSelected(true) and returns. Positions outside the three listed sections
     * show the base section.
     */
    private fun onSectionChanged(position: Int?) {
        if (intent.getBooleanExtra("shouldLandOnSquad", false)) {
            val menuItem = binding.bottomNavigationView.menu.findItem(R.id.manager_section_tab)
            if (menuItem == null || !menuItem.isChecked) {
                mainViewModel.managerSectionTabSelected(true)
                return
            }
        }
        when (position) {
            HomeSection.LEAGUE.position -> mainViewModel.managerSectionTabSelected()
            HomeSection.CHALLENGE.position -> mainViewModel.casualSectionTabSelected()
            HomeSection.COMPETITION.position -> mainViewModel.competitionSectionTabSelected()
            else -> showBaseSection()
        }
    }

    private fun onLiveEventTypesChanged(result: LoadResult<LiveEventTypesResponse>) {
        handleLiveEventTypesResult(result)
    }

    private fun onDailyBonusChanged(result: LoadResult<DailyBonusCollectionResponse>) {
        handleDailyBonusResult(result)
    }

    /**
     * Only a true emission triggers a daily bonus collection; its result comes back through
     * onDailyBonusChanged.
     */
    private fun onRefreshRequested(refresh: Boolean) {
        if (refresh) mainViewModel.collectDailyBonus()
    }

    /**
     * Shows the competition section from the selection Triple, without the close animation.
     */
    private fun onDailyBonusReceived(selection: Triple<String, String?, Int?>) {
        showCompetitionSection(selection, false)
    }

    fun showBottomNavigation() {
        binding.bottomNavigationView.makeVisible()
        binding.bottomNavigationTopDivider.makeVisible()
    }

    /**
     * Clears the PelvoMex state in the view model before showing the left-league banner.
     */
    fun onLeftLeague(leagueName: String?) {
        mainViewModel.clearPelvoMex()
        showNotification(NotificationBanner.NotificationType.LeftLeague, leagueName)
    }

    /**
     * Both callbacks clear startupBlocked, which showMemberTrial set, so showNextDialog can move
     * on to invitations and the daily bonus.
     */
    fun onOnboardingFinished() {
        startupBlocked = false
        continueStartupFlow()
    }

    fun onUserSignedIn(userId: String) {
        startupBlocked = false
        continueStartupFlow()
        mainViewModel.saveTrialPeriodShown(userId)
    }

    /**
     * Clears the splash wait and dialogPending, so showNextDialog runs right away.
     */
    fun resumeStartupFlow() {
        splashPending = false
        dialogPending = false
        continueStartupFlow()
    }

    fun hideBottomNavigation() {
        binding.bottomNavigationView.makeGone()
        binding.bottomNavigationTopDivider.makeGone()
    }

    fun isRealtimeEnabled(): Boolean = mainViewModel.isLiveActive

    /**
     * The binding is inflated before anything that touches it. The consent listener is set before
     * the startup sequence can call showConsentIfNeeded. Intent extras are read before observers
     * attach, and setupViews comes before observeLiveData so the result launcher and navigation
     * listener exist when results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        App.instance.setConsentListener(createAppListener())
        readIntentExtras(intent)
        startNotificationsService()
        setupViews()
        observeLiveData()
        mainViewModel.getDataFromBackend()
        mainViewModel.getLiveEventsInfoFromBackend()
        registerLocaleReceiver()
        binding.bottomNavigationView.setItemTextAppearanceActive(R.style.Badge)
        // Event subscription and the section-reset observer are set up only for members.
        if (mainViewModel.isMember) {
            mainViewModel.subscribeToEvents()
            mainViewModel.collectingDailyBonus.observe(this, Observer { onSectionsReset(it) })
        }
        onBackPressedDispatcher.addCallback(this) {
            onBackPressedHandled()
        }
        loadAppVersion()
    }

    private fun onSectionsReset(value: Boolean) {
        if (value) clearSectionFragments()
    }

    /**
     * Live subscriptions and timers are stopped before super.onDestroy, and the ad cache is
     * cleared.
     */
    override fun onDestroy() {
        liveViewModel?.clearSubscriptions()
        for (timer in countdownTimers) timer.cancel()
        AdCacheManager.clearAll()
        super.onDestroy()
    }

    fun showNotification(notificationType: NotificationBanner.NotificationType, leagueName: String?) {
        NotificationBanner.show(
            this,
            binding.notificationLayout,
            notificationType,
            leagueName = leagueName
        )
    }

    fun startNotificationsService() {
        // FCM registration is attempted only when Play services are usable.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            lifecycleScope.launch { FCMUtils.registerFCMToken() }
        }
    }

    /**
     * A new BaseSectionFragment is always created. The feedback flag defaults to false when no
     * general info has arrived yet.
     */
    fun showBaseSection() {
        binding.bottomNavigationView.menu.findItem(R.id.base_section_tab).isChecked = true
        var config: ConfigUrls? = mainViewModel.configUrls
        replaceFragment(
            supportFragmentManager,
            R.id.fragment_holder_layout,
            BaseSectionFragment.newInstance(
                config,
                mainViewModel.getGeneralInfoLiveData.value?.isFeedbackVisible ?: false
            ),
            null,
            false,
            false,
            "BaseSectionFragment"
        )
    }

    /**
     * With a null challenge, only the bottom navigation is shown and the current section stays.
     * Otherwise the casual tab is checked and ChallengeHubFragment replaces the section, with no
     * back stack entry.
     */
    fun showCasualChallenge(
        myChallenge: MyChallenge?,
        shouldHidePreviousFragment: Boolean = false
    ) {
        showBottomNavigation()
        if (myChallenge != null) {
            binding.bottomNavigationView.menu.findItem(R.id.casual_section_tab).isChecked = true
            replaceFragment(
                supportFragmentManager, R.id.fragment_holder_layout,
                ChallengeHubFragment.newInstance(
                    myChallenge,
                    shouldHidePreviousFragment
                ),
                null, false, false, "CasualSectionFragment"
            )
        }
        showBottomNavigation()
    }

    /**
     * Consent is checked each time. While splashPending is true, showNextDialog runs 3000 ms later
     * through onSplashDelayEnd; once a consent callback or resumeStartupFlow has cleared the flag,
     * it runs at once.
     */
    private fun continueStartupFlow() {
        App.instance.showConsentIfNeeded(this)
        if (splashPending) {
            Handler(Looper.getMainLooper()).postDelayed(
                { onSplashDelayEnd() },
                3000
            )
        } else showNextDialog()
    }

    private fun onSplashDelayEnd() {
        splashPending = false
        showNextDialog()
    }

    /**
     * The default league is the first one marked isLeagueDefault, otherwise the first in the list.
     * For example, [A, B(default)] gives B, and [A, B] gives A. An empty list, or a null first
     * entry, leaves both ids null, so selectLeague shows the onboarding tour.
     */
    private fun selectDefaultLeague(myLeagues: MyLeaguesResponse) {
        var leagueId: String? = null
        var competitionId: String? = null
        val leagues = myLeagues.listOfMyLeagues
        if (leagues.isNotEmpty()) {
            val defaultLeague =
                leagues.firstOrNull { it?.isLeagueDefault == true } ?: leagues.first()
            leagueId = defaultLeague?.id; competitionId = defaultLeague?.competitionTypeId
        }
        selectLeague(leagueId, competitionId)
    }

    /**
     * Only the first timer with a matching competition is cancelled and removed; a null id does
     * nothing.
     */
    private fun cancelCompetitionTimer(competition: String?) {
        if (competition == null) return
        countdownTimers.firstOrNull { it.competition == competition }?.let {
            it.cancel()
            countdownTimers.remove(it)
        }
    }

    /**
     * For each competition, a list is built of the match and player realtime channels that are
     * non-blank and allowed by the user's feature permissions. The list is then passed to
     * liveViewModel.unsubscribeChannels; with no user, the list is empty.
     */
    private fun subscribeRealtimeChannels(competitions: ArrayList<CompetitionConfiguration>) {
        for (competition in competitions) {
            val channels = arrayListOf<String>()
            val matchChannel = competition.matchSpecificRealtimeChannel
            if (matchChannel != null && !matchChannel.isBlank()
            ) {
                val currentUser = mainViewModel.user
                if (currentUser != null && currentUser.hasPermission(FeatureFlag2.MATCH_STATS_REALTIME_MESSAGES)
                ) channels.add(matchChannel)
            }
            val user = mainViewModel.user
            if (user != null && user.hasPermission(FeatureFlag2.PLAYER_STATS_REALTIME_MESSAGES)) {
                val playerChannel = competition.playerSpecificRealtimeChannel
                if (playerChannel != null && !playerChannel.isBlank()
                ) channels.add(playerChannel)
            }
            liveViewModel?.unsubscribeChannels(channels)
        }
    }

    private fun handleMyLeaguesResult(result: LoadResult<MyLeaguesResponse>) {
        when (result) {
            is Success -> selectDefaultLeague(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * Each final consent outcome (finished, failed to show, failed to load) resumes the startup
     * sequence. When consent needs the user, the splash wait is dropped and the consent form is
     * shown.
     */
    private fun createAppListener(): App.ConsentListener {
        return object : App.ConsentListener {
            override fun onConsentNeedsUserInterface() {
                splashPending = false
                App.instance.showConsentIfNeeded(this@HomeActivity)
            }
            override fun onConsentFinished() {
                resumeStartupFlow()
            }
            override fun onConsentFailedToShow() {
                resumeStartupFlow()
            }
            override fun onConsentFailedToLoad() {
                resumeStartupFlow()
            }
        }
    }

    /**
     * Example: with trial_duration 7 on the first pass, the member trial is shown and
     * startupBlocked is set. Later passes, or a duration of -42, go to pending invitations and
     * then the daily bonus. Any pass returns early while blocked, while a dialog is pending, or
     * after the bonus was shown.
     */
    private fun showNextDialog() {
        if (startupBlocked || dialogPending || bonusShown) return
        if (intent.getIntExtra(
                "trial_duration",
                -42
            ) == -42 || !firstStart
        ) showPendingInvitation { dismissed -> onDailyBonusDismissed(dismissed) }
        else showMemberTrial()
    }

    /**
     * true means an invitation sheet was just shown, so the bonus waits. Without collected bonus
     * data, nothing happens. Otherwise bonusShown is set first, so later passes stop in
     * showNextDialog.
     */
    private fun onDailyBonusDismissed(dismissed: Boolean) {
        if (dismissed) return
        val bonus = dailyBonus ?: return
        bonusShown = true
        val intent = DailyBonusActivity.createIntent(this, bonus)
        ActivityTransitions.startWithTransition(this, intent, ActivityTransitions.EnterTransition.NATURAL)
    }

    /**
     * firstStart and startupBlocked are set even when the activity is not resumed and the fragment
     * is not added. In that case showNextDialog stays blocked until onOnboardingFinished or
     * onUserSignedIn runs. A missing trial_duration here reads as -1.
     */
    private fun showMemberTrial() {
        firstStart = false
        startupBlocked = true
        val trialExpired = intent.getBooleanExtra("trial_is_expired", false)
        if (isScreenResumed()) {
            addFragment(
                MemberTrialFragment.newInstance(
                    mainViewModel.user?.userId,
                    intent.getIntExtra("trial_duration", -1),
                    intent.getStringExtra("trial_background_url"),
                    trialExpired
                ), "MemberTrialFragment", true, binding.fragmentHolderLayoutForResults.id
            )
        }
    }

    /**
     * The fragment is added above the current content rather than replacing it. className is only
     * the back stack name, not a fragment tag, so these overlays cannot be found by
     * findFragmentByTag.
     */
    private fun addFragment(
        fragment: Fragment,
        className: String,
        withAnimation: Boolean,
        viewId: Int
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (withAnimation) transaction.setTranslateAnimations()
        transaction.add(viewId, fragment)
        transaction.addToBackStack(className)
        transaction.commit()
    }

    private fun handleLeagueInvitationResult(result: LoadResult<ValidateInvitationCodeResponse>) {
        when (result) {
            is Success -> {
                val response = result.data
                // The code is copied now because showPendingInvitation clears
                // mainViewModel.leagueId before the user accepts. FenteRoFragment needs it
                // afterwards.
                pendingInvitationId = mainViewModel.leagueId
                trackEvent(TrackingScreen.LEAGUE_INVITATION.eventName)
                leagueInvitation =
                    LeagueInviteBottomSheet(response) { id ->
                        onLeagueInvitationAccepted(id)
                    }
            }
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * The profile overlay is pushed on the back stack. With shouldMoveToCasualSection, the casual
     * tab is also selected through the view model.
     */
    private fun showChallengeProfile(challengeId: String?, shouldMoveToCasualSection: Boolean = false) {
        addFragment(
            ChallengeProfileFragment.newInstance(challengeId),
            "ChallengeProfileFragment", true,
            binding.fragmentHolderLayoutForResults.id
        )
        if (shouldMoveToCasualSection) {
            mainViewModel.casualSectionTabSelected()
        }
    }

    /**
     * Receives the league id from the sheet and the invitation code saved in
     * handleLeagueInvitationResult.
     */
    private fun onLeagueInvitationAccepted(leagueId: String) {
        addFragment(
            FenteRoFragment.newInstance(leagueId, pendingInvitationId),
            "FenteRoFragment", true,
            binding.fragmentHolderLayoutForResults.id
        )
    }

    /**
     * An existing tour fragment is reused and replaced in only if it is not visible; in that case
     * no back stack name is given. A new one is pushed on the back stack under its tag.
     */
    fun showManagerOnboardingTour() {
        var fragment =
            supportFragmentManager.findFragmentByTag("ManagerOnboardingTourFragment")
        var tag: String? = null
        if (fragment == null) {
            fragment = ManagerOnboardingFragment.create()
            tag = "ManagerOnboardingTourFragment"
        }
        if (!fragment.isVisible) {
            replaceFragment(
                supportFragmentManager, R.id.fragment_holder_layout, fragment, tag,
                false, false, "ManagerOnboardingTourFragment"
            )
        }
    }

    /**
     * True only in RESUMED, which both showPendingInvitation and showMemberTrial require before
     * they commit fragments.
     */
    private fun isScreenResumed(): Boolean =
        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    override fun onShow(ctInAppNotification: CTInAppNotification?) { }

    override fun onDismissed(extras: Map<String, Any>?, actionExtras: Map<String, Any>?) { }

    /**
     * Returning true lets every CleverTap in-app notification be shown.
     */
    override fun beforeShow(extras: Map<String, Any>?): Boolean = true

    /**
     * Ad SDK pause and resume are paired with this activity's onPause and onResume.
     */
    override fun onPause() { super.onPause(); AATKit.onActivityPause(this) }

    /**
     * On each resume, daily bonus availability is checked against the current Berlin time, which
     * can lead to onRefreshRequested, and the ad cache mode is updated from the user type.
     */
    override fun onResume() {
        super.onResume()
        mainViewModel.checkForDailyBonusAvailability(nowInBerlinIso())
        AdCacheManager.setAmateurMode(mainViewModel.isAmateurUser)
        AATKit.onActivityResume(this)
    }

    fun selectLeagueAndCompetition(leagueId: String, competitionId: String?) {
        mainViewModel.saveLeagueSelected(leagueId, competitionId)
    }

    fun getCurrentPage(): Int = mainViewModel.lastPosition

    /**
     * Despite its name, this sets the view model's isLiveActive flag, which isRealtimeEnabled
     * reads back.
     */
    fun setFeedbackEnabled(value: Boolean) { mainViewModel.isLiveActive = value }

    fun getPendingPage(): Int = mainViewModel.pendingPosition
}
