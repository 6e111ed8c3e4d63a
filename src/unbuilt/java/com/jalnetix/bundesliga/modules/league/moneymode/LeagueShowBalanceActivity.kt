/*
 * Shows the starting budget of a newly set up league, animates it, then sends the user on after a
 * pause. onCreate reads the league JSON and origin flag from the intent, then initUi observes the
 * app configurations to pick the budget for the selected competition. The end of the animation
 * posts proceedRunnable after 1500 ms. proceedAfterSetup then routes by league version and origin.
 * The isProceedPending flag lets onStart repost that step after onStop has cleared the handler.
 */
package com.jalnetix.bundesliga.modules.league.moneymode

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import helpers.ActivityNavigator
import helpers.ProgressAnimator
import helpers.StatFormatter
import util.StringUtils
import app.util.gone
import app.util.visible
import formatting.PriceFormatter
import versions.LeagueVersion
import app.ui.binding.ActivityLeagueShowBalanceBinding
import kotlinx.coroutines.launch
import analytics.AnalyticsScreen
import config.AppConfigurationViewModel

class LeagueShowBalanceActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Writes the league as JSON under "code" and the origin under "is_from_main";
         * readIntentExtras reads back these same two keys.
         */
        fun createIntent(context: Context, data: LeagueData?, isFromMain: Boolean): Intent {
            val intent = Intent(context, LeagueShowBalanceActivity::class.java)
            intent.putExtra("code", GsonInstrumentation.toJson(Gson(), data))
            intent.putExtra("is_from_main", isFromMain)
            return intent
        }
    }

    private lateinit var binding: ActivityLeagueShowBalanceBinding
    private var leagueData: LeagueData? = null
    private var isFromMain: Boolean = false
    lateinit var appConfigurationViewModel: AppConfigurationViewModel
    private val handler: Handler = Handler()
    /**
     * True once the animation has ended but the proceed step has not yet run.
     */
    private var isProceedPending = false
    /**
     * Clears the flag before proceeding, so a later onStart does not post the step again.
     */
    private val proceedRunnable = Runnable {
        isProceedPending = false
        proceedAfterSetup()
    }

    private fun readIntentExtras() {
        intent?.extras?.let {
            // Parses only a non-empty string; if parsing yields null, leagueData keeps its
            // previous value.
            if (StringUtils.areNotEmpty(it.getString("code"))) {
                GsonInstrumentation.fromJson(Gson(), it.getString("code"), LeagueData::class.java)?.let { data ->
                    leagueData = data
                }
            }
            // Set only when extras exist; a missing key gives false.
            isFromMain = intent?.extras?.getBoolean("is_from_main") ?: false
        }
    }

    private fun navigateToHome() {
        HomeActivity.createIntent(this).let {
            ActivityNavigator.startWithTransition(this, it, ActivityNavigator.TransitionType.NATURAL)
        }
        // finishAffinity also finishes the activities below this one in the task.
        finishAffinity()
    }

    private fun navigateToMainNavigation() {
        // Passes true only for WITH_TEAM leagues; a null leagueData gives false.
        MainNavigationActivity.createIntent(
            this,
            leagueData?.gameplayMode == GameplayMode.WITH_TEAM
        ).let {
            ActivityNavigator.startWithTransition(this, it, ActivityNavigator.TransitionType.NATURAL)
        }
        finishAffinity()
    }

    private fun proceedAfterSetup() {
        // Version 4 leagues update the league id, save the current league in the datastore and
        // then go home. Navigation sits inside the coroutine so it runs after the save returns.
        if (leagueData?.version == LeagueVersion.VERSION_4.version) {
            appConfigurationViewModel.updateLeagueId((leagueData as LeagueData).leagueId)
            lifecycleScope.launch {
                datastore.saveCurrentLeague(
                    leagueData?.leagueId ?: "",
                    leagueData?.name,
                    LeagueVersion.VERSION_4.version
                )

                navigateToHome()
            }
        } else {
            // When opened from main, returns the league JSON as the result with code 1428 and goes
            // back without a transition. Otherwise it starts main navigation.
            if (isFromMain) {
                val resultIntent = Intent()
                resultIntent.putExtra("result_league_data", GsonInstrumentation.toJson(Gson(), leagueData))
                setResult(1428, resultIntent)
                ActivityNavigator.back(this, ActivityNavigator.BackMode.NONE)
            } else {
                navigateToMainNavigation()
            }
        }
    }

    override fun initUi() {
        appConfigurationViewModel.getConfigurations().observe(this) {
            // Takes the first configuration whose competitionId matches the selected one; with no
            // match, both budgets below are null.
            val competitionData = it?.configurations?.firstOrNull {
                it.competitionId ==
                        App.instance.component.userPreferences().selectedCompetitionId()
            }

            var budgetAmount = competitionData?.teamDrawModeBudget
            val moneyBalance = competitionData?.moneyModeNoTeamBudget

            // Leagues without a team hide the team value and show moneyModeNoTeamBudget instead of
            // teamDrawModeBudget.
            if (leagueData?.gameplayMode == GameplayMode.WITHOUT_TEAM) {
                gone(binding.tvTeamDrawModelTeamValue)
                budgetAmount = moneyBalance
            } else {
                visible(binding.tvTeamDrawModelTeamValue)
                binding.tvTeamDrawModelTeamValue.text = String.format(
                    getString(R.string.kb3_draft_mode__budget_info_combined),
                    StatFormatter.formatValue(leagueData?.moreInfo?.teamValue)
                )
            }

            // Sets the configured budget as the text before the animation starts.
            binding.tvBudget.text = PriceFormatter.format(
                getString(R.string.offer_price_format),
                budgetAmount?.toLong()
            )

            // The league's own budget wins, then the configured budget, then 0. For example, a
            // null moreInfo.budget and a configured 5000000 animate to 5000000.
            val resultBalance = leagueData?.moreInfo?.budget ?: budgetAmount?.toLong() ?: 0L
            ProgressAnimator.animateTo(binding.tvBudget, resultBalance, object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    // Waits briefly after the balance animation before moving on
                    override fun onAnimationEnd(animation: Animator) {
                        isProceedPending = true
                        // Removing first keeps a repeated end callback from queuing two proceeds.
                        handler.removeCallbacks(proceedRunnable)
                        handler.postDelayed(proceedRunnable, 1500)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
        }

        // Triggers the load that the observer registered above reacts to.
        appConfigurationViewModel.loadConfiguration(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueShowBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before initUi, whose observer reads leagueData. The view model must also be
        // assigned first because it is lateinit.
        readIntentExtras()
        appConfigurationViewModel = ViewModelProvider(this).get(AppConfigurationViewModel::class.java)

        initUi()

        trackFirebaseScreenEvent(AnalyticsScreen.LEAGUE_START_DONE)
    }

    override fun onStart() {
        super.onStart()
        // Restarts the full 1500 ms wait when the screen becomes visible again.
        if (isProceedPending) {
            handler.removeCallbacks(proceedRunnable)
            handler.postDelayed(proceedRunnable, 1500)
        }
    }

    override fun onStop() {
        super.onStop()
        // Drops the pending proceed so no navigation happens while stopped; isProceedPending stays
        // true for onStart.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        // Back uses NATURAL mode, unlike the NONE mode of the result path.
        ActivityNavigator.back(this, ActivityNavigator.BackMode.NATURAL)
    }
}
