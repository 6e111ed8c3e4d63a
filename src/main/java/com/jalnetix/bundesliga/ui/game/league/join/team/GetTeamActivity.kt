/*
 * Presents the drafted players one per page, advancing every three seconds until the last page,
 * then leads to LeagueShowBalanceActivity. setupPlayers adds one PlayerDetailFragment per player
 * and sets up the pager; each onPageSelected drops the pending advance, updates the n/total
 * indicator and, on the last page, relabels the skip button and stops advancing. The handler,
 * autoAdvanceRunnable and autoAdvance flag are shared: pending advances are removed on page
 * changes and in onDestroy, and autoAdvance decides whether back finishes the screen. With no
 * players the skip button opens the balance screen directly.
 */
package com.jalnetix.bundesliga.ui.game.league.join.team

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import app.ui.binding.GetTeamBinding
import app.enums.GameMode
import zenneria.PagerFragmentAdapter
import app.model.NewPlayersData
import app.util.ActivityTransitions
import app.util.dpToPx
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction

class GetTeamActivity : AppCompatActivity() {

    private lateinit var binding: GetTeamBinding

    /**
     * Filled once in setupPlayers before the pager gets it; its itemCount drives the indicator
     * text and every last-page check.
     */
    lateinit var teamPresentationAdapter: PagerFragmentAdapter

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as one instance so removeCallbacks can find and cancel a pending advance.
     */
    private val autoAdvanceRunnable = Runnable { advancePage() }

    // While set, back presses are ignored.
    private var autoAdvance = false

    companion object {
        fun buildIntent(
            from: Context,
            players: ArrayList<NewPlayersData>,
            teamValue: Long?,
            balance: Long?,
            leagueId: String?,
            competitionId: String?
        ): Intent {
            return Intent(from, GetTeamActivity::class.java).apply {
                putExtra("players", players)
                putExtra("team_value", teamValue)
                putExtra("balance", balance)
                putExtra("league_id", leagueId)
                putExtra("competition_id", competitionId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GetTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        teamPresentationAdapter = PagerFragmentAdapter(this)
        registerBackHandler()
        // Either path can give null; setupPlayers then builds no pages, leaves back presses
        // enabled and lets skip open the balance screen.
        val players = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getParcelableArrayList("players", NewPlayersData::class.java)
        } else {
            intent?.extras?.getSerializable("players") as? ArrayList<NewPlayersData>
        }
        setupPlayers(players)
    }

    override fun onDestroy() {
        handler.removeCallbacks(autoAdvanceRunnable)
        super.onDestroy()
    }

    /**
     * Each tab gets the same small bar, its width taken from the app_half_margin dimension and its
     * height 4 dp converted to pixels.
     */
    private fun createTabView(): ImageView {
        val tabIcon = ImageView(this)
        tabIcon.setImageDrawable(resolveDrawable(this, R.drawable.get_team_selector))
        tabIcon.layoutParams = FrameLayout.LayoutParams(
            tabIcon.resources.getDimensionPixelSize(R.dimen.app_half_margin),
            dpToPx(this, 4)
        )

        return tabIcon
    }

    /**
     * Ignored while pages before the last are still shown; once the last page clears autoAdvance,
     * back finishes with a right-slide animation.
     */
    private fun finishWithTransition() {
        if (!autoAdvance) {
            finish()
            overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
        }
    }

    private fun openLeagueBalance() {
        // Always sends WITH_TEAM, so the balance screen shows the team value line; a missing
        // amount is sent as 0.
        ActivityTransitions.startWithTransition(
            this,
            LeagueShowBalanceActivity.buildIntent(
                this,
                GameMode.WITH_TEAM.mode,
                intent.getLongExtra("team_value", 0L),
                intent.getLongExtra("balance", 0L),
                intent.getStringExtra("league_id"),
                intent.getStringExtra("competition_id")

            )
        )
        ActivityTransitions.closeWithTransition(this)
    }

    private fun setupPlayers(players: ArrayList<NewPlayersData>?) {
        // An empty list is handled like null: no pages are added and autoAdvance stays false.
        players?.takeIf { it.isNotEmpty() }?.let {
            autoAdvance = true
            it.forEachIndexed { index, player ->
                teamPresentationAdapter.addFragment(
                    PlayerDetailFragment.Factory.newInstance(player, index)
                )
            }
            setupPager()
            // Starts at 1/n; every later value comes from onPageSelected.
            binding.indicatorText.text = formatPosition(1)
            // The first advance is scheduled here, three seconds after page one appears.
            handler.postDelayed(autoAdvanceRunnable, 3000L)
        } ?: binding.onboardingSkipButton.setOnClickAction { openLeagueBalance() }
    }

    fun formatPosition(pos: Int): String {
        // Positions are 1-based, so the third of five pages reads 3/5.
        return "$pos/${teamPresentationAdapter.itemCount}"
    }

    private fun setupPager() {
        binding.onboardingSkipButton.setOnClickAction { onSkipClicked() }

        binding.teamPresentationViewPager.adapter = teamPresentationAdapter
        binding.teamPresentationViewPager.keepScreenOn = true
        binding.teamPresentationViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(newPos: Int) {
                // Removing the pending advance first means a manual swipe restarts the
                // three-second wait instead of queuing a second advance.
                handler.removeCallbacks(autoAdvanceRunnable)
                binding.indicatorText.text = formatPosition(newPos + 1)
                // Example with 5 players: newPos 4 equals itemCount - 1, so the indicator reads
                // 5/5, the completion text turns white, the button asks to start playing and no
                // further advance is posted.
                val lastPage = newPos == teamPresentationAdapter.itemCount - 1
                binding.teamCompleteText.setTextColor(
                    resolveColor(
                        this@GetTeamActivity,
                        if (lastPage) R.color.kb_01_white else R.color.kb_04_steel
                    )
                )
                binding.onboardingSkipButton.text = getString(
                    if (lastPage) {
                        R.string.kb3_team_draft__start_playing
                    } else {
                        R.string.kb3_team_draft__skip_presentation
                    }
                )
                // Clearing autoAdvance on the last page is what allows back to finish the screen.
                autoAdvance = !lastPage
                if (!lastPage) {
                    handler.postDelayed(autoAdvanceRunnable, 3000L)
                }
            }
        })

        // Every tab gets the same custom view; configureTab ignores the position.
        TabLayoutMediator(binding.pagerIndicator, binding.teamPresentationViewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun onSkipClicked() {
        // The first press jumps to the last page, whose onPageSelected relabels the button; a
        // press on the last page opens the balance screen.
        if (binding.teamPresentationViewPager.currentItem == teamPresentationAdapter.itemCount - 1) {
            openLeagueBalance()
        } else {
            binding.teamPresentationViewPager.setCurrentItem(teamPresentationAdapter.itemCount - 1)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = createTabView()
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this) {
            finishWithTransition()
        }
    }

    private fun advancePage() {
        // Smooth-scrolls forward one page; it is only posted for pages before the last, so
        // currentItem + 1 stays within the adapter.
        binding.teamPresentationViewPager.setCurrentItem(
            binding.teamPresentationViewPager.currentItem + 1,
            true
        )
    }
}
