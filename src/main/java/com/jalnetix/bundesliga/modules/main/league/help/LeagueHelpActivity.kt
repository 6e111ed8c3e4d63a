/*
 * Screen offering two ways into a league: picking a competition or creating a league. initUi's
 * buttons open the other screens. A competition chosen on ChooseCompetitionActivity comes back
 * through onActivityResult into LeagueHelpViewModel. The activity then reacts to what the view
 * model publishes: error toasts, a loading dialog, and a draft event that opens the team intro.
 */
package com.jalnetix.bundesliga.modules.main.league.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.chooseCompetition.ChooseCompetitionActivity
import com.jalnetix.bundesliga.modules.league.create.CreateLeagueActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import helpers.ActivityNavigator
import util.ViewUtils
import app.ui.binding.ActivityLeagueHelpBinding

class LeagueHelpActivity : BaseActivity() {
    private lateinit var viewModel: LeagueHelpViewModel
    private lateinit var binding: ActivityLeagueHelpBinding

    companion object IntentFactory {
        fun createIntent(from: Context) = Intent(from, LeagueHelpActivity::class.java)
    }

    private fun openTeamIntroAndFinish() {
        // joinResponse may be null; each of its fields then reaches the team intro as null, while
        // the competition id still comes from the view model.
        val r = viewModel.joinResponse
        val intent = GetTeamIntroActivity.buildIntent(this, r?.players, r?.teamValue, r?.balance, r?.leagueId, viewModel.competitionId)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
        // Finishes this activity and those below it in the task with the same affinity, so back
        // from the team intro does not return here.
        ActivityCompat.finishAffinity(this)
    }

    private fun openCreateLeague() {
        val intent = CreateLeagueActivity.launchIntent(this, false)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    private fun bindViewModel() {
        // Each observer is tied to this activity's lifecycle, so callbacks arrive only while it is
        // started and stop once it is destroyed.
        viewModel.errorLiveData().observe(this) { type ->
            when (type) {
                ErrorType.TOO_MANY_LEAGUES -> ViewUtils.showToast(R.string.too_many_leagues)
                ErrorType.TRY_AGAIN -> ViewUtils.showToast(R.string.please_try_again_toast)
                else -> {}
            }
        }
        viewModel.progressBarLiveData.observe(this) { loadingState ->
            if (loadingState != null) {
                val ordinal = loadingState.ordinal
                // A null state and any state other than VISIBLE or GONE leave the dialog as it is.
                if (ordinal == LoadingState.VISIBLE.ordinal) {
                    showLoadingDialog()
                } else if (ordinal == LoadingState.GONE.ordinal) {
                    dismissLoadingDialog()
                }
            }
        }
        viewModel.draftEventLiveData().observe(this) { draftEvent ->
            if (draftEvent == DraftEvent.START_TEAM_DRAFT) {
                openTeamIntroAndFinish()
            }
        }
    }

    // The picked competition comes back in onActivityResult under request code 13
    private fun openChooseCompetition() {
        ActivityNavigator.startActivityForResult(this, ChooseCompetitionActivity.createIntent(this), ActivityNavigator.TransitionType.NATURAL, 13)
    }

    override fun initUi() {
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.chooseCompetitionButton.setOnClickListener { openChooseCompetition() }
        binding.createLeagueButton.setOnClickListener { openCreateLeague() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 13 ties this result to openChooseCompetition. A missing extra reaches the view model as null.
        if (resultCode == RESULT_OK && requestCode == 13) {
            val data = intent?.getStringExtra("competition_id")

            viewModel.onCompetitionChosen(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initUi, which sets listeners on binding's views; reading the lateinit
        // binding unset would throw.
        binding = ActivityLeagueHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must precede bindViewModel, which reads viewModel; ViewModelProvider hands back the same
        // instance after a configuration change, so its state survives rotation.
        viewModel = ViewModelProvider(this).get(LeagueHelpViewModel::class.java)
        initUi()
        bindViewModel()
    }

    override fun onBackPressed() {
        // Does not call super; both the system back action and backButton leave through
        // ActivityNavigator instead.
        ActivityNavigator.finishActivity(this, ActivityNavigator.BackMode.NATURAL)
    }
}
