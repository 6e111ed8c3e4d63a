/*
 * Shows a summary of one match day in a season: totals, a title, three images and horizontal lists
 * of players and matches. onCreate inflates the layout, gets the view model, passes it the season
 * id and match day from the launching intent, sets up the lists, and then starts observing the
 * summary before asking for backend data. Each emitted summary rewrites every field and replaces
 * the data of both adapters. Tapping a player opens that player's profile, and back navigation
 * goes through ActivityNavigator with a natural transition.
 */
package com.jalnetix.bundesliga.modules.main.base.components.championship.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.matchday.MatchAdapter
import com.jalnetix.bundesliga.matchday.MatchDaySummaryViewModel
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.playerProfile.fragment.PlayerProfileActivity
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import app.util.ImageLoader
import helpers.StatFormatter
import app.ui.binding.BaseChampionshipMatchDaySummaryBinding
import adapter.PlayerAdapter
import adapter.PlayerClickListener

class BaseChampionshipMatchDaySummaryActivity : BaseActivity() {

    companion object {

        /**
         * The "SEASON_ID" and "MATCH_DAY" keys written here must match the keys read in
         * applyIntentExtras.
         */
        fun createIntent(
            from: Context,
            seasonId: String?,
            matchDay: Int?
        ): Intent {
            return Intent(from, BaseChampionshipMatchDaySummaryActivity::class.java).apply {
                putExtra("SEASON_ID", seasonId)
                putExtra("MATCH_DAY", matchDay)
            }
        }
    }

    private lateinit var binding: BaseChampionshipMatchDaySummaryBinding

    private lateinit var viewModel: MatchDaySummaryViewModel

    private val matchAdapter: MatchAdapter = MatchAdapter()

    /**
     * Created during field initialization, before onCreate runs; the listener only uses the
     * activity when a player is tapped.
     */
    private val playerAdapter: PlayerAdapter = PlayerAdapter().apply {
        setPlayerClickListener(object : PlayerClickListener {
            override fun onPlayerClicked(playerId: String?) {
                val intent = PlayerProfileActivity.createIntent(
                    this@BaseChampionshipMatchDaySummaryActivity,
                    playerId
                )
                ActivityNavigator.open(
                    this@BaseChampionshipMatchDaySummaryActivity,
                    intent,
                    ActivityNavigator.TransitionType.NATURAL
                )
            }
        })
    }

    /**
     * Must run after viewModel is assigned in onCreate. A missing season id reaches the view model
     * as null, and a missing match day as 0.
     */
    private fun applyIntentExtras() {
        val intent = intent
        viewModel.setSeasonId(intent?.getStringExtra("SEASON_ID"))
        viewModel.setMatchDay(intent?.getIntExtra("MATCH_DAY", 0))
    }

    private fun bindViewModel() {
        // The observer is tied to this activity's lifecycle. Null player or match lists become
        // empty lists, so the adapters are cleared instead of keeping earlier rows.
        viewModel.getMatchDaySummary().observe(this) { summary ->
            binding.winsValue.text = StatFormatter.format(summary.wins)
            binding.averagePointsValue.text = StatFormatter.format(summary.averagePoints)
            binding.placementValue.text = StatFormatter.format(summary.placement)
            // The string resource is used as a format pattern, with matchDayNumber inserted into
            // it.
            binding.title.text = String.format(
                resources.getString(R.string.kb3_md_summary_title),
                summary.matchDayNumber
            )
            binding.pointsValue.text = StatFormatter.format(summary.points)
            ImageLoader.load(summary.backgroundImageUrl, binding.backgroundImage)
            ImageLoader.load(summary.titleImageUrl, binding.titleImage)
            ImageLoader.load(summary.avatarImageUrl, binding.avatarImage)
            playerAdapter.setDataSource(summary.players ?: arrayListOf())
            matchAdapter.setDataSource(summary.matches ?: arrayListOf())
        }
        // The fetch is requested only after the observer is registered.
        viewModel.getDataFromBackend()
    }

    override fun initUi() {
        binding.backButton.setOnClickListener { onBackPressed() }
        // Both lists scroll horizontally and are not reversed.
        binding.matchesList.layoutManager = LinearLayoutManager(
            this@BaseChampionshipMatchDaySummaryActivity,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.matchesList.adapter = matchAdapter
        binding.playersList.layoutManager = LinearLayoutManager(
            this@BaseChampionshipMatchDaySummaryActivity,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.playersList.adapter = playerAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: binding is needed by initUi, and viewModel is needed by applyIntentExtras
        // and bindViewModel.
        binding = BaseChampionshipMatchDaySummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(MatchDaySummaryViewModel::class.java)
        applyIntentExtras()
        initUi()
        bindViewModel()
        AnalyticsLogger.logEvent("Challenge Matchday Overview opened")
    }

    /**
     * Replaces the default back handling; the on-screen back button set in initUi also ends up
     * here.
     */
    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NATURAL)
    }
}
