/*
 * Runs the start screen: it plays a splash animation while it gathers invitation codes and
 * deep-link data into WelcomeViewModel, first from intent extras in onCreate and then from the
 * Branch session started in onStart. Once the animation has ended and deepLinkHandled is true,
 * proceedToNextScreen checks the network and asks the view model to authorize. The authState value
 * then picks the next step: onboarding or pre-login, the outdated-client fragment, an error toast,
 * or home after a Firebase login. Because extras are read before Branch data arrives, codes from
 * extras win over Branch data.
 */
package com.jalnetix.bundesliga.ui.appStart

import app.events.setUserProfile
import app.events.setUserProperty
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import app.enums.AuthResult
import chat2.ChatTokenViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.tour.OnboardingActivity
import app.ui.binding.WelcomeActivityBinding
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.startup.WelcomeViewModel
import app.util.ActivityTransitions
import app.util.DialogFactory
import app.util.getTrialData
import app.util.isNetworkAvailable
import app.util.onActivityBackPressed
import app.util.setOnAnimationCallbacks
import app.util.setTranslateAnimations
import app.util.showToast
import java.util.Locale

class WelcomeUserActivityV4 : AppCompatActivity() {

    /**
     * Created on first access, which is setUserProfile in onCreate. It is shared with any other
     * provider call that uses the same activity and factory.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Only created when authState reaches the home branch of handleErrorState.
     */
    private val secondaryViewModel: ChatTokenViewModel by lazy { createSecondaryViewModel() }
    private lateinit var binding: WelcomeActivityBinding
    /**
     * Holds the most recent dialog shown. A new dialog replaces the reference, and onDestroy
     * dismisses whichever one is held so its window does not outlive the activity.
     */
    private var dialog: AlertDialog? = null
    /**
     * One listener instance, so the Branch init in onStart and the reInit in onNewIntent both
     * deliver to onDeepLinkData.
     */
    private val deepLinkListener = Branch.BranchReferralInitListener { obj, error -> onDeepLinkData(obj, error) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelcomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUserProfile(viewModel.getCurrentUser())
        setUserProperty("Language", Locale.getDefault().displayLanguage)
        setupSplashAnimation()
        observeViewModel()
        readIntentExtras()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads, such as the Branch init in onStart and
        // the extras in launchOnboardingOrLogin, see the new one.
        setIntent(intent)
        Branch.sessionBuilder(this).withCallback(deepLinkListener).reInit()
    }

    override fun onStart() {
        super.onStart()
        // A paused splash goes on from its current frame; a finished one plays again from the start.
        if (!binding.splashAnimationView.isAnimating) binding.splashAnimationView.resumeAnimation()
        Branch.sessionBuilder(this).withCallback(deepLinkListener).withData(intent?.data).init()
    }

    override fun onResume() {
        super.onResume()
        if (!binding.splashAnimationView.isAnimating) binding.splashAnimationView.resumeAnimation()
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the current frame, so onStart and onResume can continue from it.
        binding.splashAnimationView.pauseAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    private fun setupSplashAnimation() {
        binding.splashAnimationView.setOnAnimationCallbacks(
            onAnimationEnd = {
                onSplashFinished()
            }
        )
        // Back leaves this screen without an exit transition.
        onActivityBackPressed {
            navigateWithoutAnimation()
        }
    }

    /**
     * One of two ways forward. It covers the case where deep-link handling finished before the
     * animation ended.
     */
    private fun onSplashFinished() {
        if (viewModel.deepLinkHandled.value == true) {
            maybeProceedAfterAnimation()
        }
    }

    private fun observeViewModel() {
        viewModel.apiUrlSaved.observe(this, ::onLoginStateChanged)
        viewModel.authState.observe(this, ::handleErrorState)
        viewModel.deepLinkHandled.observe(this, ::checkSplashProgress)
    }

    /**
     * Any emission, true or false, runs authorization again, for example after the server dialog
     * saves new URLs.
     */
    private fun onLoginStateChanged(saved: Boolean) { proceedToNextScreen() }

    fun launchHome() {
        var trialData: Triple<Boolean, Int?, String?>? = null
        val user = viewModel.getCurrentUser()
        if (user != null) {
            // runBlocking waits for the suspending getTrialData, so the intent is only built once
            // trial data is back. With no current user, all three trial fields stay null.
            runBlocking { trialData = getTrialData(user) }
        }
        val intent = HomeActivity.buildIntent(
            from = this,
            branchInvitationCode = viewModel.inviteCode,
            branchChallengeId = viewModel.challengeId,
            deepLink = viewModel.pendingDeepLinkId,
            refParams = viewModel.deepLinkData,
            hasTrialExpired = trialData?.first,
            trialDuration = trialData?.second,
            trialImageUrl = trialData?.third,
            challengeFromDeeplink = viewModel.challenge,
        )
        ActivityTransitions.startWithTransition(this@WelcomeUserActivityV4, intent)
        // Removes this activity and those below it in the task, so back from home does not return
        // here.
        ActivityCompat.finishAffinity(this)
    }

    private fun logDisplaySettings() {
        setUserProperty("Display Settings", viewModel.displaySettings)
    }

    private fun onDeepLinkData(obj: JSONObject?, error: BranchError?) {
        // Moves the view model writes onto the UI thread.
        runOnUiThread { saveInviteFromJson(obj) }
    }

    private fun saveInviteFromJson(obj: JSONObject?) {
        // Deep link data only fills in codes that are not set yet
        if (viewModel.challengeId.isNullOrBlank() && viewModel.inviteCode.isNullOrBlank()) {
            viewModel.deepLinkData = obj?.toString()
            viewModel.inviteCode = obj?.optString("invite_code", "")
            viewModel.challengeId = obj?.optString("challenge_id", "")
        }
    }

    private fun readIntentExtras() {
        val isChallengeInvitation = intent.getBooleanExtra(EXTRA_IS_CHALLENGE_INVITATION, false)
        val code = intent.getStringExtra(EXTRA_INVITE_CODE)
        // The single code goes into exactly one field, chosen by the flag that createInviteIntent
        // writes.
        if (isChallengeInvitation) viewModel.challengeId = code else viewModel.inviteCode = code
        val deeplink = intent.getStringExtra(EXTRA_DEEPLINK) ?: ""
        // With no intent data, the template produces the text null, and that is what gets passed
        // on.
        val data = "${intent.data}"
        viewModel.handleDeepLinkData(deeplink, data)
    }

    private fun createViewModel(): WelcomeViewModel {
        val viewModelProvider = ViewModelProvider(this, App.instance.viewModelFactory)
        return viewModelProvider.get(WelcomeViewModel::class.java)
    }

    private fun createSecondaryViewModel(): ChatTokenViewModel {
        val viewModelProvider = ViewModelProvider(this, App.instance.viewModelFactory)
        return viewModelProvider.get(ChatTokenViewModel::class.java)
    }

    /**
     * The other way forward. If the animation already ended before deepLinkHandled changed,
     * onAnimationEnd will not fire again, so progress near 1 stands in for it.
     */
    private fun checkSplashProgress(deepLinkHandled: Boolean) {
        if (binding.splashAnimationView.progress > 0.999f) {
            maybeProceedAfterAnimation()
        }
    }

    private fun maybeProceedAfterAnimation() {
        if (viewModel.deepLinkHandled.value == true) {
            // Only environments other than Live and QA offer the server picker
            val environment = "live"
            // With environment set to live, the case-insensitive match to Live is true, so the
            // flow goes straight to proceedToNextScreen.
            val qa = environment.equals("QA", true)
            val live = environment.equals("Live", true)
            if (qa || live) {
                proceedToNextScreen()
            } else {
                showServerConfigDialog()
            }
        }
    }

    private fun showServerConfigDialog() {
        dialog = DialogFactory.showDebugApiDialog(
            from = this,
            apiUrl = viewModel.defaultApiUrl,
            onPositiveClicked = { apiUrl, filesUrl -> saveServerUrls(apiUrl, filesUrl) },
            onNegativeClicked = { continueAfterServerDialog() },
        )
    }

    private fun saveServerUrls(apiUrl: String, filesUrl: String) {
        viewModel.saveApiUrl(apiUrl, filesUrl)
    }

    private fun continueAfterServerDialog() {
        proceedToNextScreen()
    }

    /**
     * A null state also falls to the else branch and leads home.
     */
    private fun handleErrorState(state: AuthResult?) {
        when (state) {
            AuthResult.USER_NOT_LOGGED_IN, AuthResult.AUTH_ERROR -> launchOnboardingOrLogin()
            AuthResult.NEW_VERSION_AVAILABLE -> showClientOutdated()
            AuthResult.ERROR_CODE_USERNAME_TAKEN -> showUsernameTakenError()
            AuthResult.ERROR_CODE_EMAIL_TAKEN -> showEmailTakenError()
            AuthResult.SERVER_ERROR -> showServerError()
            else -> {
                // Any other state leads to the home screen
                logDisplaySettings()
                // launchHome runs only from this callback, once the chat token view model has
                // finished its login.
                secondaryViewModel.loginUserToFirebase {
                    launchHome()
                }
            }
        }
    }

    private fun showClientOutdated() {
        val ft = supportFragmentManager.beginTransaction().setTranslateAnimations()
        val outdated = ClientOutdatedFragment.newInstance(viewModel.backgroundFileUrl)
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved, at the cost that the change may be missing after a restore.
        ft.add(binding.containerLayout.id, outdated, "ClientOutdatedFragment").commitAllowingStateLoss()
    }

    private fun showUsernameTakenError() {
        showToast(getString(R.string.username_taken))
    }

    private fun showEmailTakenError() {
        showToast(getString(R.string.email_taken))
    }

    private fun showNetworkErrorDialog() {
        // Retry runs the same network check again. Declining goes to onboarding or login without
        // authorization.
        dialog = DialogFactory.showNoInternetDialog(
            from = this,
            onPositiveClicked = { retryHome() },
            onNegativeClicked = { goToOnboarding() },
        )
    }

    private fun retryHome() {
        proceedToNextScreen()
    }

    private fun goToOnboarding() {
        launchOnboardingOrLogin()
    }

    private fun showServerError() {
        showToast(getString(R.string.server_error_message))
    }

    private fun navigateWithoutAnimation() {
        ActivityTransitions.closeWithTransition(this@WelcomeUserActivityV4, ActivityTransitions.ExitTransition.NONE)
    }

    private fun proceedToNextScreen() {
        // authorizeUser only runs with a network, and its result arrives through authState.
        if (isNetworkAvailable(this)) viewModel.authorizeUser() else showNetworkErrorDialog()
    }

    private fun launchOnboardingOrLogin() {
        // These extras are read from the activity's intent. The local val intent below shadows
        // that name only after these lines.
        val isAccountDeleted = intent?.getBooleanExtra("is_account_deleted", false) ?: false
        val existingSubscription = intent?.getBooleanExtra("existing_subscription", false) ?: false
        val deeplink = intent?.getStringExtra("deeplink")
        // onboardingRequired chooses between the onboarding flow and pre-login. Both get the same
        // arguments, and this activity stays on the back stack.
        val intent = if (viewModel.onboardingRequired) {
            OnboardingActivity.createBranchIntent(
                this,
                viewModel.inviteCode,
                viewModel.challengeId,
                isAccountDeleted,
                existingSubscription,
                viewModel.deepLinkData,
                deeplink,
            )
        } else {
            PreLoginActivity.createIntent(
                this,
                viewModel.inviteCode,
                viewModel.challengeId,
                isAccountDeleted,
                existingSubscription,
                viewModel.deepLinkData,
                deeplink,
            )
        }
        ActivityTransitions.startWithTransition(this@WelcomeUserActivityV4, intent)
    }

    companion object {
        private const val EXTRA_IS_CHALLENGE_INVITATION = "is_challenge_invitation"
        private const val EXTRA_INVITE_CODE = "invite_code"
        private const val EXTRA_DEEPLINK = "deeplink"

        fun createIntent(
            from: Context?,
            deeplink: String? = null,
            isAccountDeleted: Boolean? = false,
            existingSubscription: Boolean? = false,
            shouldSkipAnimation: Boolean? = false,
        ): Intent {
            val intent = Intent(from, WelcomeUserActivityV4::class.java)
            intent.putExtra(EXTRA_DEEPLINK, deeplink)
            // These literal keys must match the ones read in launchOnboardingOrLogin.
            intent.putExtra("is_account_deleted", isAccountDeleted)
            intent.putExtra("existing_subscription", existingSubscription)
            intent.putExtra("should_skip_animation", shouldSkipAnimation)
            return intent
        }

        /**
         * The code is read back by readIntentExtras, which stores it as challengeId or inviteCode
         * depending on the flag.
         */
        fun createInviteIntent(from: Context?, code: String?, isChallengeInvitation: Boolean): Intent {
            val intent = Intent(from, WelcomeUserActivityV4::class.java)
            intent.putExtra(EXTRA_INVITE_CODE, code)
            intent.putExtra(EXTRA_IS_CHALLENGE_INVITATION, isChallengeInvitation)
            return intent
        }
    }
}
