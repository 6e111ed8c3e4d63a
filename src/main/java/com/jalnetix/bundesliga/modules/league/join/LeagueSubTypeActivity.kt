/*
 * Offers two ways into a league: picking a competition, which is started for a result, or opening
 * league creation directly. A competition picked with RESULT_OK hands its id to
 * LeagueHelpViewModel, and the view model reports the outcome through three LiveData streams.
 * Errors become toasts, loading state shows or hides the loading dialog, and draft events open
 * either the team intro or the main navigation. Both of those destinations finish the whole task
 * affinity after launching, so this screen and the screens below it cannot be reached again with
 * back. Those destinations are opened only from draft events.
 */
package com.jalnetix.bundesliga.modules.league.join

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.modules.main.league.help.DraftEvent
import com.jalnetix.bundesliga.modules.main.league.help.ErrorType
import com.jalnetix.bundesliga.modules.main.league.help.LeagueHelpViewModel
import com.jalnetix.bundesliga.modules.main.league.help.LoadingState
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.chooseCompetition.ChooseCompetitionActivity
import com.jalnetix.bundesliga.modules.league.create.CreateLeagueActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import helpers.ActivityNavigator
import util.ViewUtils
import app.ui.binding.ActivityLeagueSubTypeBinding

class LeagueSubTypeActivity : BaseActivity() {

    companion object {
        /**
         * This code ties the competition picker's result back to onActivityResult, which ignores
         * results for any other request code.
         */
        private const val SELECT_COMPETITION_REQUEST_CODE = 13

        fun newIntent(from: Context): Intent =
            Intent(from, LeagueSubTypeActivity::class.java)
    }

    private lateinit var binding: ActivityLeagueSubTypeBinding
    private lateinit var viewModel: LeagueHelpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueSubTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(LeagueHelpViewModel::class.java)

        initUi()
        observeViewModel()
    }

    override fun initUi() {
        binding.backBtn.setOnClickListener(::onBackClick)
        binding.selectCompetitionBtn.setOnClickListener(::onChooseCompetitionClick)
        binding.createLeagueBtn.setOnClickListener(::onCreateLeagueClick)
    }

    private fun onCreateLeagueClick(view: View) {
        openCreateLeague()
    }

    private fun onChooseCompetitionClick(view: View) {
        openChooseCompetition()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold. A cancelled picker or a result for a different request code
        // leaves the view model untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_COMPETITION_REQUEST_CODE) {
            // When the result carries no "competition_id" extra, null is passed on to the view
            // model unchanged.
            val competitionId = data?.getStringExtra("competition_id")
            viewModel.onCompetitionChosen(competitionId)
        }
    }

    private fun openChooseCompetition() {
        val intent = ChooseCompetitionActivity.createIntent(this)
        ActivityNavigator.navigateToForResult(this, intent,
                ActivityNavigator.TransitionType.NATURAL,
                SELECT_COMPETITION_REQUEST_CODE)
    }

    private fun openCreateLeague() {
        val intent = CreateLeagueActivity.launchIntent(this, false)
        ActivityNavigator.navigateTo(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    private fun openGetTeamIntro() {
        // All five arguments are null, so the intro starts with nothing preselected.
        val intent = GetTeamIntroActivity.buildIntent(this, null, null, null, null, null)
        ActivityNavigator.navigateTo(this, intent, ActivityNavigator.TransitionType.NATURAL)
        // finishAffinity runs after the new activity is started, so this screen and every activity
        // under it with the same affinity close and back will not return here.
        ActivityCompat.finishAffinity(this)
    }

    private fun openMainNavigation() {
        val intent = MainNavigationActivity.getIntent(this)
        ActivityNavigator.navigateTo(this, intent, ActivityNavigator.TransitionType.NATURAL)
        // As with the team intro, the task's earlier screens are cleared, which leaves main
        // navigation at the root.
        ActivityCompat.finishAffinity(this)
    }

    private fun observeViewModel() {
        // Only TOO_MANY_LEAGUES and TRY_AGAIN show a toast; any other error value is ignored
        // silently.
        viewModel.errorLiveData().observe(this) { errorData ->
            if (errorData == ErrorType.TOO_MANY_LEAGUES) {
                ViewUtils.showToast(R.string.too_many_leagues)
            } else if (errorData == ErrorType.TRY_AGAIN) {
                ViewUtils.showToast(R.string.please_try_again_toast)
            }
        }

        // Each VISIBLE shows the loading dialog and each GONE dismisses it, so the view model must
        // pair the two states.
        viewModel.progressBarLiveData.observe(this) {
            when (it) {
                LoadingState.VISIBLE -> {
                    showLoadingDialog()
                }
                LoadingState.GONE -> {
                    dismissLoadingDialog()
                }
            }
        }

        // START_TEAM_DRAFT and MAIN each lead to a screen that replaces the current task; any
        // other event value does nothing.
        viewModel.draftEventLiveData().observe(this) { event ->
            when (event) {
                DraftEvent.START_TEAM_DRAFT -> {
                    openGetTeamIntro()
                }
                DraftEvent.MAIN -> {
                    openMainNavigation()
                }
            }
        }
    }
}
