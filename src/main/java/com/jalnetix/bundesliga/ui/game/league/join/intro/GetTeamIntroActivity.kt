/*
 * Shows a six-second countdown before the team draft presentation, with the formatted team value
 * placed in the intro text. The timer starts in onCreate; when it finishes, openGetTeam forwards
 * the players, both amounts and both ids to GetTeamActivity and closes this screen. onDestroy
 * cancels the timer so a destroyed screen does not go on to launch the next one.
 */
package com.jalnetix.bundesliga.ui.game.league.join.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.game.league.join.team.GetTeamActivity
import app.ui.binding.GetTeamIntroBinding
import app.model.NewPlayersData
import app.util.ActivityTransitions
import app.util.BudgetFormatter
import app.util.onActivityBackPressed

class GetTeamIntroActivity : AppCompatActivity() {

    lateinit var binding: GetTeamIntroBinding

    companion object {
        fun buildIntent(
            from: Context,
            players: ArrayList<NewPlayersData>?,
            teamValue: Long?,
            balance: Long?,
            leagueId: String?,
            competitionId: String?
        ): Intent {
            return Intent(from, GetTeamIntroActivity::class.java).apply {
                putExtra("players", players)
                putExtra("team_value", teamValue)
                putExtra("balance", balance)
                putExtra("league_id", leagueId)
                putExtra("competition_id", competitionId)
            }
        }
    }

    /**
     * Filled by readIntentExtras; stays empty when the extra is missing or is not an ArrayList.
     */
    private var players: ArrayList<NewPlayersData> = arrayListOf()
    private var teamValue: Long = 0L
    private var balance: Long = 0L
    private var countdownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GetTeamIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // onTick touches only binding, and onFinish comes about six seconds later, so reading the
        // extras after starting the timer still fills players, teamValue and balance before
        // openGetTeam sends them.
        startCountdown()
        readIntentExtras()
        onActivityBackPressed {}

        val fmtTeamValue = BudgetFormatter.formatBudgetValue(
            getString(R.string.offer_price_format),
            teamValue,
        )
        val rawText = resources.getString(R.string.kb3_team_draft_countdown__general_info_dynamic)
        binding.teamValueText.text = String.format(rawText, fmtTeamValue)
    }

    private fun readIntentExtras() {
        players = intent.getSerializableExtra("players") as? ArrayList<NewPlayersData> ?: arrayListOf()
        teamValue = intent.getLongExtra("team_value", 0L)
        balance = intent.getLongExtra("balance", 0L)
    }

    private fun startCountdown() {
        // Ticks every 1000 ms over 6000 ms; the integer division truncates, so 4999 ms left is
        // shown as 4.
        val timer = object : CountDownTimer(6000, 1000) {
            override fun onFinish() {
                cancel()
                openGetTeam()
            }
            override fun onTick(millisUntilFinished: Long) {
                binding.countdown.text = (millisUntilFinished / 1000).toString()
            }
        }
        timer.start()
        countdownTimer = timer
    }

    override fun onDestroy() {
        // Stops a running timer so its onFinish cannot open GetTeamActivity after this screen is
        // gone.
        countdownTimer?.cancel()
        super.onDestroy()
    }

    fun openGetTeam() {
        // The ids are read again from this activity's intent rather than kept in fields, and are
        // passed on unchanged.
        ActivityTransitions.startWithTransition(
            this,
            GetTeamActivity.buildIntent(
                this,
                players,
                teamValue,
                balance,
                intent.getStringExtra("league_id"),
                intent.getStringExtra("competition_id")
            )
        )
        ActivityTransitions.closeWithTransition(this)
    }
}
