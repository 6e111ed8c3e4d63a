/*
 * Lets the user pick a gameplay mode for a league being created, using the CreateLeagueRequest and
 * is_from_main flag that buildIntent packs into the intent. Button taps hand the chosen mode to
 * ChooseGameModeViewModel, whose leagueCreated, isLoading and currentUser streams drive analytics,
 * navigation, a loading dialog and the pro dialog. A separate AppConfigurationViewModel supplies
 * the budgets shown under each mode, matched by the request's competition id. When opened from
 * main, the next screen is started for a result that this activity passes to its own caller before
 * closing; otherwise this activity starts the next screen and finishes.
 */
package com.jalnetix.bundesliga.modules.league.gamemode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.Configuration
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.entities_requests.CreateLeagueRequest
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import app.enums.GameMode
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import helpers.AnalyticsTracker
import helpers.DialogHelper
import app.ui.binding.ActivityChooseGameModeBinding
import calrivik.CalriVikHost
import analytics.AnalyticsScreen
import config.AppConfigurationViewModel
import config.ConfigurationResponse
import java.util.HashMap

class ChooseGameModeActivity : BaseActivity(), CalriVikHost {
    companion object {
        fun buildIntent(
            context: Context?,
            league: CreateLeagueRequest?,
            isFromMain: Boolean
        ): Intent {
            return Intent(context, ChooseGameModeActivity::class.java).apply {
                putExtra("league", league)
                putExtra("is_from_main", isFromMain)
            }
        }
    }

    private lateinit var binding: ActivityChooseGameModeBinding
    private var isFromMain = false
    lateinit var chooseGameModeViewModel: ChooseGameModeViewModel
    lateinit var appConfigurationViewModel: AppConfigurationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =  ActivityChooseGameModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both view models must exist before readIntentExtras, which writes the request and the
        // flag into chooseGameModeViewModel.
        chooseGameModeViewModel = ViewModelProvider(this).get(ChooseGameModeViewModel::class.java)
        appConfigurationViewModel =
            ViewModelProvider(this).get(AppConfigurationViewModel::class.java)
        readIntentExtras()
        initUi()
        bindViewModel()
        trackFirebaseScreenEvent(AnalyticsScreen.CREATE_LEAGUE_GAME_MODE_SELECTION)
    }

    private fun readIntentExtras() {
        // A value is stored only if it really is a CreateLeagueRequest; anything else leaves the
        // view model's request unset.
        this.intent?.extras?.getSerializable("league")?.let {
            if (it is CreateLeagueRequest) {
                chooseGameModeViewModel.setCreateLeagueRequest(it)
            }
        }

        // getBoolean yields false when the extra is absent, so callers that omit it get the
        // non-main flow.
        this.intent?.extras?.getBoolean("is_from_main")?.let {
            this.isFromMain = it
        }
        chooseGameModeViewModel.setFromMain(isFromMain)
    }

    private fun bindViewModel() {
        // Runs once the view model reports a created league. Beta leagues are first logged to both
        // analytics helpers with their id and name. Then WITHOUT_TEAM leagues go to the balance
        // screen, and every other mode goes to the team intro.
        chooseGameModeViewModel.leagueCreated.observe(this) {
            if (it.leagueData.isBetaLeague){
                val map = HashMap<String, Any>()
                map["ID"] = it.leagueData.leagueId
                map["Name"] = it.leagueData.name
                AnalyticsLogger.logEvent("KB4 Beta league joined", map)
                AnalyticsTracker.trackEvent("ynn8xv")
            }

            if (it.leagueData.gameplayMode ===GameplayMode.WITHOUT_TEAM) {
                navigateToShowBalance(isFromMain, it.leagueData)
            } else {
                navigateToGetTeamIntro(isFromMain)
            }

        }

        chooseGameModeViewModel.isLoading.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }

        chooseGameModeViewModel.currentUser.observe(this) {
            // Each currentUser emission calls the pro dialog helper with the user's isPro flag and
            // this activity as its host.
            DialogHelper.showProDialog(supportFragmentManager, it.isPro(), this)
        }

        appConfigurationViewModel.configurationResponse.observe(
            this
        ) { response: ConfigurationResponse? ->
            val currentConfiguration: Configuration? =
                response?.configurations?.firstOrNull { configuration ->
                    configuration.competitionId == chooseGameModeViewModel.getCreateLeagueRequest()?.competitionId
                }
            // teamDrawModeBudget feeds the with-team text and moneyModeNoTeamBudget feeds the
            // without-team text. Each is divided by one million, so 50000000 is formatted as 50.
            val startingBalance = currentConfiguration?.teamDrawModeBudget
            val moneyModeBudget = currentConfiguration?.moneyModeNoTeamBudget
            // Budgets are shown in millions
            binding.withTeamBudgetText.text =
                String.format(
                    resources.getString(R.string.kb3_league_mode_selection__draft_mode__players_budget_info_dynamic),
                    startingBalance?.div(1000000) ?: 0
                )
            binding.withoutTeamBudgetText.text =
                String.format(
                    resources.getString(R.string.kb3_league_mode_selection__money_mode__budget_player_info_dynamic),
                    moneyModeBudget?.div(1000000) ?: 0
                )
        }
    }

    override fun initUi() {
        binding.backButton.setOnClickListener { onBackPressed() }
        // Taps only pass the mode to the view model; navigation waits until leagueCreated fires.
        binding.withTeamButton.setOnClickListener {
            chooseGameModeViewModel.selectGameplayMode(GameplayMode.WITH_TEAM)
        }
        binding.withoutTeamButton.setOnClickListener {
            chooseGameModeViewModel.selectGameplayMode(GameplayMode.WITHOUT_TEAM)
        }
        // The fetch starts here, inside initUi, which onCreate calls before bindViewModel attaches
        // the configuration observer.
        appConfigurationViewModel.fetchConfiguration()
    }

    private fun navigateToShowBalance(isFromMain: Boolean, data: LeagueData) {
        // From main, the balance screen is started for a result with request code 0, and this
        // activity stays open to relay that result. Otherwise this activity finishes, so back
        // skips it.
        if (isFromMain) {
            val intent = LeagueShowBalanceActivity.buildIntent(this, GameMode.WITHOUT_TEAM.mode, data.moreInfo?.teamValue, data.moreInfo?.budget, data.leagueId, data.competitionId)
            ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, 0)
        }  else {
            val intent = LeagueShowBalanceActivity.buildIntent(this, GameMode.WITHOUT_TEAM.mode, data.moreInfo?.teamValue, data.moreInfo?.budget, data.leagueId, data.competitionId)
            ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
            finish()
        }
    }

    private fun navigateToGetTeamIntro(fromMain: Boolean) {
        if (isFromMain) {
            // The team intro is built with all five arguments null, unlike the balance screen,
            // which receives the league's values.
            val intent = GetTeamIntroActivity.buildIntent(this, null, null, null, null, null)
            ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, 0)
        } else {
            val intent = GetTeamIntroActivity.buildIntent(this, null, null, null, null, null)
            ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
            finish()
        }
    }

    /**
     * Implements CalriVikHost by opening CalriVikActivity with the natural transition.
     */
    override fun openCalriVik() {
        ActivityNavigator.startActivity(
            this,
            CalriVikActivity.getLaunchIntent(this),
            ActivityNavigator.TransitionType.NATURAL
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned result, whatever its request code, is copied to this activity's caller, and
        // the activity then closes with BackMode.NONE.
        this.setResult(resultCode, data)
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NONE)
    }

    override fun onBackPressed() {
        // Back goes through ActivityNavigator with the natural back mode instead of the default
        // handling.
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }
}
