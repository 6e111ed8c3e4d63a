/*
 * Runs a timed presentation of league players in a ViewPager, then leads on to the league balance
 * screen. onCreate reads the "is_from_main" extra and builds the pager, adapter, listeners and
 * indicator, then subscribes to the view model and starts the fetch. When players arrive, the page
 * counter is set and a runnable is posted to advance one page every 3 seconds. Each page selection
 * cancels and reposts that runnable until the last page. backBlocked is shared across these steps:
 * it stays true until the last page, disabling back and letting onResume restart the timer that
 * onPause cancels.
 */
package com.jalnetix.bundesliga.modules.league.viewteam.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeaguePlayer
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.moneymode.LeagueShowBalanceActivity
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import presentation.TeamPresentationAdapter
import viewmodel.TeamViewModel
import app.ui.binding.GetTeamBinding
import analytics.AnalyticsScreen

/**
 * Presentation of players
 */
class GetTeamActivity : BaseActivity() {

    private val handler = Handler()

    /**
     * Posted with a 3 second delay after data arrives, after each non-last page selection, and
     * from onResume; onPause cancels it.
     */
    private val autoAdvanceTask = Runnable {
        advancePage()
    }

    private lateinit var binding: GetTeamBinding
    private lateinit var teamPresentationAdapter: TeamPresentationAdapter
    private lateinit var viewModel: TeamViewModel

    /**
     * True from the moment players arrive until the last page is selected.
     */
    private var backBlocked = false
    /**
     * Decides whether the balance screen is opened for a result or this activity finishes straight
     * after opening it.
     */
    private var fromMain = false

    companion object {
        fun createIntent(from: Context, fromMain: Boolean): Intent {
            return Intent(from, GetTeamActivity::class.java).apply {
                putExtra("is_from_main", fromMain)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GetTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[TeamViewModel::class.java]
        readIntentExtras()
        initUi()
        // Must follow initUi, because the observer uses teamPresentationAdapter, which initUi
        // creates.
        bindViewModel()

        trackFirebaseScreenEvent(AnalyticsScreen.LEAGUE_START_LOTTERY)
        logDrawingStarted()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the balance screen's result on to this activity's caller and then closes this
        // activity too.
        setResult(resultCode, data)
        ActivityNavigator.finish(this, ActivityNavigator.BackMode.NONE)
    }

    override fun onPause() {
        handler.removeCallbacks(autoAdvanceTask)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing before posting keeps at most one pending advance when resuming
        // mid-presentation.
        if (backBlocked) {
            handler.removeCallbacks(autoAdvanceTask)
            handler.postDelayed(autoAdvanceTask, 3_000L)
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the presentation runs; it works before data arrives and once the
        // last page is shown.
        if (!backBlocked) {
            super.onBackPressed()
            finish()
            overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
        }
    }

    private fun readIntentExtras() {
        val args = intent?.extras
        fromMain = args?.getBoolean("is_from_main") ?: false
    }

    private fun bindViewModel() {
        viewModel.getPlayers().observe(this, Observer { list: List<LeaguePlayer> ->
            backBlocked = true
            teamPresentationAdapter.setPlayers(ArrayList(list))

            // The counter starts on the first page, so with 5 players it reads "1/5".
            binding.pageCounterText.text = "1/${teamPresentationAdapter.getPlayers().size}"

            handler.postDelayed(autoAdvanceTask, 3_000L)
        })

        // trigger data fetching
        viewModel.fetchData()
    }

 //---------------------------------------------------------------//
    override fun initUi() {
        binding.actionButton.setOnClickListener {
            // On the last page the button opens the balance screen. Elsewhere it logs a skip and
            // jumps to the last page, which fires onPageSelected and unblocks back.
            if (binding.teamPresentationViewPager.currentItem == teamPresentationAdapter.getPlayers().size.minus(1)) {
                openLeagueBalance()
            } else {
                logDrawingSkipped()
                binding.teamPresentationViewPager.currentItem = teamPresentationAdapter.getPlayers().size.minus(1)
            }
        }

        teamPresentationAdapter = TeamPresentationAdapter(supportFragmentManager)

        with(binding.teamPresentationViewPager) {
            adapter = teamPresentationAdapter
            keepScreenOn = true
            this.scrollDuration = 750

            binding.teamPresentationViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Cancelling first means a manual swipe or a skip restarts the countdown
                    // instead of stacking a second pending advance.
                    handler.removeCallbacks(autoAdvanceTask)

                    binding.pageCounterText.text = "${position.plus(1)}/${teamPresentationAdapter.getPlayers().size}"

                    // Example: with 5 players, position 4 is last, so the counter shows "5/5", the
                    // text turns white, the button reads start playing, back is unblocked and
                    // nothing more is posted.
                    val viewingLastPage = position == teamPresentationAdapter.getPlayers().size.minus(1)
                    binding.highlightText.setTextColor(resources.getColor(if (viewingLastPage) R.color.kb_01_white else R.color.kb_04_steel))
                    binding.actionButton.text =
                        resources.getText(if (viewingLastPage) R.string.kb3_team_draft__start_playing else R.string.kb3_team_draft__skip_presentation)

                    backBlocked = !viewingLastPage

                    if (!viewingLastPage && backBlocked) {
                        handler.postDelayed(autoAdvanceTask, 3_000L)
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        // Called after the adapter is assigned, because the indicator registers its data observer
        // on the pager's current adapter.
        binding.pageIndicator.setViewPager(binding.teamPresentationViewPager)
    }

    private fun openLeagueBalance() {
        AnalyticsLogger.logEvent("Entry fee")

        // From main the balance screen is started with request code 0, and its result later closes
        // this activity through onActivityResult.
        if (fromMain) {
            ActivityNavigator.startActivityForResult(
                this,
                LeagueShowBalanceActivity.createIntent(this, viewModel.getLeague(), fromMain),
                ActivityNavigator.TransitionType.NATURAL, 0
            )
        } else {
            ActivityNavigator.startActivity(
                this,
                LeagueShowBalanceActivity.createIntent(this, viewModel.getLeague(), fromMain),
                ActivityNavigator.TransitionType.NATURAL
            )
            ActivityNavigator.finish(this, ActivityNavigator.BackMode.NATURAL)
        }
    }

    private fun advancePage() {
        binding.teamPresentationViewPager.let { pager ->
            val nextPageIndex = pager.currentItem.inc()
            pager.setCurrentItem(nextPageIndex, true)
        }
    }

    //---------------------------------------------------------------//
    //region analytics
    private fun logDrawingSkipped() {
        AnalyticsLogger.logEvent("Drawing skipped")
    }

    private fun logDrawingStarted() {
        AnalyticsLogger.logEvent("Drawing started")
    }
    //endregion
}
