/*
 * Shows a six second countdown before the team draw screen, with a general info text that states
 * the team value configured for the selected competition. onCreate reads whether the screen came
 * from main, starts the timer, logs an analytics screen event and loads the app configuration.
 * Each configuration update refills the info text. When the timer finishes it opens
 * GetTeamActivity, either for a result that is passed on to this screen's caller or as a plain
 * navigation followed by finish.
 */
package com.jalnetix.bundesliga.modules.league.getintro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.Configuration
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.viewteam.view.GetTeamActivity
import helpers.ActivityNavigator
import util.StringUtils
import app.ui.binding.IntroBinding
import analytics.AnalyticsScreen
import config.AppConfigurationViewModel
import config.ConfigurationResponse

class GetTeamIntroActivity : BaseActivity() {

    companion object {
        private const val EXTRA_IS_FROM_MAIN = "is_from_main"
        fun createIntent(context: Context, isFromMain: Boolean): Intent {
            return Intent(context, GetTeamIntroActivity::class.java)
                .apply { putExtra(EXTRA_IS_FROM_MAIN, isFromMain) }

        }
    }

    private lateinit var binding: IntroBinding

    private var isFromMain: Boolean = false

    private var countDownTimer: CountDownTimer? = null

    lateinit var appConfigurationViewModel: AppConfigurationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntentExtras()
        initUi()
        trackFirebaseScreenEvent(AnalyticsScreen.LEAGUE_START_READY)

        appConfigurationViewModel = ViewModelProvider(this).get(AppConfigurationViewModel::class.java)
        this.appConfigurationViewModel.loadConfiguration()

        appConfigurationViewModel.configurationLiveData.observe(this, Observer { configuration ->
            val curConfig: ConfigurationResponse? = configuration

            // Takes the first configuration whose competitionId matches the selected competition.
            // A null response or no match gives null, and the price passed on is then null.
            var curComp : Configuration? = curConfig?.configurations?.find { pos ->
                pos.competitionId == App.instance.component.settings.selectedCompetitionId
            }

            val players = curComp?.teamDrawModeTeamValue?.toLong()
            populatePlayerPrice(players)
        })
    }

    private fun populatePlayerPrice(price: Long?) {
        binding.generalInfoText.text = String.format(resources.getString(R.string.kb3_team_draft_countdown__general_info_dynamic),StringUtils.format(this.getString(R.string.offer_price_format), price))
    }

    /**
     * Back presses are ignored, so the screen stays until the timer moves on.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    private fun readIntentExtras() {
        intent?.extras?.apply {
            isFromMain = getBoolean(EXTRA_IS_FROM_MAIN)
        }
    }

    override fun initUi() {

        // The timer runs 6000 ms in all and ticks every 1000 ms. Integer division shows whole
        // seconds left, so 4350 ms left displays 4.
        countDownTimer = object : CountDownTimer(6000, 1000) {

            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                binding.countdownText.text = (millisUntilFinished / 1000).toString()
            }

            // Callback function, fired
            // when the time is up
            override fun onFinish() {
                this.cancel()
                navigateToTeamScreen()
            }
        }.start()

    }

    private fun navigateToTeamScreen() {
        // From main, GetTeamActivity is started for a result and this screen stays underneath to
        // forward it. Otherwise this screen finishes, so back won't return to the countdown.
        if (isFromMain) {
            ActivityNavigator.navigateForResult(
                this,
                GetTeamActivity.createIntent(this, isFromMain),
                ActivityNavigator.TransitionType.NATURAL,
                0
            )
        } else {
            ActivityNavigator.navigate(
                this,
                GetTeamActivity.createIntent(this, isFromMain),
                ActivityNavigator.TransitionType.NATURAL
            )
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the team screen's result code and data on to this screen's caller, whatever the
        // request code.
        setResult(resultCode, data)
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NONE)
    }

    override fun onDestroy() {
        // Cancelling here keeps onFinish from opening the team screen after this activity is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
