/*
 * Startup screen that decides where a user goes after launch and carries invitation data along.
 * onCreate reads the invitation extras, then on Android 13 and later asks for notification
 * permission before starting the welcome flow; older versions start the flow at once. The flow
 * attaches an animation listener and observes the WelcomeViewModel state. When the animation ends,
 * login starts if the network is up, and each state it reports leads to home or main navigation,
 * onboarding, pre-login or registration, league creation, the outdated-client screen, or an error
 * message. Branch callbacks from onStart and onNewIntent fill inviteCode, challengeId, profileJson
 * and deeplink, which the later navigation passes on.
 */
package com.jalnetix.bundesliga.modules.appstart.welcome

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import firebase.FirebaseUserLoginViewModel
import viewmodels.ChallengesOverviewViewModel
import com.facebook.login.LoginManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.appstart.register.RegisterUserActivity
import com.jalnetix.bundesliga.modules.appstart.welcome.WelcomeViewModel.WelcomeState
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.type.LeagueTypeActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.ui.appStart.ClientOutdatedFragment
import com.jalnetix.bundesliga.ui.appStart.PreLoginActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.tour.OnboardingActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import config.AppConfigurationViewModel
import config.FacebookPermissions as Constants
import app.ui.binding.ActivityWelcomeUserBinding
import dialog.EnvironmentDialog
import app.util.setTranslateAnimations as setDefaultAnimations
import io.branch.referral.Branch
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import versions.LeagueVersion
import listener.DialogListener
import org.json.JSONObject
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import app.util.DeepLinkParser
import helpers.DialogHelper
import helpers.DimenUtils
import util.ViewUtils
import java.util.Locale

@Instrumented
class WelcomeUserActivity : BaseActivity() {

    /**
     * Registered only on API 33 and later; being lateinit, it must not be touched on older
     * versions, which is why the permission launch sits behind the same version check.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var challengesViewModel: ChallengesOverviewViewModel
    private lateinit var leaguesViewModel: LeaguesViewModel
    private lateinit var welcomeViewModel: WelcomeViewModel
    private lateinit var binding: ActivityWelcomeUserBinding
    private lateinit var configViewModel: AppConfigurationViewModel
    private lateinit var firebaseUserLoginViewModel: FirebaseUserLoginViewModel

    /**
     * Start as empty strings but can become null from a missing invite_code extra or a null Branch
     * profile, so readers use isNullOrBlank.
     */
    private var inviteCode: String? = ""
    private var challengeId: String? = ""
    private var profileJson: String? = ""
    /**
     * Set only from a Branch profile; when non-blank it takes priority over inviteCode and
     * challengeId in navigateToMainNavigation.
     */
    private var deeplink: String = ""

    companion object {
        /**
         * Extra keys written here are the ones navigateToNextScreen and navigateToMainNavigation
         * read back; a null flag reads back as false through getBooleanExtra's default.
         */
        fun buildIntent(
            context: Context,
            deeplink: String? = null,
            isAccountDeleted: Boolean? = false,
            existingSubscription: Boolean? = false
        ): Intent {
        return Intent(context, WelcomeUserActivity::class.java).apply {
            putExtra("deeplink", deeplink)
            putExtra("is_account_deleted", isAccountDeleted)
            putExtra("existing_subscription", existingSubscription)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        welcomeViewModel = ViewModelProvider(this).get(WelcomeViewModel::class.java)
        configViewModel = ViewModelProvider(this).get(AppConfigurationViewModel::class.java)
        challengesViewModel = ViewModelProvider(this).get(ChallengesOverviewViewModel::class.java)
        leaguesViewModel = ViewModelProvider(this).get(LeaguesViewModel::class.java)
        firebaseUserLoginViewModel = ViewModelProvider(this).get(FirebaseUserLoginViewModel::class.java)

        // The same invite_code extra fills either challengeId or inviteCode depending on this
        // flag, so the other field keeps its empty default.
        val isChallengeInvitation = intent.getBooleanExtra("is_challenge_invitation", false)
        val invitationCode = intent.getStringExtra("invite_code")


        if (isChallengeInvitation) {
            challengeId = invitationCode
        } else {
            inviteCode = invitationCode
        }

        triggerUserLoginForClevertap()

        AnalyticsLogger.setUserProperty("Language", Locale.getDefault().displayLanguage)
        // registerForActivityResult has to be called before the activity reaches STARTED, so the
        // launcher is set up here rather than at permission time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    isGranted: Boolean? -> handlePermissionResult(isGranted)
            }
            checkNotificationPermission()
        } else {
            startWelcomeFlow()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-initialises the Branch session so a link opened while this activity already exists
        // still reaches deeplinkListener; getIntent keeps returning the launching intent because
        // setIntent is not called.
        Branch.sessionBuilder(this).withCallback(deeplinkListener).reInit()
    }

    override fun onPause() {
        super.onPause()
        binding.animationView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Both onStart and onResume run on a fresh start, so the isAnimating check keeps the
        // animation from being resumed twice.
        if (!binding.animationView.isAnimating()) {
            binding.animationView.resumeAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!binding.animationView.isAnimating()) {
            binding.animationView.resumeAnimation()
        }
        // Each start passes the intent's data URI to Branch, whose result arrives in
        // deeplinkListener and updates the invitation fields.
        Branch.sessionBuilder(this).withCallback(deeplinkListener)
            .withData(intent?.data).init()
    }

    override fun initUi() {
        // Reaching the end of the animation is what starts login, so the welcome states only begin
        // arriving after the animation has played through.
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Animation finished
                handleEnvironment()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

    }

    override fun onBackPressed() {
        exitOnBackPressed()
    }

    // region Private
    private fun checkNotificationPermission() {
        // With permission already granted the flow starts now; otherwise it starts from
        // handlePermissionResult once the user answers.
        val hasPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            startWelcomeFlow()
        }
    }

    /**
     * Shows the environment dialog when the environment name matches staging or develop, ignoring
     * case; otherwise login starts directly.
     */
    private fun handleEnvironment() {
        if ("live".equals("staging", true)
            || "live".equals("develop", true)) {
            showRetryDialog()
        } else {
            proceedWithLogin()
        }
    }

    private fun handlePermissionResult(isGranted: Boolean?) {
        // A null result skips the push analytics flag, but the welcome flow starts whether
        // permission was granted, denied or unknown.
        if (isGranted != null) {
            AnalyticsLogger.setUserFlag(
                "MSG-push",
                isGranted
            )
        }
        startWelcomeFlow()
    }

    /**
     * Used when the stored Facebook token is empty and asks for the read permissions listed in
     * FACEBOOK_PERMISSIONS.
     */
    private fun loginWithFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(
            this,
            Constants.FACEBOOK_PERMISSIONS.toList()
        )
    }

    /**
     * The login check is started before observing; since the activity is the lifecycle owner,
     * states are delivered only while it is started, and any state not listed is ignored.
     */
    private fun observeWelcomeState() {
        welcomeViewModel.checkLoginState()
        welcomeViewModel.getWelcomeState().observe(this) {
            when (it) {
                WelcomeState.ACTION_START_MAIN_NAVIGATION -> {
                    logDisplaySettings()
                    // Both main-navigation states record display settings and log the Firebase
                    // user in before choosing between home and main navigation.
                    firebaseUserLoginViewModel.loginUser()
                    launchRequiredMainActivity()
                }
                WelcomeState.USER_NOT_LOGGED_IN,
                WelcomeState.AUTH_ERROR -> {
                    continueToNextScreen()
                }
                WelcomeState.FACEBOOK_TOKEN_EMPTY -> {
                    loginWithFacebook()
                }
                WelcomeState.NEW_VERSION_AVAILABLE -> {
                    showClientOutdatedFragment()
                }
                WelcomeState.ACTION_START_MAIN_NAVIGATIONV4 -> {
                    logDisplaySettings()
                    firebaseUserLoginViewModel.loginUser()
                    launchRequiredMainActivity()
                }
                WelcomeState.CREATE_LEAGUE -> {
                    navigateToLeagueType()
                }
                WelcomeState.ERROR_CODE_USERNAME_TAKEN -> {
                    showUsernameTakenError()
                }
                WelcomeState.ERROR_CODE_EMAIL_TAKEN -> {
                    showEmailTakenError()
                }
                WelcomeState.SERVER_ERROR -> {
                    showServerError()
                }
                else -> {

                }
            }
        }
        // The configuration load is started only after the observer is attached.
        configViewModel.loadConfiguration()
    }

    private fun navigateToHome() {
        val intent = HomeActivity.newIntent(this, inviteCode = inviteCode, challengeId = challengeId)
        ActivityNavigator.startActivity(
            this,
            intent,
            ActivityNavigator.TransitionType.NATURAL
        )
        // Clears this activity and the ones below it in the task, so pressing back from home
        // cannot return to the welcome screen.
        ActivityCompat.finishAffinity(this)
    }

    private fun startWelcomeFlow() {
        initUi()
        observeWelcomeState()
    }

    private fun exitOnBackPressed() {
        super.onBackPressed()
        ActivityNavigator.applyBackMode(this, ActivityNavigator.BackMode.NONE)
    }

    private fun logDisplaySettings() {
        AnalyticsLogger.setUserProperty("Display Settings", welcomeViewModel.getDisplaySettings())
    }

    /**
     * Picks home when the leagues list is empty and pre-login is enabled, or when every league
     * carries VERSION_4, or when the selected league does. Example: versions [VERSION_4,
     * VERSION_4] filter to an empty list, so home opens; with one older league the filter is
     * non-empty and the choice rests on the selected league's version. A response that has not
     * loaded yet reads as null, which makes hasNoV4Leagues false.
     */
    private fun launchRequiredMainActivity() {
        runBlocking {
            val leaguesResponse = leaguesViewModel.getLeaguesResponse().value
            val hasNoV4Leagues = leaguesResponse?.leagues?.filter { it.version != LeagueVersion.VERSION_4.version }?.isEmpty()?: false
            val leagueData = App.instance.getRepositoryProvider().getLeagueRepository()
                .getLeagueData(App.instance.getRepositoryProvider().getPreferences().getSelectedLeagueId())
            val leagueItems = leaguesResponse?.leagues ?: emptyList()
            val shouldNavigateToNewVersion = if (
                leagueItems.isEmpty() && welcomeViewModel.isPreLoginEnabled()
            ) {
                true
            } else {
                hasNoV4Leagues || (leagueData.version == LeagueVersion.VERSION_4.version)
            }

            if (shouldNavigateToNewVersion) {
                lifecycleScope.launch {
                    navigateToHome()
                }
            } else {
                navigateToMainNavigation()
            }
        }
    }

    /**
     * Dismissing the dialog and choosing an entry both continue to login; the selected tag is not
     * used.
     */
    private fun showRetryDialog() {
        EnvironmentDialog.show(this, object : EnvironmentDialog.Listener {
            override fun onDismissed() {
                proceedWithLogin()
            }

            override fun onSelected(dialogTag: String?) {
                proceedWithLogin()
            }
        })
    }

    /**
     * A missing connection opens a dialog whose retry calls back into this method, so the check
     * repeats until the network is up or the user cancels.
     */
    private fun proceedWithLogin() {
        val isNetworkAvailable = DimenUtils.isNetworkAvailable()
        if (isNetworkAvailable) {
            welcomeViewModel.startLogin()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * Branch data is used only when neither challengeId nor inviteCode came from the intent, so
     * intent extras take precedence. Example: an invite_code extra of "ABC" leaves all four fields
     * as they are. A null profile sets profileJson, inviteCode and challengeId to null and
     * deeplink to empty; a missing challenge_id falls back to the challenges view model's id, or
     * empty.
     */
    private fun applyProfileData(profile: JSONObject?) {
        if (challengeId.isNullOrBlank()) {
            if (inviteCode.isNullOrBlank()) {
                profileJson = profile?.toString()
                deeplink = profile?.optString("deeplink", "") ?: ""
                if (inviteCode.isNullOrBlank()) {
                    inviteCode = profile?.optString("invite_code", "")
                }
                challengeId = profile?.optString(
                    "challenge_id",
                    challengesViewModel.getChallengeId() ?: ""
                )
            }
        }
    }

    /**
     * Cancelling skips login and goes straight to onboarding, pre-login or registration.
     */
    private fun showNoInternetDialog() {
        DialogHelper.showConnectionDialog(this, getString(R.string.keine_internetverbindung),
            object : DialogListener {
                override fun onCancel() {
                    navigateToNextScreen()
                }
                override fun onRetry() {
                    proceedWithLogin()
                }
            })
    }

    private fun navigateToMainNavigation() {
        // A Branch deeplink is split into the two values passed to the invite intent; otherwise
        // the stored fields and the launching intent's deeplink extra are used.
        val intent = if (deeplink.isNotBlank()) {
            val (first, second) = DeepLinkParser.parseChallengeLink(deeplink)
            MainNavigationActivity.getInviteIntent(this,
                first,
                second)
        } else {
            MainNavigationActivity.getInviteIntent(this,
                inviteCode,
                challengeId,
                this.intent?.getStringExtra("deeplink"))
        }
        ActivityNavigator.startActivity(
            this,
            intent,
            ActivityNavigator.TransitionType.NATURAL
        )
        ActivityNavigator.applyBackMode(this, ActivityNavigator.BackMode.NONE)
    }

    /**
     * Onboarding wins over pre-login, which wins over registration; the registration intent
     * receives no deeplink, and this activity is not finished here.
     */
    private fun navigateToNextScreen() {
        val isAccountDeleted = intent?.getBooleanExtra("is_account_deleted", false)?: false
        val existingSubscription = intent?.getBooleanExtra("existing_subscription", false)?: false
        val isPreLoginState = welcomeViewModel.isPreLoginEnabled()

        // The local intent hides the activity's own, so the launching extras are read through
        // this.intent.
        val intent = when {
            welcomeViewModel.shouldShowOnboarding() -> {
                OnboardingActivity.createBranchIntent(this,
                    inviteCode,
                    challengeId,
                    isAccountDeleted,
                    existingSubscription,
                    profileJson,
                    this.intent?.getStringExtra("deeplink"))
            }
            isPreLoginState -> {
                PreLoginActivity.createIntent(this,
                    inviteCode,
                    challengeId,
                    isAccountDeleted,
                    existingSubscription,
                    profileJson,
                    this.intent?.getStringExtra("deeplink"))
            }
            else -> {
                RegisterUserActivity.createIntent(this,
                    inviteCode,
                    challengeId,
                    isAccountDeleted,
                    existingSubscription,
                    profileJson)
            }
        }
        ActivityNavigator.startActivity(
            this,
            intent,
            ActivityNavigator.TransitionType.NATURAL
        )
    }

    private fun continueToNextScreen() {
        navigateToNextScreen()
    }

    private fun navigateToLeagueType() {
        logDisplaySettings()
        // Opens league type selection with the stored invitation values and disables the back
        // transition.
        val intent = LeagueTypeActivity.createIntent(this, inviteCode, challengeId, false)
        ActivityNavigator.startActivity(
            this,
            intent,
            ActivityNavigator.TransitionType.NATURAL
        )

        ActivityNavigator.applyBackMode(this, ActivityNavigator.BackMode.NONE)
    }

    private fun showClientOutdatedFragment() {
        // The outdated-client fragment is added over the container under a fixed tag, and
        // commitAllowingStateLoss lets it show even after state is saved, at the cost of the
        // transaction not being restored.
        supportFragmentManager.beginTransaction()
            .setDefaultAnimations()
            .add(binding.fragmentContainer.id, ClientOutdatedFragment.newInstance(welcomeViewModel.getClientOutdatedInfo()),
                "ClientOutdatedFragment")
            .commitAllowingStateLoss()
    }

    /**
     * These three states only show a message and start no navigation.
     */
    private fun showUsernameTakenError() {
        ViewUtils.showMessage(getString(R.string.username_taken))
    }

    private fun showEmailTakenError() {
        ViewUtils.showMessage(getString(R.string.email_taken))
    }

    private fun showServerError() {
        ViewUtils.showMessage(getString(R.string.server_error_message))
    }

    /**
     * Switches to the main thread before updating the fields so the updates run on the thread the
     * navigation code reads them from; the Branch error argument is ignored.
     */
    private val deeplinkListener = Branch.BranchReferralInitListener { profile, _ ->
        runOnUiThread { applyProfileData(profile) }
    }

}
