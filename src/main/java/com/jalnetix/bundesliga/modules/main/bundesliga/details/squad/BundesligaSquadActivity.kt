/*
 * Shows one club's squad. The companion factories build one of three kinds of Intent, and initUi
 * reads whichever extras are present and passes the team data to BundesligaSquadViewModel.
 * bindViewModel then observes the view model's LiveData to fill the player list, the total market
 * value, the player count, and the club name and logo. onCreate must set binding and viewModel
 * before initUi runs, because initUi writes to both. Observers are registered before the load
 * calls, so each result has a subscriber when it arrives.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.details.squad

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.AmountFormatter
import app.util.ImageLoader
import helpers.ImageUrls
import helpers.SpacingItemDecoration
import app.ui.binding.SquadBinding
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import navigation.PlayerNavigator

class BundesligaSquadActivity : BaseActivity() {
    private lateinit var binding: SquadBinding
    private lateinit var viewModel: BundesligaSquadViewModel
    private var teamName: String? = null
    /**
     * The adapter is built with the activity, and a team click opens that team through
     * PlayerNavigator with this activity as the context.
     */
    private val adapter = SquadAdapter().apply {
        setClickListener(object : SquadClickListener {
            override fun openTeam(teamId: String?) {
                PlayerNavigator.openTeam(this@BundesligaSquadActivity, teamId)
            }
        })
    }

    /**
     * Each factory writes a different extra key, and initUi checks every key on its own, so only
     * the keys the chosen factory set have any effect.
     */
    companion object IntentFactory {
        fun createTeamIntent(context: Context?, teamId: String?): Intent {
            return Intent(context, BundesligaSquadActivity::class.java)
                .putExtra("team_id", teamId)
        }

        fun createItemIntent(context: Context?, item: TableTeam, rank: Int?): Intent {
            return Intent(context, BundesligaSquadActivity::class.java)
                .putExtra("key_item", item)
                .putExtra("key_rank", rank)
        }

        fun createClubIntent(context: Context?, club: MatchTeam): Intent {
            return Intent(context, BundesligaSquadActivity::class.java)
                .putExtra("key_club_id", club)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SquadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(
            BundesligaSquadViewModel::class.java
        )
        initUi()
        bindViewModel()
    }

    /**
     * When only team_id is supplied, teamName stays null, and analytics receives an empty string
     * through orEmpty.
     */
    override fun initUi() {
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                if (extras.containsKey("key_item")) {
                    viewModel.setTeam(extras.getSerializable("key_item") as TableTeam)
                    val team = extras.getSerializable("key_item") as TableTeam
                    viewModel.setTeam(team)
                    teamName = team.teamName
                }
                if (extras.containsKey("key_rank")) {
                    viewModel.setRank(extras.getInt("key_rank"))
                }
                // If both key_item and key_club_id are present, teamName ends up as the club's
                // name, because this block runs second.
                if (extras.containsKey("key_club_id")) {
                    viewModel.setMatchTeam(extras.getSerializable("key_club_id") as MatchTeam)
                    val club = extras.getSerializable("key_club_id") as MatchTeam
                    viewModel.setMatchTeam(club)
                    teamName = club.teamName
                }
                // The logo is requested straight from the id, so it can show before loadTeam
                // returns, and loadTeam runs only for a non-null id.
                if (extras.containsKey("team_id")) {
                    val teamId = extras.getString("team_id")
                    ImageLoader.load(binding.squadClubImage, ImageUrls.teamLogoUrl(teamId))
                    teamId?.let { viewModel.loadTeam(it) }
                }
            }
        }
        // Tracking runs after the extras are read, so the reported name is whatever the blocks
        // above stored.
        trackClubScreen(teamName)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.squadRecycler.adapter = adapter
        binding.squadRecycler.layoutManager = LinearLayoutManager(this)
        // The eight_dp dimension comes back in pixels as a float and is truncated to Int for the
        // spacing.
        binding.squadRecycler.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.eight_dp).toInt()))
    }

    private fun trackClubScreen(teamName: String?) {
        val params = AnalyticsParam("bundesliga_club_name", teamName.orEmpty())
        // Challenge mode changes only the screen constant; the parameter and the final flag stay
        // the same.
        if (viewModel.isChallengeMode) {
            trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_BUNDESLIGA_CLUB, arrayOf(params), true)
        } else {
            trackFirebaseScreenEvent(AnalyticsScreen.BUNDESLIGA_CLUB, arrayOf(params), true)
        }
    }

    private fun bindViewModel() {
        // Each emission replaces the adapter data and recomputes the total from scratch.
        viewModel.squadState.observe(this) { state: SquadState ->
            adapter.setDataSource(state.players)
            // Total market value of the squad
            var amount = 0
            // Each market value is converted to Int before it is added, so the total is an Int sum
            // of the converted values.
            for (player in state.players) {
                amount += player.marketValue.toInt()
            }
            binding.totalValue.text = java.lang.String.format(
                getString(R.string.euro_symbol_with_price),
                AmountFormatter.format(amount)
            )
            // The count shown comes from state.playerCount, not from the size of the players list.
            binding.playerCount.text = state.playerCount.toString()
            binding.playerCount.visibility = View.VISIBLE
        }
        viewModel.user.observe(this) { user: User ->
            adapter.setAmateur(user.isAmateur())
        }
        // The selectedTeam, matchTeam and teamName observers all write clubName, so whichever
        // emits last sets the visible name.
        viewModel.selectedTeam.observe(this) { team: TableTeam? ->
            binding.clubName
                .text = team?.teamName
            ImageLoader.load(binding.squadClubImage, ImageUrls.teamLogoUrl(team?.teamId))
        }
        viewModel.matchTeam.observe(this) { team: MatchTeam? ->
            binding.clubName
                .text = team?.teamName
            ImageLoader.load(binding.squadClubImage, ImageUrls.teamLogoUrl(team?.teamId))
        }
        viewModel.teamName.observe(this) { name: String? ->
            binding.clubName
                .text = name
        }
        viewModel.loadSquad()
        viewModel.loadClub()
        viewModel.loadStandings()
        viewModel.getDataFromBackend()
    }

    /**
     * Super is skipped on purpose so that ActivityNavigator's NATURAL mode replaces the default
     * back handling, and the back button is routed here too.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }
}
