/*
 * Shows the screen where the user chooses how to enter play: join or create a league, search for
 * one, or browse challenges. onCreate builds the view, gets both view models, reads the intent
 * extras, wires the buttons and observers, then acts on any league code or challenge id passed in.
 * isFromMain controls the title, the back button, the search target and the back behaviour, and is
 * forwarded to most child screens. Child screens report back through onActivityResult, which
 * passes some result codes on to this screen's caller.
 */
package com.jalnetix.bundesliga.modules.league.type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.acceptinvite.AcceptLeagueInvitationActivity
import com.jalnetix.bundesliga.modules.league.chooseCompetition.ChooseCompetitionActivity
import com.jalnetix.bundesliga.modules.league.create.CreateLeagueActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.modules.league.search.LeagueSearchActivity
import com.jalnetix.bundesliga.modules.main.challenge.help.ChallengeHelpActivity
import com.jalnetix.bundesliga.modules.main.challenge.overview.view.ChallengesOverviewActivity
import com.jalnetix.bundesliga.modules.main.challenge.profile.view.ChallengeProfileActivity
import com.jalnetix.bundesliga.modules.main.league.help.LeagueHelpActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.modules.main.league.help.DraftEvent
import com.jalnetix.bundesliga.modules.main.league.help.ErrorType
import com.jalnetix.bundesliga.modules.main.league.help.LeagueHelpViewModel
import com.jalnetix.bundesliga.modules.main.league.help.LoadingState
import challenges.Challenge
import helpers.ActivityNavigator
import helpers.ActivityNavigator.BackMode
import util.StringUtils
import util.ViewUtils
import viewmodels.ChallengesOverviewViewModel
import dialog.ChallengeDialogs
import app.ui.binding.LeagueTypeBinding
import analytics.AnalyticsScreen
import helper.ActivityHelper

class LeagueTypeActivity : BaseActivity() {

    /**
     * The extra keys written here must match those read in readIntentExtras. Null codes are stored
     * as null extras, which handleIncomingData then skips.
     */
    companion object IntentFactory {
        fun createIntent(context: Context, branchLeagueCode: String?, branchChallengeId: String?, isFromMain: Boolean): Intent {
            val intent = Intent(context, LeagueTypeActivity::class.java)
            intent.putExtra("branch_league_code", branchLeagueCode)
            intent.putExtra("branch_challenge_id", branchChallengeId)
            intent.putExtra("is_from_main", isFromMain)
            return intent
        }
    }

    private lateinit var binding: LeagueTypeBinding
    private lateinit var viewModel: LeagueHelpViewModel
    private lateinit var challengesViewModel: ChallengesOverviewViewModel

    /**
     * Null or empty means there is no incoming league code to act on.
     */
    private var branchLeagueCode: String? = null
    private var branchChallengeId: String? = null
    private var isFromMain: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LeagueTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This listener is removed again in onDestroy.
        App.appComponent.addListener(appListener)
        challengesViewModel = ViewModelProvider(this).get(ChallengesOverviewViewModel::class.java)
        viewModel = ViewModelProvider(this).get(LeagueHelpViewModel::class.java)

        // The view models are obtained first because readIntentExtras writes viewModel.isFromMain.
        // The extras are read before initUi because the title and back button depend on
        // isFromMain. Observers are bound before handleIncomingData calls loadChallenge.
        readIntentExtras()
        initUi()
        bindViewModel()
        handleIncomingData()

        trackFirebaseScreenEvent(AnalyticsScreen.JOIN_LEAGUE_SELECTION)
    }

    private fun bindViewModel() {
        // Once a league is joined, the main navigation screen opens and this screen finishes
        // without a back transition.
        challengesViewModel.joinedLeague().observe(this) {
            val intent = MainNavigationActivity.getIntent(this)
            ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
            ActivityNavigator.finishActivity(this, BackMode.NONE)
        }

        // A join event only shows a confirmation dialog. joinLeague runs with the event's league
        // code, and the keyboard is hidden, only when the dialog callback fires.
        challengesViewModel.joinLeagueEvent().observe(this) { leagueCode ->
            ChallengeDialogs.showJoinLeagueDialog(this) {
                challengesViewModel.joinLeague(leagueCode)
                ActivityHelper.hideKeyboard(this)
            }
        }

        // A null details value still shows the dialog, with a null name and image URL.
        challengesViewModel.challengeDetails.observe(this) { details ->
            showChallengeCard(details?.challenge)
        }

        challengesViewModel.upgradeDialogEvent.observe(this) {
            ChallengeDialogs.showLimitReachedDialog(this)
        }

        // Only TOO_MANY_LEAGUES and TRY_AGAIN produce a toast. Every other error type, and null,
        // is ignored.
        viewModel.errorLiveData().observe(this, ErrorToastHandler::showErrorToast)

        // Any loading state other than VISIBLE or GONE leaves the dialog as it is.
        viewModel.progressBarLiveData.observe(this) { isProgressDialogVisible ->
            when (isProgressDialogVisible) {
                LoadingState.VISIBLE -> showLoadingDialog()
                LoadingState.GONE -> dismissLoadingDialog()
                else -> {}
            }
        }

        // Only START_TEAM_DRAFT is acted on. Other draft events do nothing here.
        viewModel.draftEventLiveData().observe(this) {
            when (it) {
                DraftEvent.START_TEAM_DRAFT -> openTeamIntro()
                else -> {}
            }
        }
    }

    private fun readIntentExtras() {
        branchLeagueCode = intent?.extras?.getString("branch_league_code")
        branchChallengeId = intent?.extras?.getString("branch_challenge_id")
        // getBoolean returns false for a missing key, and the elvis covers a missing extras
        // bundle, so isFromMain defaults to false.
        isFromMain = intent?.extras?.getBoolean("is_from_main") ?: false
        viewModel.isFromMain = isFromMain
    }

    private fun handleIncomingData() {
        // The two checks are independent. Input carrying both values opens the invitation screen
        // and also loads the challenge.
        if (StringUtils.isNotNullOrEmpty(branchLeagueCode)) {
            openAcceptInvitation()
        }

        if (StringUtils.isNotNullOrEmpty(branchChallengeId)) {
            challengesViewModel.loadChallenge(branchChallengeId)
        }
    }

    private fun showChallengeCard(challenge: Challenge?) {
        ChallengeDialogs.showChallengeDialog(this, challenge?.name, challenge?.titleImageUrl) {
            openChallengeProfile(challenge, it)
        }
    }

    private fun openTeamIntro() {
        // finishAffinity finishes this activity and those below it in the same affinity, so back
        // from the intro cannot return to this screen.
        val intent = GetTeamIntroActivity.buildIntent(this, null, null, null, null, null)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
        ActivityCompat.finishAffinity(this)
    }

    private fun openChallengeHelp() {
        val intent = ChallengeHelpActivity.createIntent(this)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    private fun openLeagueHelp() {
        val intent = LeagueHelpActivity.createIntent(this)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    private fun openChooseCompetition() {
        // Request code 13 is the only one onActivityResult checks, so that it can read
        // competition_id from the returned data.
        ActivityNavigator.startActivityForResult(this, ChooseCompetitionActivity.createIntent(this), ActivityNavigator.TransitionType.NATURAL, 13)
    }

    private fun openAcceptInvitation() {
        val intent = AcceptLeagueInvitationActivity.createIntent(this, branchLeagueCode, isFromMain)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NONE)
    }

    private fun openChallengesOverview() {
        val intent = ChallengesOverviewActivity.createIntent(this, isFromMain)
        // Request code 0 is shared by the overview, create league and challenge profile screens.
        // Their results are handled by result code alone.
        ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, 0)
    }

    override fun initUi() {
        // The title and back button differ depending on whether the screen was opened from the
        // main screen or as the first mode selection.
        val title = if (isFromMain) R.string.kb3_new_mode__title else R.string.kb3_mode_selection__title
        binding.titleText.setText(resources.getString(title))

        val backButtonVisibility = if (isFromMain) View.VISIBLE else View.GONE
        binding.backButton.visibility = backButtonVisibility

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.overviewButton.setOnClickListener { openChallengesOverview() }
        binding.leagueHelpButton.setOnClickListener { openLeagueHelp() }
        binding.challengeHelpButton.setOnClickListener { openChallengeHelp() }
        binding.leagueInfoButton.setOnClickListener { openLeagueHelp() }
        binding.challengeInfoButton.setOnClickListener { openChallengeHelp() }
        binding.searchButton.setOnClickListener {

            // From the main screen, search opens the league search with request code 2457.
            // Otherwise the user picks a competition first, through request 13.
            if (isFromMain) {
                ActivityNavigator.startActivityForResult(
                    this,
                    LeagueSearchActivity.newIntent(this),
                    ActivityNavigator.TransitionType.NATURAL,
                    2457
                )
            } else {
                openChooseCompetition()
            }

        }
        binding.createLeagueButton.setOnClickListener {
            val intent = CreateLeagueActivity.launchIntent(this, isFromMain)
            ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, 0)
        }
    }

    private fun openChallengeProfile(challenge: Challenge?, view: View) {
        val intent = ChallengeProfileActivity.createIntent(this, challenge?.id, isFromMain)
        ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is checked before the request code. Each of the three codes below is
        // forwarded from any child screen, and this screen then finishes. RESULT_OK is acted on
        // only for request 13. For example, a chosen competition returns RESULT_OK with
        // competition_id, which goes to onCompetitionChosen.
        when (resultCode) {
            // Results of the joining flows are handed back to the caller
            265,
            1287,
            1428 -> {
                setResult(resultCode, data)
                ActivityNavigator.finishActivity(this, BackMode.NATURAL)
            }

            RESULT_OK -> {
                if (requestCode == 13) {
                    val competitionId = data?.getStringExtra("competition_id")
                    viewModel.onCompetitionChosen(competitionId)
                }
            }
        }
    }

    // Leaving is only possible when the screen was opened from the main screen
    override fun onBackPressed() {
        // When not opened from the main screen, the press is consumed: super is not called, so the
        // activity stays open.
        if (isFromMain) {
            ActivityNavigator.finishActivity(this, BackMode.NATURAL)
        }
    }

    override fun onResume() {
        super.onResume()
        // The resume is reported here, and again by appListener when the app returns to the
        // foreground.
        App.appComponent.onActivityResumed(this)
    }

    override fun onDestroy() {
        App.appComponent.removeListener(appListener)
        super.onDestroy()
    }

    /**
     * Initialised when the activity is constructed, so it already exists when onCreate registers
     * it and when onDestroy removes it.
     */
    private val appListener = object : App.AppListener {
        override fun onForeground() {
            App.appComponent.onActivityResumed(this@LeagueTypeActivity)
        }

        override fun onBackground() {}
        override fun onSessionExpired() {}
        override fun onNetworkChanged() {}
    }

    /**
     * Passed to the error observer as a function reference. Each error type maps to one toast
     * string resource.
     */
    private object ErrorToastHandler {
        fun showErrorToast(errorType: ErrorType?) {
            when (errorType) {
                ErrorType.TOO_MANY_LEAGUES -> ViewUtils.showToast(R.string.too_many_leagues)
                ErrorType.TRY_AGAIN -> ViewUtils.showToast(R.string.please_try_again_toast)

                else -> {}
            }
        }
    }


}
