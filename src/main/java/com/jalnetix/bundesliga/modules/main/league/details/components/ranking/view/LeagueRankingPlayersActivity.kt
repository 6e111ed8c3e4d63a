/*
 * Shows one manager's ranking details: a header with name, placement, points, team value and
 * avatar, above a list of that manager's players. The manager and matchday numbers arrive as
 * intent extras and are passed to LeagueTeamViewModel and RankingPresenter. LiveData from the view
 * models carries lineup, ranking events and live news items into the presenter, whose RankingView
 * callbacks fill the adapter and show or hide the header. The live channel is subscribed in
 * onResume and unsubscribed in onPause, and backend data is fetched again on every resume.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.ranking.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import leagueteam.LeagueTeamViewModel
import helpers.ActivityNavigator
import helpers.AmountFormatter
import helpers.DimenUtils
import app.util.ImageLoader
import helpers.SpacingItemDecoration
import helpers.StatFormatter
import pubnub.PubNubViewModel
import util.ViewUtils
import app.ui.binding.ActivityLeagueRankingPlayersBinding
import scoring.PointsColors
import ranking.ManagerRanking
import models.RankingInfo
import models.RankingPlayer
import shared.SharedViewModel
import com.jalnetix.bundesliga.modules.main.league.details.components.ranking.adapter.PlayersAdapter
import presenter.RankingPresenter
import presenter.RankingView

class LeagueRankingPlayersActivity : BaseActivity() {

    companion object {

        /**
         * The extra keys must match those read in readIntentExtras, where the manager comes back
         * through getSerializableExtra and the matchday numbers through getIntExtra.
         */
        fun createIntent(context: Context, manager: ManagerRanking?, currentLMD: Int?, liveLMD: Int?): Intent {
            return Intent(context, LeagueRankingPlayersActivity::class.java).apply {
                putExtra("manager", manager)
                putExtra("currentLMDNumber", currentLMD)
                putExtra("liveLMDNumber", liveLMD)
            }
        }
    }

    private lateinit var leagueTeamViewModel: LeagueTeamViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var pubNubViewModel: PubNubViewModel
    /**
     * Created with the activity so that the presenter callbacks and initUi work on the same
     * adapter instance.
     */
    private val playersAdapter = PlayersAdapter()

    private lateinit var binding: ActivityLeagueRankingPlayersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueRankingPlayersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.leagueTeamViewModel = ViewModelProvider(this).get(LeagueTeamViewModel::class.java)
        this.sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        this.pubNubViewModel = ViewModelProvider(this).get(PubNubViewModel::class.java)

        // The presenter is attached before the user id and the LiveData observers start sending it
        // data in the calls below.
        this.dataController.attach(this)
        this.readIntentExtras()
        this.initUi()
        this.bindViewModel()
    }

    override fun onPause() {
        // Live updates stop while the screen is not in the foreground and resume in onResume.
        this.pubNubViewModel.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.pubNubViewModel.subscribe()
        // Runs on every resume, so returning to this screen reloads the lineup and manager data.
        this.leagueTeamViewModel.getDataFromBackend()
    }

    /** Ranking presenter whose callbacks update this screen. */
    private val dataController = RankingPresenter(object : RankingView {
        // The presenter delivers the player list here; an empty list hides the RecyclerView
        // completely.
        override fun onPlayersChanged(data: ArrayList<RankingPlayer>) {
            this@LeagueRankingPlayersActivity.playersAdapter.setDataSource(data)
            this@LeagueRankingPlayersActivity.binding.playersList.visibility =
                if (data.isEmpty()) View.GONE else View.VISIBLE
        }

        // Count, time and ranking info are not shown on this screen, so these callbacks do
        // nothing.
        override fun onCountChanged(count: Int) {}

        override fun onTimeChanged(time: Spanned) {}

        override fun onManagerChanged(manager: ManagerRanking?) {
            // The header is hidden only for a known manager without points.
            val header = !((manager != null) && (manager.points == 0))
            // For example, a null manager gives true, a manager with 0 points gives false, and one
            // with 12 points gives true.
            this@LeagueRankingPlayersActivity.setHeaderVisible(header)
            this@LeagueRankingPlayersActivity.applyScrollHeaderState(header)
        }

        override fun onRankingInfoChanged(data: RankingInfo) {}
    })

    /**
     * The adapter and the header view both get the flag, so the list's header handling matches
     * what is on screen.
     */
    private fun setHeaderVisible(isVisible: Boolean) {
        this.playersAdapter.setHeaderVisible(isVisible)
        this.binding.header.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** When header is visible, the scroll has to handle it (fading it, etc...). */
    private fun applyScrollHeaderState(isVisible: Boolean) {
        // When the header isn't visible -> doesn't need the topPadding.
        this.binding.playersList.setPadding(
            0, if (isVisible) DimenUtils.dpToPx(80) else 0,
            0, DimenUtils.dpToPx(24)
        )

        // Without the listener, scrolling leaves the alpha of the hidden header unchanged.
        if (isVisible)
            this.binding.playersList.addOnScrollListener(this.scrollListener)
        else
            this.binding.playersList.removeOnScrollListener(this.scrollListener)
    }

    /** Read intent sent from the previous screen. */
    private fun readIntentExtras() {
        // With no intent, none of the view model or presenter values are set.
        intent?.let {
            // The nullable cast accepts a missing manager, and the presenter then gets a null user
            // id.
            val rankingManager =
                it.getSerializableExtra("manager") as ManagerRanking?
            leagueTeamViewModel.setManager(rankingManager)
            dataController.setUserId(rankingManager?.user?.id)

            // Missing matchday extras are read as 0.
            leagueTeamViewModel.setCurrentLmdNumber(it.getIntExtra("currentLMDNumber", 0))
            leagueTeamViewModel.setLiveLmdNumber(it.getIntExtra("liveLMDNumber", 0))
        }
    }

    override fun onBackPressed() {
        // Both the system back action and the on-screen back button go through ActivityNavigator
        // in NATURAL mode.
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    /** Bind views (adapters & layout manager) and configure them accordingly. */
    override fun initUi() = with(binding) {
        val currentRecyclerView = this.playersList
        // Stable ids must be enabled before the adapter is attached, because RecyclerView rejects
        // the change once the adapter has observers.
        this@LeagueRankingPlayersActivity.playersAdapter.setHasStableIds(true)
        currentRecyclerView.adapter = this@LeagueRankingPlayersActivity.playersAdapter
        currentRecyclerView.layoutManager = LinearLayoutManager(this@LeagueRankingPlayersActivity)
        // Items are spaced using the eight_dp dimension, converted to whole pixels.
        currentRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                this@LeagueRankingPlayersActivity.binding.playersList.resources
                    .getDimension(R.dimen.eight_dp).toInt()
            )
        )

        this.backButton.setOnClickListener {
            this@LeagueRankingPlayersActivity.onBackPressed()
        }

        return@with
    }

    /** Bind ViewModel data to set it in the screen views. */
    private fun bindViewModel() {
        // Each news item is forwarded to the presenter, and a null value would throw at the
        // non-null assertion.
        this.pubNubViewModel.getNewsFeedItem().observe(this) { this.dataController.handleNewsFeedItem(it!!) }

        this.leagueTeamViewModel.getLineup().observe(this) {
            // The lined-up and not lined-up players are passed separately, and the presenter
            // reports the result back through onPlayersChanged.
            this.dataController.setPlayers(it.linedUpPlayers, it.notLinedUpPlayers)
        }

        this.leagueTeamViewModel.getRankingEvent().observe(this) {
            this.dataController.handleRankingEvent(it!!)
        }

        this.leagueTeamViewModel.getManager().observe(this) { manager ->
            this.binding.managerName.text = manager?.user?.name

            this.binding.placement.text = manager.placement.toString()

            // The points text and its colour both come from manager.points, through StatFormatter
            // and PointsColors.
            this.binding.points.text = StatFormatter.format(
                manager.points
            )
            this.binding.points.setTextColor(
                ViewUtils.getColor(
                    this, PointsColors.getColorRes(
                        manager.points
                    )
                )
            )

            // The team value is formatted with the short million suffix and then inserted into the
            // kb3_squad string.
            this.binding.teamValue.text = resources.getString(R.string.kb3_squad).format(
                AmountFormatter.format(
                    manager.teamValue,
                    resources.getString(R.string.kb3_million_short)
                )
            )

            ImageLoader.loadUserImage(this@LeagueRankingPlayersActivity, manager.user?.id, this.binding.avatarImage)
        }
    }

    /** While the header is visible, scrolling fades it out. */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Alpha is 1 minus offset/50, clamped to 0..1: an offset of 0 gives 1, 25 gives 1
                // - 25/50 = 0.5, and 50 or more gives 0.
                val threshold = 50
                val offset = recyclerView.computeVerticalScrollOffset()
                val value = 1f - (offset.toFloat() / threshold)
                binding.header.alpha = when {
                    value > 1f -> 1f
                    value < 0f -> 0f
                    else -> value
                }
            }
        }
}
