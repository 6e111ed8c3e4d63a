/*
 * Shows the player's starting balance and, for any mode other than WITHOUT_TEAM, the team value,
 * counting the balance up from zero over 1.5 seconds. When the count ends, startExit marks the new
 * team as seen in BalanceViewModel and schedules openHome 1.5 seconds later. exitPending and the
 * main-thread handler carry that pending exit across the lifecycle: onStop drops the posted call
 * and onStart posts it again, so the jump home runs only while the screen is started. openHome
 * opens HomeActivity on the squad and calls finishAffinity to finish this activity and those below
 * it in the task.
 */
package com.jalnetix.bundesliga.ui.game.league.join

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity
import app.ui.binding.ShowBalanceBinding
import app.enums.GameMode
import league.join.BalanceViewModel
import app.util.ActivityTransitions
import app.util.BudgetFormatter
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed

class LeagueShowBalanceActivity : AppCompatActivity() {

    /**
     * Created on first use, which is in setupBalanceViews during onCreate, so
     * App.instance.viewModelFactory must already be available then.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[BalanceViewModel::class.java]
    }
    private lateinit var binding: ShowBalanceBinding

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set once the count-up ends and never cleared, so every later onStart posts the delayed
     * openHome again.
     */
    private var exitPending = false

    companion object {
        /**
         * Nullable amounts are put as boxed values; a null one reads back as 0 through
         * getLongExtra in setupBalanceViews.
         */
        fun buildIntent(
            from: Context, gameplayMode: Int,
            teamValue: Long?, balance: Long?, leagueId: String?, competitionId: String?,
        ): Intent {
            return Intent(from, LeagueShowBalanceActivity::class.java).apply {
                putExtra("gameplay_mode", gameplayMode)
                putExtra("team_value", teamValue)
                putExtra("balance", balance)
                putExtra("league_id", leagueId)
                putExtra("competition_id", competitionId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShowBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onActivityBackPressed {}
        setupBalanceViews()
    }

    override fun onStart() {
        super.onStart()
        if (exitPending) {
            handler.postDelayed({ openHome() }, 1500L)
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    private fun setupBalanceViews() {
        val moneyAmount = intent.getLongExtra("balance", 0L)
        val moneyAmountFormatted =
            BudgetFormatter.formatBudgetValue(getString(R.string.offer_price_format), moneyAmount,)
        binding.moneyModeTitle.text = moneyAmountFormatted
        // Kept on the view model so openHome can later hand it to HomeActivity as leagueId.
        viewModel.newTeamId = intent.getStringExtra("league_id")
        val gameMode: Int = intent.getIntExtra("gameplay_mode", 0)
        // Only WITHOUT_TEAM hides the team value line; GetTeamActivity always sends WITH_TEAM, so
        // that path shows it.
        if (gameMode == GameMode.WITHOUT_TEAM.mode) {
            binding.teamValueText.makeGone()
        } else {
            binding.teamValueText.makeVisible()
            val teamValue = intent.getLongExtra("team_value", 0L)
            val teamValueFormatted =
                BudgetFormatter.formatBudgetValue(getString(R.string.offer_price_format), teamValue,)
            binding.teamValueText.text = String.format(
                resources.getString(R.string.kb3_draft_mode__budget_info_combined),
                teamValueFormatted,
            )
        }
        // Only onAnimationEnd acts, and ValueAnimator also calls it after a cancel, so startExit
        // runs whichever way the count stops.
        animateMoneyCounter(binding.moneyModeTitle, moneyAmount, object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) { startExit() }
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
    }

    private fun animateMoneyCounter(
        view: TextView,
        moneyAmount: Long,
        listener: Animator.AnimatorListener,
    ) {
        // Each frame replaces the text set in setupBalanceViews with the current integer through
        // market_value_format; with the default ease curve a balance of 2000000 shows 1000000 at
        // the 750 ms midpoint.
        val countAnim = ValueAnimator.ofInt(0, moneyAmount.toInt())
        countAnim.duration = 1500
        countAnim.addUpdateListener {
            view.text = getString(R.string.market_value_format, it.animatedValue as Int)
        }
        countAnim.addListener(listener)
        countAnim.start()
    }

    fun openHome() {
        ActivityTransitions.startWithTransition(
            this,
            HomeActivity.Launcher.buildIntent(
                from = this,
                shouldLandOnSquad = true,
                leagueId = viewModel.newTeamId,
                competitionId = intent.getStringExtra("competition_id")
            ),
        )
        ActivityCompat.finishAffinity(this)
    }

    fun startExit() {
        viewModel.setNewTeamSeen()
        exitPending = true
        // If the count ends while the screen is stopped, nothing is posted here and onStart posts
        // openHome once the screen is started again.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            handler.postDelayed({ openHome() }, 1500L)
        }
    }
}
