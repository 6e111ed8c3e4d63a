/*
 * Shows the league invite screen for a league passed in as JSON, lets the user share an invite
 * text, and moves on to the next join step. onCreate inflates the binding, gets the
 * InviteViewModel, reads the extras, wires the buttons and then observes the view model's share
 * event. A tap on the share button asks the view model to share, and the text it sends back opens
 * a system share chooser. The continue button and text choose the balance screen or the team intro
 * from the league's gameplay mode. When opened from main, the next screen is started for a result
 * that is passed back to this screen's caller; otherwise this screen finishes after starting it.
 */
package com.jalnetix.bundesliga.modules.league.invite

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.base.activity.BaseTrackedActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.enums.GameMode
import helpers.ActivityNavigator
import util.StringUtils
import app.ui.binding.InviteManagerToLeagueBinding as InviteBinding

@Instrumented
class InviteManagerToLeagueActivity : BaseTrackedActivity() {
    private lateinit var binding: InviteBinding

    lateinit var viewModel: InviteViewModel

    companion object {

        private const val EXTRA_DATA = "data"
        private const val EXTRA_IS_FROM_MAIN = "is_from_main"
    }

    /**
     * Stays null when the data extra is missing, empty or not parsed, and the continue logic then
     * treats the league as team mode.
     */
    private var leagueData: LeagueData? = null
    private var isFromMain: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(InviteViewModel::class.java)
        readIntentExtras()
        initUi()
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.shareTextEvent.observe(this, Observer { shareText ->
            sendText(shareText)
        })
    }

    private fun readIntentExtras() {
        intent?.apply {
            extras?.apply {
                // Only a non-empty JSON string is parsed, and a null parse result leaves
                // leagueData unchanged.
                if (StringUtils.isNotEmpty(getString(EXTRA_DATA))) {
                    GsonInstrumentation.fromJson(Gson(), getString(EXTRA_DATA), LeagueData::class.java)?.let { league ->
                        this@InviteManagerToLeagueActivity.leagueData = league;
                    }
                }
                // Bundle.getBoolean gives false when the extra is absent, so the default path
                // finishes this screen after navigating.
                isFromMain = getBoolean(EXTRA_IS_FROM_MAIN)
            }
        }
    }

    private fun sendText(shareText: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.app_name_in_app))
        startActivity(shareIntent)
    }

    /**
     * Overriding without calling super ignores the back button, so the user can leave only through
     * the continue actions.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    override fun initUi() {
        binding.continueButton.setOnClickListener { onInviteClicked() }
        binding.continueText.setOnClickListener { onInviteClicked() }
        binding.shareButton.setOnClickListener {
            viewModel.requestShare()
        }
    }

    private fun onInviteClicked() {
        // A null league or a null mode fails this comparison and goes to the team intro.
        if (leagueData?.gameplayMode == GameplayMode.WITHOUT_TEAM) {
            openBalanceScreen()
        } else {
            openTeamIntro()
        }
    }

    /**
     * Money Mode
     */
    private fun openBalanceScreen() {
        if (isFromMain) {
            ActivityNavigator.navigateForResult(
                this,
                LeagueShowBalanceActivity.buildIntent(this, GameMode.WITHOUT_TEAM.mode, leagueData?.moreInfo?.teamValue, leagueData?.moreInfo?.budget, leagueData?.leagueId, leagueData?.competitionId),
                ActivityNavigator.TransitionType.NATURAL,
                0
            )
        } else {
            ActivityNavigator.navigate(
                this,
                LeagueShowBalanceActivity.buildIntent(this, GameMode.WITHOUT_TEAM.mode, leagueData?.moreInfo?.teamValue, leagueData?.moreInfo?.budget, leagueData?.leagueId, leagueData?.competitionId),
                ActivityNavigator.TransitionType.NATURAL
            )
            finish()
        }
    }

    /**
     * KB3 Mode
     */
    private fun openTeamIntro() {
        if (isFromMain) {
            ActivityNavigator.navigateForResult(
                this,
                GetTeamIntroActivity.buildIntent(this, null, null, null, leagueData?.leagueId, leagueData?.competitionId),
                ActivityNavigator.TransitionType.NATURAL,
                0
            )
        } else {
            ActivityNavigator.navigate(
                this,
                GetTeamIntroActivity.buildIntent(this, null, null, null, leagueData?.leagueId, leagueData?.competitionId),
                ActivityNavigator.TransitionType.NATURAL
            )
            finish()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Copies the child's result code and data into this activity's result before going back,
        // so the screen that opened this one with isFromMain gets the outcome of the join flow,
        // whatever the request code.
        setResult(resultCode, data)
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NONE)
    }

}
